/*
 * Hears onTrimStarted before ffmpeg runs, then onTrimFinished or onError; cancelAction comes from
 * the Cancel button.
 */
package com.video.name.photo.videopename.videotrimmer.interfaces;

import android.net.Uri;

/**
 * Told by K4LVideoTrimmer how a cut goes and when the user cancels.
 */
public interface TrimVideoListener {

    void onTrimStarted();

    /** The cut file, as a file Uri. */
    void onTrimFinished(Uri uri);

    void onError(String message);

    void cancelAction();
}
