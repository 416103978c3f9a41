/*
 * Drives EditVideoActivity under Robolectric the way the trim screen opens it, on a fresh 320x240,
 * one-second video passed through the outputPath extra. Tests click rows in the editor's
 * RecyclerViews through item(), which scrolls a position into view and runs the main looper so its
 * view holder exists. Sticker drags and taps go through touch(), which sends synthetic
 * MotionEvents straight to the StickerView on a shared rising clock. Results are read back from
 * the static frameBitmap, the StickerView's current sticker and the visibility of the editor's
 * panels.
 */
package com.video.name.photo.videopename;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.video.name.photo.videopename.sticker.DrawableSticker;
import com.video.name.photo.videopename.sticker.Sticker;
import com.video.name.photo.videopename.sticker.StickerView;
import com.video.name.photo.videopename.sticker.TextSticker;
import com.video.name.photo.videopename.util.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The editor as the trim screen opens it: frames, sticker categories, text stickers and drags. */
@RunWith(RobolectricTestRunner.class)
public class EditVideoActivityTest {
    private EditVideoActivity activity;
    private StickerView stickerView;
    /**
     * Event time of the last synthetic touch. It starts at 0 for each test instance and only
     * grows, so touches stay ordered across calls.
     */
    private long time;

    @Before
    public void open() throws Exception {
        // The file is made before the activity is built, so it exists when setup() runs. makeVideo
        // also registers the 320x240 size and the length with the media shadows.
        File video = TestMedia.makeVideo(new File(Environment.getExternalStorageDirectory(), "VideoEffect/Cut/cut.mp4"), 320, 240, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditVideoActivity.class)
                .putExtra(AppState.outputPath, video.getPath());
        activity = Robolectric.buildActivity(EditVideoActivity.class, intent).setup().get();
        stickerView = activity.findViewById(R.id.stickerView);
        // Runs posted work such as layout and adapter binding, so views have sizes and rows exist
        // before any test touches them.
        idle();
    }

    @Test
    public void frameIsScaledToTheVideoAndFirstClearsIt() {
        // Picking the frame at position 2 fills the static frameBitmap at the video's own size,
        // 320x240.
        item(R.id.recyclerFrameEffect, 2, R.id.imageView).performClick();
        assertEquals(320, EditVideoActivity.frameBitmap.getWidth());
        assertEquals(240, EditVideoActivity.frameBitmap.getHeight());
        // Position 0 is the choice that sets frameBitmap back to null.
        item(R.id.recyclerFrameEffect, 0, R.id.imageView).performClick();
        assertNull(EditVideoActivity.frameBitmap);
    }

    @Test
    public void categoryThumbAddsStickerWhichDragsInsideTheView() {
        // Each step is followed by idle(), because the sticker panel and then the category at
        // position 1 only bind their rows once posted work has run.
        activity.findViewById(R.id.addSticker).performClick();
        idle();
        item(R.id.recyclerViewStickerMenu, 1, R.id.relMain).performClick();
        idle();
        RecyclerView thumbs = activity.findViewById(R.id.recyclerViewSticker);
        assertEquals(2, thumbs.getAdapter().getItemCount());
        item(R.id.recyclerViewSticker, 1, R.id.imageView).performClick();
        // Choosing a thumbnail closes the sticker tab and makes a new DrawableSticker the current
        // one.
        assertEquals(View.GONE, activity.findViewById(R.id.layStickerTab).getVisibility());
        Sticker sticker = stickerView.getCurrentSticker();
        assertTrue(sticker instanceof DrawableSticker);

        RectF before = bounds(sticker);
        // A new sticker is placed centred in the StickerView, to within one pixel.
        assertEquals(stickerView.getWidth() / 2f, before.centerX(), 1);
        assertEquals(stickerView.getHeight() / 2f, before.centerY(), 1);
        // A drag that starts on the sticker's centre moves it by the same offset: 30 right and 20
        // down shifts left by exactly 30 and top by exactly 20.
        touch(MotionEvent.ACTION_DOWN, before.centerX(), before.centerY());
        touch(MotionEvent.ACTION_MOVE, before.centerX() + 30, before.centerY() + 20);
        assertEquals(before.left + 30, bounds(sticker).left, 0.1);
        assertEquals(before.top + 20, bounds(sticker).top, 0.1);
        // A drag far past the top-right corner is clamped. After release, the right edge sits at
        // the view's width and the top at 0, so the sticker stays inside the view.
        touch(MotionEvent.ACTION_MOVE, before.centerX() + 5000, before.centerY() - 5000);
        touch(MotionEvent.ACTION_UP, before.centerX() + 5000, before.centerY() - 5000);
        assertEquals(stickerView.getWidth(), bounds(sticker).right, 0.1);
        assertEquals(0, bounds(sticker).top, 0.1);
    }

