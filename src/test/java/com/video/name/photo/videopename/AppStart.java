/*
 * Launches the app's launcher activity under Robolectric with a StandInServer running, waits until
 * its app list shows items, renders the whole window to a bitmap and saves it as a PNG. The server
 * is stopped in finally, so a failing step still shuts it down.
 */
package com.video.name.photo.videopename;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start on this machine (README): launches InterAds under Robolectric, its host here,
 * beside the stand-in app server, and writes the first screen to target/first-screen.png.
 * Run by name only (mvn test -Dtest=AppStart); the test suite leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The package's launch intent takes the same path as a tap on the app icon; setup
            // takes the activity through create, start and resume.
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            InterAds activity = Robolectric.buildActivity(InterAds.class, launcher).setup().get();
            RecyclerView apps = activity.findViewById(R.id.recycler_app);
            // Waits until the recycler has laid out at least one row, so the shot shows the list.
            TestMedia.waitFor(() -> apps.getChildCount() > 0);
            View screen = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            // The icons fade in from their first drawing on; the host's clock moves only when told.
            screen.draw(new Canvas(bitmap));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            screen.draw(new Canvas(bitmap));
            // Makes the output folder if missing; PNG is lossless, so the quality of 100 is
            // ignored.
            new File("target").mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File("target", "first-screen.png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } finally {
            server.stop();
        }
    }
}
