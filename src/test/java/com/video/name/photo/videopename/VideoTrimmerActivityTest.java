/*
 * Drives VideoTrimmerActivity under Robolectric with a generated clip and checks four outcomes: a
 * saved trim that lands in the Cut folder and opens EditVideoActivity, a failed trim, an input the
 * player cannot open, and the prepare and cancel path. setUp writes a fresh 320x240 clip of length
 * 4 and starts the activity on it through the AppState.outputPath extra. The save finishes
 * asynchronously, so the tests poll with TestMedia.waitFor instead of asserting right after the
 * click.
 */
package com.video.name.photo.videopename;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.SeekBar;
import android.widget.VideoView;

import com.video.name.photo.videopename.util.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class VideoTrimmerActivityTest {

    private File video;
    private VideoTrimmerActivity activity;

    @Before
    public void setUp() throws Exception {
        // The clip is rebuilt before every test, so failedCutShowsError can delete it without
        // touching the others.
        video = TestMedia.makeVideo(new File(Environment.getExternalStorageDirectory(), "picked/in.mp4"), 320, 240, 4);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoTrimmerActivity.class)
                .putExtra(AppState.outputPath, video.getPath());
        // setup() runs the activity through create, start and resume, so the clip is already
        // handed to the VideoView before any test body runs.
        activity = Robolectric.buildActivity(VideoTrimmerActivity.class, intent).setup().get();
    }

    @Test
    public void saveCutsThePickedPartIntoCutFolderAndOpensEditor() throws Exception {
        ((SeekBar) activity.findViewById(R.id.startBar)).setProgress(1000);
        ((SeekBar) activity.findViewById(R.id.endBar)).setProgress(3000);
        // The bars are taken as milliseconds: 3000 - 1000 = 2000, which is the length 2 that
        // assertVideo checks below.
        activity.findViewById(R.id.saveButton).performClick();
        // Finishing marks the end of the asynchronous save; reading the started intent earlier
        // could find none.
        TestMedia.waitFor(activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditVideoActivity.class.getName(), next.getComponent().getClassName());
        File cut = new File(next.getStringExtra(AppState.outputPath));
        // The output folder is fixed under external storage and does not follow the input's picked
        // folder.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "VideoEffect/Cut"), cut.getParentFile());
        TestMedia.assertVideo(cut, 320, 240, 2);
    }

    @Test
    public void failedCutShowsError() throws Exception {
        // With the input gone, the cut cannot succeed, even though the player was already set up
        // on it.
        video.delete();
        activity.findViewById(R.id.saveButton).performClick();
        TestMedia.waitFor(() -> activity.getString(R.string.trim_failed).equals(ShadowToast.getTextOfLatestToast()));
        // A failed cut must not open the editor.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void videoThePlayerCannotOpenClosesWithToast() throws Exception {
        File broken = new File(video.getParentFile(), "broken.mp4");
        // Plain text under an .mp4 name, so the player cannot open it.
        Files.write(broken.toPath(), "not a video".getBytes());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoTrimmerActivity.class)
                .putExtra(AppState.outputPath, broken.getPath());
        VideoTrimmerActivity closed = Robolectric.buildActivity(VideoTrimmerActivity.class, intent).setup().get();
        // The activity gives up during setup itself, with no click needed.
        assertTrue(closed.isFinishing());
        assertEquals(closed.getString(R.string.toast_cannot_retrieve_selected_video), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void preparedVideoIsAnnouncedAndCancelFinishes() {
        VideoView videoView = activity.findViewById(R.id.videoView);
        assertEquals(video.getPath(), shadowOf(videoView).getVideoURIString());
        // Robolectric's shadow VideoView does not prepare media on its own, so the test calls the
        // registered listener directly.
        shadowOf(videoView).getOnPreparedListener().onPrepared(null);
        assertEquals("Video Preparing", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.cancelButton).performClick();
        assertTrue(activity.isFinishing());
    }
}
