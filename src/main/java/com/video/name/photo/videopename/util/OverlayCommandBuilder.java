/*
 * Produces the arguments for an FFmpeg command that draws a PNG over every frame of a video. It
 * takes the activity's overlay bitmap and, when a frame bitmap is set, draws the frame on top of
 * it. It then empties the image directory, saves the result as PNG, and returns arguments that
 * reference that file.
 */
package com.video.name.photo.videopename.util;

import android.graphics.Bitmap;

import com.video.name.photo.videopename.EditVideoActivity;

import java.io.IOException;

public class OverlayCommandBuilder {
    /**
     * Computed once when the class loads; getImageDirectory also creates the directory at that
     * point.
     */
    public static final String overlayImagePath = StorageUtils.getImageDirectory() + "/image.png";

    public static String[] buildOverlayArgs(String inputVideoPath, String frameVideoPath) throws IOException {

        Bitmap bmp = null;
        if (EditVideoActivity.frameBitmap == null) {

            bmp = EditVideoActivity.overlayBitmap;
        } else if (EditVideoActivity.frameBitmap != null) {
            bmp = BitmapUtils.overlayBitmap(EditVideoActivity.overlayBitmap, EditVideoActivity.frameBitmap);
        }

        // Emptying the image directory deletes everything in it, including any earlier image.png,
        // before the new one is written.
        StorageUtils.deletePath(StorageUtils.getImageDirectory());
        BitmapUtils.saveBitmap(bmp, overlayImagePath);

        // overlay=0:0 aligns the image's top-left with the video's. The video is re-encoded as
        // MPEG-4 at quality 3, and the audio is copied unchanged.
        return new String[]{"-i", inputVideoPath, "-i", overlayImagePath, "-filter_complex", "[0:v][1:v]overlay=0:0", "-vcodec", "mpeg4", "-q:v", "3", "-acodec", "copy", frameVideoPath};
    }
}
