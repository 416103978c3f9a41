/*
 * Tests the launcher activity InterAds, found through the package's launch intent, against a local
 * server from StandInServer that is started once for the whole class. Each test grants camera and
 * storage permissions and then launches a fresh InterAds. The tests cover the three home buttons,
 * the video picker round trip through the Picked provider, the My Creation and More Apps intents,
 * and the exit dialog. They also cover the app list and the update dialog, both built from the
 * server's JSON, which one test rewrites between launches.
 */
package com.video.name.photo.videopename;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.video.name.photo.videopename.util.AppState;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class InterAdsTest {
    /**
     * Shared by every test in the class. Its data file is rewritten by
     * appListFromTheServerAndTheUpdateDialog, so tests that run after it see the edited JSON.
     */
    private static StandInServer server;
    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        // The constructor returns only once port 80 accepts a connection, so the first launch can
        // reach the server.
        server = new StandInServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void grantStorage() {
        app = RuntimeEnvironment.getApplication();
        // Granted before each launch, since Robolectric otherwise reports these permissions as
        // denied.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private InterAds launch() {
        // Launching through the package's launch intent also checks that InterAds is the launcher
        // activity.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(InterAds.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(InterAds.class, launcher).setup().get();
    }

    private static String label(Activity activity, int id) {
        // Each button id names a container, and its label is the TextView at child 0.
        return ((TextView) ((ViewGroup) activity.findViewById(id)).getChildAt(0)).getText().toString();
    }

    @Test
    public void startsWithItsThreeButtons() {
        InterAds activity = launch();
        assertEquals("Start", label(activity, R.id.tStart));
        assertEquals("More Apps", label(activity, R.id.tMore));
        assertEquals("My Creation", label(activity, R.id.tRate));
    }

    @Test
    public void pickedVideoReachesTheTrimScreenAndNoUriGivesTheToast() {
        InterAds activity = launch();
        // Start opens a chooser that wraps a GET_CONTENT picker for any video type.
        activity.findViewById(R.id.tStart).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent picker = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("video/*", picker.getType());

        // Picked answers every query on the media.test authority with this path. The activity
        // resolves the content Uri to it and passes it to VideoTrimmerActivity as the outputPath
        // extra.
        Picked.path = "/sdcard/DCIM/clip.mp4";
        Robolectric.setupContentProvider(Picked.class, "media.test");
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media.test/video/7")));
        Intent trim = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoTrimmerActivity.class.getName(), trim.getComponent().getClassName());
        assertEquals(Picked.path, trim.getStringExtra(AppState.outputPath));

        // A result with no data Uri shows the cannot-retrieve toast and starts nothing.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent());
        assertEquals(app.getString(R.string.toast_cannot_retrieve_selected_video), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void myCreationAndMoreApps() {
        InterAds activity = launch();
        // tRate opens MyCreationActivity. tMore opens the More Apps URL from the string resources
        // with ACTION_VIEW.
        activity.findViewById(R.id.tRate).performClick();
        assertEquals(MyCreationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tMore).performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(app.getString(R.string.More_Apps_Url), more.getDataString());
    }

    @Test
    public void exitDialogYesFinishes() {
        InterAds activity = launch();
        // Back shows an exit dialog instead of finishing at once. Its yes button then finishes the
        // activity.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.mYes).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appListFromTheServerAndTheUpdateDialog() throws Exception {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(server.data.toPath())));
        // Rewritten with ad_type 0 and myver "2.0" before launching, so this launch's request sees
        // the new values.
        Files.write(server.data.toPath(), data.put("ad_type", 0).put("myver", "2.0").toString().getBytes());
        InterAds activity = launch();
        RecyclerView list = activity.findViewById(R.id.recycler_app);
        // The list is filled after a network response, so waitFor runs the looper until the
        // adapter is set.
        TestMedia.waitFor(() -> list.getAdapter() != null);
        // With ad_type 0, the list shows one row per interad_apps entry.
        assertEquals(data.getJSONArray("interad_apps").length(), list.getAdapter().getItemCount());
        Dialog update = ShadowDialog.getLatestDialog();
        // With myver "2.0", the latest dialog is the update prompt.
        assertTrue(((TextView) update.findViewById(android.R.id.message)).getText().toString().startsWith("New Update available!"));
        TestMedia.waitFor(() -> list.getChildCount() > 0);
        // Tapping the first row starts a chooser whose wrapped intent opens the store page for
        // that entry's package.
        list.getChildAt(0).performClick();
        Intent market = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("market://details?id=" + data.getJSONArray("interad_apps").getJSONObject(0).getString("package"), market.getDataString());

        // Cleared so the dialog check below sees only dialogs from the next launch.
        ShadowDialog.reset();
        // ad_type 1 switches the list to featured_apps, and myver "1.0" brings up no update
        // dialog.
        Files.write(server.data.toPath(), data.put("ad_type", 1).put("myver", "1.0").toString().getBytes());
        RecyclerView featured = launch().findViewById(R.id.recycler_app);
        TestMedia.waitFor(() -> featured.getAdapter() != null);
        assertEquals(data.getJSONArray("featured_apps").length(), featured.getAdapter().getItemCount());
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        // A version name with two dots is no number: the list still loads.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.2";
        RecyclerView dotted = launch().findViewById(R.id.recycler_app);
        // The test passes once the adapter is set; no dialog check is made for this case.
        TestMedia.waitFor(() -> dotted.getAdapter() != null);
    }

    /** The gallery's provider: answers the file behind a picked video's content Uri. */
    public static class Picked extends ContentProvider {
        /**
         * Returned for every query; the test sets it before registering the provider.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // One row holding path. The projection must name exactly one column, or addRow throws.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The test relies only on query; the other operations return null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
