/*
 * Exercises the editor's export path with native graphics, so bitmaps hold real pixels and the
 * ffmpeg-made videos are real files. editor() creates the app folders, makes a 3 s 320x240 clip in
 * the cut folder and opens EditVideoActivity on it, optionally picking a frame. Done completes
 * asynchronously, so tests poll with TestMedia.waitFor until the activity finishes or a toast
 * appears, then check the video folder, the overlay PNG and the started activity. The preview test
 * sets the static outputPath before building VideoPreviewActivity. The image test passes results
 * between the editor and ImageCutActivity by hand through ShadowActivity.receiveResult.
 */
package com.video.name.photo.videopename;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.video.name.photo.videopename.sticker.Sticker;
import com.video.name.photo.videopename.sticker.StickerView;
import com.video.name.photo.videopename.util.AppState;
import com.video.name.photo.videopename.util.OverlayCommandBuilder;
import com.video.name.photo.videopename.util.StorageUtils;
import com.video.name.photo.videopename.videoplayer.UniversalVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Done renders onto the video, the preview plays and shares it; Add image cuts a picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExportTest {

    /** Opens the editor as the trimmer does, on a 320x240 3 s video in VideoEffect/Cut. */
    private static EditVideoActivity editor(String name, boolean frame) throws Exception {
        // The folders must exist before makeVideo writes into the cut folder and before the editor
        // saves its output.
        StorageUtils.createAppDirectories();
        File video = TestMedia.makeVideo(new File(StorageUtils.getCutDirectory(), name), 320, 240, 3);
        // overlayImagePath is fixed on first use; each test has a new storage folder.
        new File(OverlayCommandBuilder.overlayImagePath).getParentFile().mkdirs();
        // The intent names no component; buildActivity fills it in for EditVideoActivity.
        EditVideoActivity activity = Robolectric.buildActivity(EditVideoActivity.class,
                new Intent().putExtra(AppState.outputPath, video.getPath())).setup().get();
        // Idle so the frame list is bound before its row at position 1 is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        if (frame) {
            RecyclerView frames = activity.findViewById(R.id.recyclerFrameEffect);
            // Position 1 is a real frame, not the clearing choice at 0, so frameBitmap gets set.
            frames.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageView).performClick();
        }
        return activity;
    }

    private static void touch(View view, int action, float x, float y) {
        // Both event times are 0, and the event is left unrecycled; only the action and the
        // coordinates vary between calls.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void doneRendersFrameAndTextThenOpensPreview() throws Exception {
        EditVideoActivity activity = editor("cut.mp4", true);
        // A frame and a text sticker reading "Hello" are both present when Done is pressed.
        activity.findViewById(R.id.addText).performClick();
        ((EditText) activity.findViewById(R.id.editText)).setText("Hello");
        activity.findViewById(R.id.layTextDone).performClick();
        activity.findViewById(R.id.layDone).performClick();
        // waitFor keeps running the looper until the activity finishes, which happens here after a
        // successful render.
        TestMedia.waitFor(activity::isFinishing);

        // The single file in the video folder must keep the source's 320x240 size and 3 s length,
        // within 0.3 s.
        TestMedia.assertVideo(new File(StorageUtils.getVideoDirectory()).listFiles()[0], 320, 240, 3);
        // A successful export goes on to VideoPreviewActivity.
        assertEquals(VideoPreviewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The overlay PNG is the image drawn over the video. Pixel (2, 230) lies near the
        // lower-left edge, away from the text.
        Bitmap overlay = BitmapFactory.decodeFile(OverlayCommandBuilder.overlayImagePath);
        // The frame over the text sticker, which sits in the middle.
        assertEquals(EditVideoActivity.frameBitmap.getPixel(2, 230), overlay.getPixel(2, 230));
        // At the centre (160, 120) of the 320x240 overlay, the text sticker leaves a non-zero
        // pixel.
        assertNotEquals(0, overlay.getPixel(160, 120));
    }

    @Test
    public void failedRunStaysInEditorWithToast() throws Exception {
        // An editor with a frame runs first in this same test, so the static frameBitmap is set
        // when the frameless editor opens. The final pixel check then covers that case.
        editor("earlier.mp4", true);
        EditVideoActivity activity = editor("cut.mp4", false);
        // Deleting the input video makes the render fail. The editor then shows its toast and
        // starts nothing.
        new File(EditVideoActivity.videoPath).delete();
        activity.findViewById(R.id.layDone).performClick();
        // The failure comes back through the main looper after asynchronous work, so the toast has
        // to be polled for.
        TestMedia.waitFor(() -> "Select Any Frame".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The earlier editor's frame is not carried over.
        assertEquals(0, BitmapFactory.decodeFile(OverlayCommandBuilder.overlayImagePath).getPixel(2, 230));
    }

    @Test
    public void previewPlaysAndSharesTheOutput() throws Exception {
        StorageUtils.createAppDirectories();
        File video = TestMedia.makeVideo(new File(StorageUtils.getVideoDirectory(), "video_1.mp4"), 320, 240, 3);
        // VideoPreviewActivity is built with no intent, so the static outputPath must be set
        // first.
        EditVideoActivity.outputPath = video.getPath();
        VideoPreviewActivity activity = Robolectric.buildActivity(VideoPreviewActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        UniversalVideoView videoView = activity.findViewById(R.id.videoView);
        // The shadow records the path handed to the video view, and playback is already running
        // after setup.
        assertEquals(video.getPath(), shadowOf(videoView).getVideoPath());
        assertTrue(videoView.isPlaying());
        TextView playPause = activity.findViewById(R.id.uvv_play_pause);
        // Tapping play/pause stops playback and changes the button's label to "Play".
        playPause.performClick();
        assertFalse(videoView.isPlaying());
        assertEquals("Play", playPause.getText().toString());

        // layHome starts a chooser. The wrapped share intent must grant read access and serve the
        // same bytes through the app's FileProvider.
        activity.findViewById(R.id.layHome).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        TestMedia.assertServes(video, share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void addImageCutsDraggedRectangleIntoStickerAndBackAddsNone() throws Exception {
        EditVideoActivity editor = editor("cut.mp4", false);
        // Blue, with a red 100x50 block at 20,10.
        Bitmap picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        Canvas canvas = new Canvas(picture);
        canvas.clipRect(20, 10, 120, 60);
        canvas.drawColor(Color.RED);
        // Saved in the cut folder so its file Uri can be returned as a picker result.
        File png = new File(StorageUtils.getCutDirectory(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // addImage starts a picker. Feeding back the PNG's Uri makes the editor start
        // ImageCutActivity, and the cutter is built from that intent.
        editor.findViewById(R.id.addImage).performClick();
        ShadowActivity shadow = shadowOf(editor);
        StickerView stickers = editor.findViewById(R.id.stickerView);
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Intent cutIntent = shadow.getNextStartedActivity();
        ImageCutActivity cutter = Robolectric.buildActivity(ImageCutActivity.class, cutIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ImageView image = cutter.findViewById(R.id.cutImage);
        // The block's corners in bitmap pixels are mapped through the ImageView's matrix into view
        // coordinates, because the picture is shown scaled. A drag from one mapped corner to the
        // other selects exactly the block.
        float[] corners = {20, 10, 120, 60};
        image.getImageMatrix().mapPoints(corners);
        touch(image, MotionEvent.ACTION_DOWN, corners[0], corners[1]);
        touch(image, MotionEvent.ACTION_MOVE, corners[2], corners[3]);
        cutter.findViewById(R.id.cutDone).performClick();
        // The cutter's result code goes back to the editor with no data; the cut bitmap is read
        // from AppState.bitmap.
        shadow.receiveResult(cutIntent, shadowOf(cutter).getResultCode(), null);
        Sticker sticker = stickers.getCurrentSticker();
        // A 100x50 sticker with red at both corners shows the crop matched the block, with no blue
        // edge.
        assertEquals(100, sticker.getWidth());
        assertEquals(50, sticker.getHeight());
        assertEquals(Color.RED, AppState.bitmap.getPixel(0, 0));
        assertEquals(Color.RED, AppState.bitmap.getPixel(99, 49));

        // A second cutter closed with back returns a result that adds no sticker, so the current
        // sticker is still the first one.
        ImageCutActivity cancelled = Robolectric.buildActivity(ImageCutActivity.class, cutIntent).setup().get();
        cancelled.onBackPressed();
        shadow.receiveResult(cutIntent, shadowOf(cancelled).getResultCode(), null);
        assertSame(sticker, stickers.getCurrentSticker());
    }
}
