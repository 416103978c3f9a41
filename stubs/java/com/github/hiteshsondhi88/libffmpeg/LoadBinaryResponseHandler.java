// Stand-in for FFmpegAndroid (its ffmpeg is built for Android devices and can't run here): it runs Debian's ffmpeg.
package com.github.hiteshsondhi88.libffmpeg;

/** Told whether ffmpeg can be used. */
public class LoadBinaryResponseHandler {

    /** ffmpeg can't be used. */
    public void onFailure() {
    }
}
