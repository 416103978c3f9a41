// Stand-in for FFmpegAndroid (its ffmpeg is built for Android devices and can't run here): it runs Debian's ffmpeg.
package com.github.hiteshsondhi88.libffmpeg;

/** Told, on the main thread, how an ffmpeg command goes. */
public interface FFmpegExecuteResponseHandler {

    /** The command starts. */
    void onStart();

    /** ffmpeg printed a line. */
    void onProgress(String message);

    /** ffmpeg exited with 0; all it printed. */
    void onSuccess(String message);

    /** ffmpeg failed or could not start; all it printed. */
    void onFailure(String message);

    /** The command is over, either way. */
    void onFinish();
}
