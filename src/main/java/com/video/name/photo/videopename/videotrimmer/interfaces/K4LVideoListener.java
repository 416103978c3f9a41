/*
 * Called from the trimmer's prepared handler right after playback has started.
 */
package com.video.name.photo.videopename.videotrimmer.interfaces;

/**
 * Told by K4LVideoTrimmer when its video is ready to play.
 */
public interface K4LVideoListener {

    void onVideoPrepared();
}
