/*
 * Reports the playback changes of a standard VideoView. start and pause call through and then,
 * only on a real change of state, notify the callback and refresh the linked controller. Buffering
 * start and end info events go to the callback. The MediaPlayer handed to the callback is the one
 * saved when the video was prepared.
 */
package com.video.name.photo.videopename.videoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView that tells a VideoViewCallback when playback starts, pauses and buffers, and keeps
 * a UniversalMediaController in step with it.
 */
public class UniversalVideoView extends VideoView {

    public interface VideoViewCallback {
        void onScaleChange(boolean isFullscreen);

        void onPause(MediaPlayer mediaPlayer);

        void onStart(MediaPlayer mediaPlayer);

        void onBufferingStart(MediaPlayer mediaPlayer);

        void onBufferingEnd(MediaPlayer mediaPlayer);
    }

    private UniversalMediaController mediaController;
    private VideoViewCallback callback;
    /**
     * Null until the video is prepared.
     */
    private MediaPlayer mediaPlayer;

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Kept only to be passed to the callback.
                mediaPlayer = mp;
            }
        });
        setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (callback != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    callback.onBufferingStart(mp);
                } else if (callback != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    callback.onBufferingEnd(mp);
                }
                return false;
            }
        });
    }

    public void setMediaController(UniversalMediaController controller) {
        mediaController = controller;
        // Links both ways: the controller needs this view for its buttons and reads its state at
        // once.
        controller.setVideoView(this);
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        this.callback = callback;
    }

    /**
     * Before the video is prepared this only asks for playback, which VideoView starts once
     * prepared by calling start again; the callback hears only the call that plays.
     */
    @Override
    public void start() {
        super.start();
        // Because this fires only while playing, the video is prepared and mediaPlayer is already
        // set.
        if (isPlaying()) {
            if (callback != null) {
                callback.onStart(mediaPlayer);
            }
            if (mediaController != null) {
                mediaController.update();
            }
        }
    }

    @Override
    public void pause() {
        // Read before super.pause, which would make it false; pausing a video that is not playing
        // reports nothing.
        boolean wasPlaying = isPlaying();
        super.pause();
        if (wasPlaying) {
            if (callback != null) {
                callback.onPause(mediaPlayer);
            }
            if (mediaController != null) {
                mediaController.update();
            }
        }
    }
}
