/*
 * Holds a saved video's path and name and works out its play time on demand, reading the file's
 * metadata on each getDuration call.
 */
package com.video.name.photo.videopename.model;

import android.media.MediaMetadataRetriever;

/**
 * A saved video in My Creation: its path and file name, and its length read from the file.
 */
public class VideoFile {

    private final String path;
    private final String name;

    public VideoFile(String path, String name) {
        this.path = path;
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    /**
     * The length as minutes and seconds, e.g. "0:07"; "0:00" when the file can't be read.
     */
    public String getDuration() {
        long seconds = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // The metadata gives milliseconds as text; dividing by 1000 drops the fraction, so
            // 7900 gives 0:07 and 125000 gives 2:05. A missing value makes parseLong throw, which
            // is caught and leaves 0.
            seconds = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return String.format("%d:%02d", seconds / 60, seconds % 60);
    }
}
