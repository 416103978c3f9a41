/*
 * StickerView passes a touch on only after the down has selected a sticker; a down that misses is
 * refused, so its moves never arrive.
 */
package com.video.name.photo.videopename.sticker;

import android.view.MotionEvent;

/**
 * What a StickerView does with the down, move and up events of a touch on a sticker.
 */
public interface StickerTouchCallback {
    void onTouchDown(StickerView stickerView, MotionEvent event);

    void onTouchMove(StickerView stickerView, MotionEvent event);

    void onTouchUp(StickerView stickerView, MotionEvent event);
}
