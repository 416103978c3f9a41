/*
 * Draws a sticker made of a background drawable with a wrapped text block on top, both transformed
 * by the sticker's matrix. The sticker's size comes from the drawable's intrinsic width and
 * height, which also sizes the background bounds and the text area. Callers set the text, colour,
 * typeface and alignment, then call fitText. fitText picks a size between the minimum and maximum
 * that fits the text area and builds the StaticLayout. draw reads that layout, so fitText must run
 * before the first draw, and again after any setter for the change to show.
 */
package com.video.name.photo.videopename.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.video.name.photo.videopename.R;

public class TextSticker extends Sticker {
    private final Context context;
    /**
     * Bounds for the background drawable in sticker-local coordinates; reset to the drawable's
     * size whenever the drawable changes.
     */
    private final Rect realBounds;
    private final TextPaint textPaint;
    private Drawable drawable;

    /**
     * Area the text is fitted into and drawn in; its width is the wrap width for every layout
     * built here.
     */
    private final Rect textRect;
    /**
     * Built only by fitText and null until it runs.
     */
    private StaticLayout staticLayout;

    private Layout.Alignment alignment;

    private String text;

    /**
     * Pixel size range searched by fitText, set from 32sp and 6sp in the constructor.
     */
    private float maxTextSize;
    private float minTextSize;

    private float spacingMult = 1.0f;
    private float spacingAdd = 0.0f;

    public TextSticker(final Context context) {
        this(context, null);
    }

    public TextSticker(final Context context, final Drawable drawable) {
        this.context = context;
        // The drawable must be set before the rects below are sized, because getWidth and
        // getHeight read it; a null argument falls back to the bundled background.
        if (drawable == null) {
            this.drawable = ContextCompat.getDrawable(context, R.drawable.xml_sticker_background);
        } else {
            this.drawable = drawable;
        }
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        realBounds = new Rect(0, 0, getWidth(), getHeight());
        textRect = new Rect(0, 0, getWidth(), getHeight());

        minTextSize = spToPx(6);
        maxTextSize = spToPx(32);

        this.alignment = Layout.Alignment.ALIGN_CENTER;

        textPaint.setTextSize(maxTextSize);
    }

    private float spToPx(float sp) {
        // scaledDensity includes the user's font scale; for example, 6sp at a scaledDensity of 3.0
        // gives 18 px.
        final float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return sp * scaledDensity;
    }

    /**
     * Returns the wrapped height at the given width and size. It leaves that size on the shared
     * paint, so fitText sets the paint size again before building the final layout.
     */
    protected int measureHeight(CharSequence text, int textWidth, float textSize) {
        // Update the text paint object
        textPaint.setTextSize(textSize);
        StaticLayout sl = new StaticLayout(
                text,
                textPaint,
                textWidth,
                Layout.Alignment.ALIGN_NORMAL,
                spacingMult,
                spacingAdd,
                true);
        return sl.getHeight();
    }

    public Typeface getTypeface() {
        return textPaint.getTypeface();
    }

    /**
     * Sets the text color.
     *
     * @param textColor color for the text
     * @return current sticker instance
     */
    public TextSticker setTextColor(final int textColor) {
        textPaint.setColor(textColor);

        return this;
    }

