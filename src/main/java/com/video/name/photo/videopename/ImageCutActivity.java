/*
 * Lets the user pick part of an image and hands it back through shared state. onCreate decodes the
 * file and shows it. It also wires a touch listener that keeps the dragged rectangle in view
 * coordinates and mirrors it with an overlay view. The Done listener maps that rectangle into the
 * bitmap's pixels, crops, stores the result in AppState.bitmap and finishes. AppState.filePath
 * must be set before the screen starts, and the caller reads AppState.bitmap only on RESULT_OK.
 */
package com.video.name.photo.videopename;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.video.name.photo.videopename.util.AppState;

/**
 * Shows the image at AppState.filePath for the user to drag a rectangle over. Done puts the part
 * inside the rectangle, or the whole image when none is drawn, into AppState.bitmap and returns
 * RESULT_OK; Back returns no result.
 */
public class ImageCutActivity extends BaseActivity {

    ImageView imageView;
    View cutRect;
    Bitmap image;
    /**
     * The dragged rectangle in the image view's coordinates, null until the user drags.
     */
    RectF selection;
    /**
     * Where the current drag began, in the image view's coordinates; set on each down and read by
     * every later event of the drag.
     */
    float startX;
    float startY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_cut);
        imageView = findViewById(R.id.cutImage);
        cutRect = findViewById(R.id.cutRect);
        image = BitmapFactory.decodeFile(AppState.filePath);
        imageView.setImageBitmap(image);
        imageView.setOnTouchListener(new DragListener());
        findViewById(R.id.cutDone).setOnClickListener(new DoneClickListener());
    }

    class DragListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // A down only records the start; every other event of the drag, the moves and the up,
            // redraws the rectangle to the finger. Returning true for the down is what keeps those
            // events coming.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startX = event.getX();
                startY = event.getY();
            } else {
                selection = new RectF(startX, startY, event.getX(), event.getY());
                // Lets the drag go any way: from (200,150) to (50,300) it gives left 50, top 150,
                // right 200, bottom 300, so the margins and sizes below are never negative.
                selection.sort();
                // The rectangle view shares the image view's parent and origin.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) cutRect.getLayoutParams();
                params.leftMargin = (int) selection.left;
                params.topMargin = (int) selection.top;
                params.width = (int) selection.width();
                params.height = (int) selection.height();
                cutRect.setLayoutParams(params);
                cutRect.setVisibility(View.VISIBLE);
            }
            return true;
        }
    }

    class DoneClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Rect cut = new Rect(0, 0, image.getWidth(), image.getHeight());
            if (selection != null) {
                // The inverse of the matrix the image is drawn with takes view coordinates to
                // bitmap pixels. Whatever lies outside the image is dropped; a rectangle with
                // nothing left counts as none.
                Matrix inverse = new Matrix();
                imageView.getImageMatrix().invert(inverse);
                RectF mapped = new RectF(selection);
                inverse.mapRect(mapped);
                Rect part = new Rect();
                mapped.round(part);
                // A tap with no drag leaves a zero-size rectangle; it is dropped here too, so the
                // whole image is used.
                if (part.intersect(cut) && !part.isEmpty()) {
                    cut = part;
                }
            }
            AppState.bitmap = Bitmap.createBitmap(image, cut.left, cut.top, cut.width(), cut.height());
            setResult(RESULT_OK);
            finish();
        }
    }
}
