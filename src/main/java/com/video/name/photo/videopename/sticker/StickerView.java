/*
 * Keeps a list of stickers, draws them in order and moves the selected one with the finger. A down
 * picks the topmost sticker whose mapped box holds the point and snapshots its matrix and the down
 * point. Each move then rebuilds the matrix from that snapshot through handleCurrentStickerMove. A
 * GestureDetector turns the same events into click and double-tap reports.
 */
package com.video.name.photo.videopename.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.video.name.photo.videopename.R;

import java.util.ArrayList;

/**
 * Draws stickers over the video and lets the user select and drag them. A touch that hits no
 * sticker is not taken, so it reaches the video below. While locked it takes no touches and
 * draws no selection mark.
 */
public class StickerView extends View {

    /**
     * Sticker events. Only added, touched down, clicked, drag finished and double tapped are
     * reported; this view neither deletes, zooms nor flips stickers.
     */
    public interface OnStickerListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerTouchedDown(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);
    }

    /**
     * Drawing order: later entries are drawn over earlier ones and are searched first by
     * findStickerAt.
     */
    private final ArrayList<Sticker> stickers = new ArrayList<Sticker>();
    private final StickerTouchCallback touchHandler = new StickerTouchHandler();
    private final GestureDetector gestureDetector;
    private final Paint selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Scratch space for every getMappedBounds call here (hit test, constraint, selection box); its
     * contents hold only until the next such call.
     */
    private final RectF bounds = new RectF();
    /**
     * The current sticker's matrix and the finger position at the down; moves are measured from
     * these, not from the last move, so each move sets an absolute offset.
     */
    private final Matrix downMatrix = new Matrix();
    private float downX;
    private float downY;
    private Sticker currentSticker;
    private OnStickerListener listener;
    private boolean locked;
    private boolean constrained;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectionPaint.setStyle(Paint.Style.STROKE);
        selectionPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        selectionPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (listener != null) {
                    listener.onStickerClicked(currentSticker);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (listener != null) {
                    listener.onStickerDoubleTapped(currentSticker);
                }
                return true;
            }
        });
    }

    /**
     * Places the sticker centred on the view, scaled down to fit if it is larger, and selects it.
     */
    public void addSticker(Sticker sticker) {
        // Shrinks only, never enlarges. On a 1080 by 1920 view a 2160 by 1000 sticker gets scale
        // min(1, 0.5, 1.92) = 0.5, is 1080 by 500 on screen and is placed at (0, 710).
        float scale = Math.min(1f, Math.min((float) getWidth() / sticker.getWidth(), (float) getHeight() / sticker.getHeight()));
        Matrix matrix = sticker.getMatrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2, (getHeight() - sticker.getHeight() * scale) / 2);
        // Added last, so it is drawn on top and found first; the listener hears of it once it is
        // already the current sticker.
        stickers.add(sticker);
        currentSticker = sticker;
        if (listener != null) {
            listener.onStickerAdded(sticker);
        }
        invalidate();
    }

    /**
     * For a sticker already on the view that was changed in place (the text editor's Done on a
     * double-tapped TextSticker): it keeps its place, is selected and redrawn.
     */
    public void replaceSticker(Sticker sticker) {
        // Leaves the list alone, so the sticker must already be in it to be drawn.
        currentSticker = sticker;
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    /**
     * When true, a dragged sticker is kept inside the view.
     */
    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setOnStickerListener(OnStickerListener listener) {
        this.listener = listener;
    }

    public OnStickerListener getOnStickerOperationListener() {
        return listener;
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    /**
     * Moves the current sticker by the distance from the touch-down point, then, when
     * constrained, back inside the view.
     */
    public void handleCurrentStickerMove(MotionEvent event) {
        Matrix matrix = currentSticker.getMatrix();
        // Starting over from the down snapshot means a drag of 30 px to the right puts the sticker
        // exactly 30 px from where it started, however many moves came between. Needs a prior down
        // that set currentSticker.
        matrix.set(downMatrix);
        matrix.postTranslate(event.getX() - downX, event.getY() - downY);
        if (constrained) {
            currentSticker.getMappedBounds(bounds);
            float dx = 0;
            float dy = 0;
            // Left and top are tested first: in a view 1000 wide, a box from 900 to 1100 gets dx =
            // -100, so its right edge lands on 1000; a box wider than the view gets its left at 0
            // and runs over on the right.
            if (bounds.left < 0) {
                dx = -bounds.left;
            } else if (bounds.right > getWidth()) {
                dx = getWidth() - bounds.right;
            }
            if (bounds.top < 0) {
                dy = -bounds.top;
            } else if (bounds.bottom > getHeight()) {
                dy = getHeight() - bounds.bottom;
            }
            matrix.postTranslate(dx, dy);
        }
        invalidate();
    }

    /**
     * A down on a sticker selects the topmost one under it; a down elsewhere clears the selection
     * and is not taken.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The selection changes on every down, and the redraw comes before the miss check
                // so a cleared selection also loses its box.
                currentSticker = findStickerAt(event.getX(), event.getY());
                invalidate();
                if (currentSticker == null) {
                    // Not taking the down sends the rest of this gesture to the views below
                    // instead of here.
                    return false;
                }
                downX = event.getX();
                downY = event.getY();
                downMatrix.set(currentSticker.getMatrix());
                if (listener != null) {
                    listener.onStickerTouchedDown(currentSticker);
                }
                touchHandler.onTouchDown(this, event);
                break;
            case MotionEvent.ACTION_MOVE:
                touchHandler.onTouchMove(this, event);
                break;
            case MotionEvent.ACTION_UP:
                touchHandler.onTouchUp(this, event);
                break;
        }
        // Fed after the switch, so taps report the sticker the down just selected.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private Sticker findStickerAt(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            stickers.get(i).getMappedBounds(bounds);
            // Tests the axis-aligned box around the corners, not the sticker's exact outline.
            if (bounds.contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        // Drawn after all stickers, so the box is never hidden under one.
        if (!locked && currentSticker != null) {
            currentSticker.getMappedBounds(bounds);
            canvas.drawRect(bounds, selectionPaint);
        }
    }
}
