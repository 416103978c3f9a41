/*
 * Combines a VideoView, two seek bars counted in milliseconds and the ffmpeg wrapper into a
 * trimming widget. The host sets both listeners and the video Uri, then calls setMaxDuration with
 * the video's length. Moving either bar seeks the video to that time and refreshes the start, end
 * and length labels. Save runs ffmpeg on the file behind the Uri and reports back through
 * TrimVideoListener. Both listeners are needed, as the prepared handler and the buttons call them.
 */
package com.video.name.photo.videopename.videotrimmer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.FFmpegExecuteResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.video.name.photo.videopename.R;
import com.video.name.photo.videopename.util.StorageUtils;
import com.video.name.photo.videopename.videotrimmer.interfaces.K4LVideoListener;
import com.video.name.photo.videopename.videotrimmer.interfaces.TrimVideoListener;

import java.io.File;
import java.util.Locale;

/**
 * Plays a video and lets the user pick a start and an end on two seek bars; Save cuts that part
 * with ffmpeg into a new file in the Cut folder.
 */
public class K4LVideoTrimmer extends LinearLayout {

    /** Shortest part, in milliseconds, that the bars let the user pick, so a cut is never empty. */
    private static final int MIN_LENGTH = 1000;

    private final VideoView videoView;
    private final View timeInfo;
    private final TextView startText, endText, lengthText;
    private final SeekBar startBar, endBar;
    private final FFmpeg ffmpeg;
    private Uri videoUri;
    private TrimVideoListener trimListener;
    private K4LVideoListener videoListener;

    public K4LVideoTrimmer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_time_line, this);
        videoView = findViewById(R.id.videoView);
        timeInfo = findViewById(R.id.timeInfo);
        startText = findViewById(R.id.textStart);
        endText = findViewById(R.id.textEnd);
        lengthText = findViewById(R.id.textLength);
        startBar = findViewById(R.id.startBar);
        endBar = findViewById(R.id.endBar);

        SeekBar.OnSeekBarChangeListener barListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // A bar moved too near the other is put back, which calls this again.
                if (bar == startBar && progress > endBar.getProgress() - MIN_LENGTH) {
                    bar.setProgress(endBar.getProgress() - MIN_LENGTH);
                } else if (bar == endBar && progress < startBar.getProgress() + MIN_LENGTH) {
                    bar.setProgress(startBar.getProgress() + MIN_LENGTH);
                } else {
                    // Reached only once the pair is at least MIN_LENGTH apart. With the end at
                    // 5000, dragging the start to 4500 puts it back to 4000, whose own callback
                    // lands here and seeks to 4000. Changes made in code come through here too.
                    videoView.seekTo(progress);
                    showTimes();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        };
        startBar.setOnSeekBarChangeListener(barListener);
        endBar.setOnSeekBarChangeListener(barListener);

        findViewById(R.id.cancelButton).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                trimListener.cancelAction();
            }
        });
        findViewById(R.id.saveButton).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cut();
            }
        });

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Playback starts by itself as soon as the video is ready, before the listener is
                // told.
                videoView.start();
                videoListener.onVideoPrepared();
            }
        });

        // Loaded early, as the editor does; if it can't be, the cut fails and says so.
        ffmpeg = FFmpeg.getInstance(context);
        try {
            ffmpeg.loadBinary(new LoadBinaryResponseHandler());
        } catch (FFmpegNotSupportedException e) {
            e.printStackTrace();
        }
    }

    /** The video's length in milliseconds: the end starts there. */
    public void setMaxDuration(int maxDuration) {
        // Start stays where it is, 0 on a fresh view, so the whole video is selected; setting the
        // end also fires the bar listener, which seeks the video to the end.
        startBar.setMax(maxDuration);
        endBar.setMax(maxDuration);
        endBar.setProgress(maxDuration);
        showTimes();
    }

    public void setOnTrimVideoListener(TrimVideoListener listener) {
        trimListener = listener;
    }

    public void setOnK4LVideoListener(K4LVideoListener listener) {
        videoListener = listener;
    }

    /** A Uri whose path is the video file, which ffmpeg reads. */
    public void setVideoURI(Uri uri) {
        videoUri = uri;
        videoView.setVideoURI(uri);
    }

    public void setVideoInformationVisibility(boolean visible) {
        timeInfo.setVisibility(visible ? VISIBLE : GONE);
    }

    public void destroy() {
        // Stops and releases the player; for the host to call when it goes away.
        videoView.stopPlayback();
    }

    private void showTimes() {
        int start = startBar.getProgress();
        int end = endBar.getProgress();
        startText.setText(getContext().getString(R.string.trim_start, format(start)));
        endText.setText(getContext().getString(R.string.trim_end, format(end)));
        lengthText.setText(getContext().getString(R.string.trim_length, format(end - start)));
    }

    private static String format(int millis) {
        // Minutes, then seconds with one decimal padded to width 4: 65300 gives 1:05.3 and 75300
        // gives 1:15.3. Locale.US keeps the decimal mark a dot.
        return String.format(Locale.US, "%d:%04.1f", millis / 60000, millis % 60000 / 1000f);
    }

    private void cut() {
        // Told first, before any file work, so the host can show progress.
        trimListener.onTrimStarted();
        // Makes sure the Cut folder exists before ffmpeg writes into it; the time stamp in the
        // name makes each cut a new file.
        StorageUtils.createAppDirectories();
        final File output = new File(StorageUtils.getCutDirectory(), "cut_" + System.currentTimeMillis() + ".mp4");
        int start = startBar.getProgress();
        // Times go in seconds: a start of 2500 ms and an end of 7500 ms give -ss 2.5 and -t 5.0.
        // With -ss before -i, ffmpeg seeks the input. Video is re-encoded as mpeg4 at quality 3
        // and audio is copied as it is.
        String[] args = {"-ss", String.valueOf(start / 1000f), "-i", videoUri.getPath(),
                "-t", String.valueOf((endBar.getProgress() - start) / 1000f),
                "-vcodec", "mpeg4", "-q:v", "3", "-acodec", "copy", output.getPath()};
        try {
            ffmpeg.execute(args, new FFmpegExecuteResponseHandler() {
                @Override
                public void onStart() {
                }

                @Override
                public void onProgress(String message) {
                }

                @Override
                public void onSuccess(String message) {
                    trimListener.onTrimFinished(Uri.fromFile(output));
                }

                @Override
                public void onFailure(String message) {
                    trimListener.onError(getContext().getString(R.string.trim_failed));
                }

                @Override
                public void onFinish() {
                }
            });
        } catch (FFmpegCommandAlreadyRunningException e) {
            trimListener.onError(getContext().getString(R.string.trim_failed));
        }
    }
}
