// Stand-in for FFmpegAndroid (its ffmpeg is built for Android devices and can't run here): it runs Debian's ffmpeg.
package com.github.hiteshsondhi88.libffmpeg;

/** Told, on the main thread, how an ffmpeg command goes. */
public interface d {

    /** The command starts. */
    void a();

    /** ffmpeg printed a line. */
    void b(String message);

    /** ffmpeg exited with 0; all it printed. */
    void a(String message);

    /** ffmpeg failed or could not start; all it printed. */
    void c(String message);

    /** The command is over, either way. */
    void b();
}
