/*
 * Controls a UniversalVideoView through a tappable Play/Pause label and a seek bar.
 * UniversalVideoView.setMediaController calls setVideoView, which must happen before any tap,
 * since both listeners use the video view. The video view calls update on each real start or
 * pause, and update repeats itself every half second while playback lasts.
 */
package com.video.name.photo.videopename.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.video.name.photo.videopename.R;

/**
 * A bar under a UniversalVideoView: a Play/Pause word and a SeekBar that follows and moves the
 * playback position.
 */
public class UniversalMediaController extends LinearLayout {

    private UniversalVideoView videoView;
    private TextView playPause;
    private SeekBar seekBar;

    /**
     * Refreshes the controls every half second while the video plays.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            update();
        }
    };

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.uvv_media_controller, this);
        playPause = findViewById(R.id.uvv_play_pause);
        seekBar = findViewById(R.id.uvv_seek_bar);
        playPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    videoView.start();
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Only drags by the user seek; setProgress in update also fires this, with
                    // fromUser false, and must not seek the video back.
                    videoView.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    void setVideoView(UniversalVideoView videoView) {
        this.videoView = videoView;
        update();
    }

    /**
     * Shows the word for what a tap will do and the current position.
     */
    void update() {
        // Dropped first so that repeated calls from start and pause never leave two refresh loops
        // running.
        removeCallbacks(progressUpdater);
        playPause.setText(videoView.isPlaying() ? R.string.pause : R.string.play);
        // Bar units are the video's milliseconds: at 42000 ms into a 90000 ms video the thumb sits
        // at 42000 of 90000.
        seekBar.setMax(videoView.getDuration());
        seekBar.setProgress(videoView.getCurrentPosition());
        if (videoView.isPlaying()) {
            postDelayed(progressUpdater, 500);
        }
    }
}
