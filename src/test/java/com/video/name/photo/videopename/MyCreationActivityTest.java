/*
 * Checks the saved-videos screen against real files in the app's video folder. saveTwoVideos makes
 * a 2 s and a 3 s clip, and open() builds MyCreationActivity and runs the main looper so the grid
 * fills. play() taps a row and checks that the view intent's FileProvider Uri serves that file.
 * Row order is not fixed, so rows are matched to files through their shown durations via
 * durationOf.
 */
package com.video.name.photo.videopename;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.video.name.photo.videopename.util.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class MyCreationActivityTest {

    /** Started as the home screen starts it. */
    private GridView open() {
        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCreationActivity.class)).setup().get();
        GridView grid = activity.findViewById(R.id.gv_my_video);
        // Idle after setup so posted work, such as filling the grid, has run before rows are
        // counted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return grid;
    }

    private File[] saveTwoVideos() throws Exception {
        // Folders first, so makeVideo writes into the video directory the screen lists.
        StorageUtils.createAppDirectories();
        String folder = StorageUtils.getVideoDirectory();
        return new File[]{TestMedia.makeVideo(new File(folder, "video_1.mp4"), 160, 120, 2),
                TestMedia.makeVideo(new File(folder, "video_2.mp4"), 160, 120, 3)};
    }

    /** The two saved videos last 2 and 3 seconds. */
    private static String durationOf(String path) {
        // Only two names exist, so any path not ending in video_1.mp4 is video_2.mp4. Durations
        // are shown as m:ss, so 2 s reads "0:02".
        return path.endsWith("video_1.mp4") ? "0:02" : "0:03";
    }

    private static String duration(View row) {
        return ((TextView) row.findViewById(R.id.tv_item_my_video_duration)).getText().toString();
    }

    @Test
    public void listsSavedVideosWithTheirDurationsAndPlaysATappedOne() throws Exception {
        saveTwoVideos();
        GridView grid = open();
        assertEquals(2, grid.getChildCount());
        // Comparing sets makes the check hold whatever order the files are listed in.
        assertEquals(new HashSet<>(Arrays.asList("0:02", "0:03")), new HashSet<>(Arrays.asList(duration(grid.getChildAt(0)), duration(grid.getChildAt(1)))));

        File played = play(grid, 1);
        // The tapped row must show the duration of the file the player received.
        assertEquals(durationOf(played.getPath()), duration(grid.getChildAt(1)));

        grid.getChildAt(1).findViewById(R.id.share).performClick();
        // The chooser's start is read from the application's shadow, which records starts made
        // from any context.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        TestMedia.assertServes(played, share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** Taps a row and returns the saved file that its play intent hands to a player. */
    private static File play(GridView grid, int position) throws Exception {
        // Invokes the grid's item click listener with the row's view, position and id.
        grid.performItemClick(grid.getChildAt(position), position, position);
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        assertTrue((play.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The saved file is rebuilt from the Uri's last path segment, which must be the file name.
        File file = new File(StorageUtils.getVideoDirectory(), play.getData().getLastPathSegment());
        TestMedia.assertServes(file, play.getData());
        return file;
    }

    @Test
    public void deleteAsksFirstThenRemovesTheFileAndTheRowAndATapPlaysTheOneLeft() throws Exception {
        File[] videos = saveTwoVideos();
        GridView grid = open();
        // like opens the delete confirmation. The negative button leaves both files and both rows.
        grid.getChildAt(0).findViewById(R.id.like).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(2, grid.getAdapter().getCount());
        assertTrue(videos[0].exists() && videos[1].exists());

        grid.getChildAt(0).findViewById(R.id.like).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idle so the adapter refresh after the deletion has run.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, grid.getAdapter().getCount());
        // Which file was removed is not fixed, since row order is not, so the survivor is
        // whichever still exists.
        File left = videos[0].exists() ? videos[0] : videos[1];
        assertFalse(videos[0].exists() && videos[1].exists());
        assertEquals(1, grid.getChildCount());
        assertEquals(durationOf(left.getPath()), duration(grid.getChildAt(0)));
        assertEquals(left, play(grid, 0));
    }

    @Test
    public void anEmptyFolderShowsTheEmptyView() {
        StorageUtils.createAppDirectories();
        GridView grid = open();
        // With no saved videos, the grid's empty view shows and the grid itself is gone.
        assertEquals(View.VISIBLE, grid.getEmptyView().getVisibility());
        assertEquals(View.GONE, grid.getVisibility());
    }
}
