/*
 * Base for anything StickerView places: subclasses draw through the matrix and report an unscaled
 * size, from which hit tests and the selection box are worked out.
 */
package com.video.name.photo.videopename.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Something drawn on a StickerView. Its matrix places it on the view; its bounds there are the
 * box around its mapped corners.
 */
public abstract class Sticker {
    /**
     * Returned by reference, so StickerView moves the sticker by editing it in place.
     */
    private final Matrix matrix = new Matrix();

    public Matrix getMatrix() {
        return matrix;
    }

    public abstract void draw(Canvas canvas);

    public abstract Drawable getDrawable();

    public abstract int getWidth();

    public abstract int getHeight();

    /**
     * Sets bounds to the box around the sticker's four corners mapped by its matrix.
     */
    public void getMappedBounds(RectF bounds) {
        // For a 100 by 50 sticker scaled by 0.5 and moved by (10,20), the corners map to a box
        // from (10,20) to (60,45).
        float[] corners = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(corners);
        StickerRectHelper.setRectFromPoints(bounds, corners);
    }
}
