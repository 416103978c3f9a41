/*
 * Touch callback that ignores the press and passes each move to the view's current-sticker move
 * handling. On release, it tells the view's operation listener, if one is set, that the drag
 * finished for the current sticker.
 */
package com.video.name.photo.videopename.sticker;

import android.view.MotionEvent;

public class StickerTouchHandler implements StickerTouchCallback {
    @Override
    public void onTouchDown(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onTouchMove(StickerView stickerView, MotionEvent event) {
        stickerView.handleCurrentStickerMove(event);
    }

    @Override
    public void onTouchUp(StickerView stickerView, MotionEvent event) {
        if (stickerView.getOnStickerOperationListener() != null) {
            stickerView.getOnStickerOperationListener().onStickerDragFinished(stickerView.getCurrentSticker());
        }
    }
}