    public TextSticker setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        return this;
    }

    /**
     * The rects follow the new drawable's size, but the existing layout keeps the old width until
     * fitText runs again.
     */
    public TextSticker setDrawable(Drawable drawable) {
        this.drawable = drawable;
        realBounds.set(0, 0, getWidth(), getHeight());
        textRect.set(0, 0, getWidth(), getHeight());
        return this;
    }

    public TextSticker setAlignment(Layout.Alignment alignment) {
        this.alignment = alignment;
        return this;
    }

    public TextSticker setText(String text) {
        this.text = text;
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        Matrix matrix = getMatrix();
        canvas.save();
        canvas.concat(matrix);

        // Background
        if (drawable != null) {
            drawable.setBounds(realBounds);
            drawable.draw(canvas);
        }

        canvas.restore();

        // Text
        canvas.save();
        canvas.concat(matrix);

        // When the text area spans the full sticker width, the text is centred vertically in the
        // sticker; otherwise it is placed at the rect and centred in the rect's height. With
        // integer division, a 100 px sticker and a 30 px layout shift down 50 - 15 = 35 px.
        if (textRect.width() == getWidth()) {
            // Center text
            canvas.translate(0, getHeight() / 2 - staticLayout.getHeight() / 2);
        } else {
            canvas.translate(textRect.left, textRect.top + textRect.height() / 2 - staticLayout.getHeight() / 2);
        }
        staticLayout.draw(canvas);

        canvas.restore();
    }

    public int getTextColor() {
        return textPaint.getColor();
    }

    public String getText() {
        return text;
    }

    /**
     * Shrinks the size from maxTextSize toward minTextSize until the measured height fits the
     * text rect's height, then rebuilds the layout. Null or empty text, or an empty rect,
     * returns early and leaves any earlier layout in place.
     */
    public TextSticker fitText() {

        final int height = textRect.height();
        final int width = textRect.width();

        final CharSequence text = getText();

        // If there is no text, the rect is empty or the max size is not positive, the current
        // layout is left as it is.
        if (text == null || text.length() <= 0 || width <= 0 || height <= 0 || maxTextSize <= 0) {
            return this;
        }

        float targetTextSize = maxTextSize;
        int textHeight = measureHeight(text, width, targetTextSize);

        while (textHeight > height && targetTextSize > minTextSize) {
            // Steps down 2 px at a time, clamped at the minimum; for example, from 96 with a
            // minimum of 18, it tries 94, 92, and so on to 18.
            targetTextSize = Math.max(targetTextSize - 2, minTextSize);
            textHeight = measureHeight(text, width, targetTextSize);
        }

        // If even the minimum size is too tall, the text is cut at the last line that fits and
        // given an ellipsis. This replaces the stored text, and the measuring uses a copy of the
        // paint.
        if (targetTextSize == minTextSize && textHeight > height) {
            final TextPaint textPaintCopy = new TextPaint(textPaint);
            textPaintCopy.setTextSize(targetTextSize);
            final StaticLayout staticLayout = new StaticLayout(text, textPaintCopy, width, Layout.Alignment.ALIGN_NORMAL, spacingMult, spacingAdd, false);
            if (staticLayout.getLineCount() > 0) {
                // getLineForVertical(height) returns the line at the rect's bottom edge, so the
                // line before it is the last one that fits. A result of -1 means no line fits, and
                // the text is left as it is.
                final int lastLine = staticLayout.getLineForVertical(height) - 1;
                if (lastLine >= 0) {
                    final int start = staticLayout.getLineStart(lastLine);
                    int end = staticLayout.getLineEnd(lastLine);
                    float lineWidth = staticLayout.getLineWidth(lastLine);
                    final float ellipseWidth = textPaintCopy.measureText("\u2026");

                    // Shorten the last visible line until it fits together with the ellipsis
                    while (width < lineWidth + ellipseWidth) {
                        end--;
                        lineWidth = textPaintCopy.measureText(text.subSequence(start, end + 1).toString());
                    }
                    setText(text.subSequence(0, end) + "\u2026");
                }
            }
        }

        // Sets the paint size again after measureHeight changed it, then builds the layout that
        // draw uses from the stored text, which may now be the ellipsized version.
        textPaint.setTextSize(targetTextSize);
        staticLayout = new StaticLayout(this.text, textPaint, textRect.width(), this.alignment, spacingMult,
                spacingAdd, true);
        return this;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    /**
     * The sticker's size is the drawable's intrinsic size, so a drawable must be set.
     */
    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }


}
