// Stand-in for FFmpegAndroid (its ffmpeg is built for Android devices and can't run here): it runs Debian's ffmpeg.
package com.github.hiteshsondhi88.libffmpeg.exceptions;

/** The device can't run ffmpeg. */
public class FFmpegNotSupportedException extends Exception {
}