    @Test
    public void textStickerIsAddedAndEditedInPlaceOnDoubleTap() {
        activity.findViewById(R.id.addText).performClick();
        idle();
        // Choosing a font while the text box is empty only shows the toast and adds no sticker.
        item(R.id.recyclerViewFont, 3, R.id.textView).performClick();
        assertEquals("Please enter text", ShadowToast.getTextOfLatestToast());

        EditText editText = activity.findViewById(R.id.editText);
        editText.setText("Hello");
        // With "Hello" entered, the same font row is applied, then the colour panel opens and
        // swatch 40 is chosen. That swatch's background colour is what the sticker must take.
        item(R.id.recyclerViewFont, 3, R.id.textView).performClick();
        activity.findViewById(R.id.layColor).performClick();
        idle();
        View swatch = item(R.id.recyclerViewColor, 40, R.id.view);
        swatch.performClick();
        // Done builds the TextSticker from the box's text, the chosen colour and the EditText's
        // typeface, which the font choice set.
        activity.findViewById(R.id.layTextDone).performClick();
        TextSticker sticker = (TextSticker) stickerView.getCurrentSticker();
        assertEquals("Hello", sticker.getText());
        assertEquals(((ColorDrawable) swatch.getBackground()).getColor(), sticker.getTextColor());
        assertSame(editText.getTypeface(), sticker.getTypeface());

        // Double-tapping an existing text sticker reopens the text tab with its text loaded into
        // the box.
        doubleTap(sticker);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layTextTab).getVisibility());
        assertEquals("Hello", editText.getText().toString());
        editText.setText("Bye");
        // Done during an edit changes the same sticker object rather than adding one, and editMode
        // returns to 0.
        activity.findViewById(R.id.layTextDone).performClick();
        assertSame(sticker, stickerView.getCurrentSticker());
        assertEquals("Bye", sticker.getText());
        assertEquals(0, activity.editMode);

        // Closing the edit with back, then adding text, makes a new sticker.
        doubleTap(sticker);
        activity.onBackPressed();
        activity.findViewById(R.id.addText).performClick();
        editText.setText("New");
        activity.findViewById(R.id.layTextDone).performClick();
        // The old sticker keeps "Bye", so the back press ended its edit before "New" was typed.
        assertEquals("Bye", sticker.getText());
        assertEquals("New", ((TextSticker) stickerView.getCurrentSticker()).getText());
    }

    /**
     * Two down/up pairs on the sticker's centre. Because touch() spaces them 100 ms apart, the
     * second tap falls within the platform's double-tap timeout.
     */
    private void doubleTap(Sticker sticker) {
        RectF bounds = bounds(sticker);
        for (int i = 0; i < 2; i++) {
            touch(MotionEvent.ACTION_DOWN, bounds.centerX(), bounds.centerY());
            touch(MotionEvent.ACTION_UP, bounds.centerX(), bounds.centerY());
        }
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so the scroll
     * and idle() must come first, or the last line throws.
     */
    private View item(int recyclerId, int position, int viewId) {
        RecyclerView recycler = activity.findViewById(recyclerId);
        recycler.scrollToPosition(position);
        idle();
        return recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    /**
     * Bounds after the sticker's mapping, in the same StickerView coordinates that touch() uses.
     */
    private RectF bounds(Sticker sticker) {
        RectF bounds = new RectF();
        sticker.getMappedBounds(bounds);
        return bounds;
    }

    /** Touches 100 ms apart, so two taps make a double tap. */
    private void touch(int action, float x, float y) {
        // Math.max keeps event times rising by at least 100 ms even when uptime has not moved, as
        // under Robolectric's paused clock, and never lets them fall behind uptime.
        time = Math.max(time + 100, SystemClock.uptimeMillis());
        // downTime equals eventTime for every action, with metaState 0.
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        stickerView.dispatchTouchEvent(event);
        // The event is recycled right after dispatch, so the view must not hold on to it.
        event.recycle();
    }

    private static void idle() {
        // Robolectric's paused main looper runs posted work only when told to; this runs
        // everything queued so far.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
