/*
 * Makes real test videos with ffmpeg and reads their facts with ffprobe, so assertions check
 * actual files. makeVideo writes a clip and calls feed, which registers the clip's duration and a
 * blank frame of its size with Robolectric's MediaPlayer and MediaMetadataRetriever shadows.
 * assertServes resolves a content Uri through the app's ContentResolver and compares bytes.
 * waitFor polls the main looper for results of background work. Every tool call goes through run,
 * which throws with the tool's combined output when it exits non-zero.
 */
package com.video.name.photo.videopename;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Real short videos made with ffmpeg, fed to Robolectric's media shadows, which know no file by themselves. */
final class TestMedia {

    /** Makes a video of the given size and length with ffmpeg and feeds the shadows with it. */
    static File makeVideo(File file, int width, int height, int seconds) throws Exception {
        // Parent folders first, since ffmpeg does not create them.
        file.getParentFile().mkdirs();
        // FileProvider keeps the roots it read first, but each test has a new external storage folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // -y overwrites an existing file and -loglevel error silences normal output, so run
        // returns little on success. testsrc makes a pattern at 10 frames per second for the given
        // length.
        run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
                "testsrc=duration=" + seconds + ":size=" + width + "x" + height + ":rate=10",
                "-pix_fmt", "yuv420p", file.getPath());
        feed(file.getPath());
        return file;
    }

    /** Tells MediaPlayer and MediaMetadataRetriever the length and frame size that ffprobe reads from the file. */
    static void feed(String path) throws Exception {
        int[] size = size(path);
        // Seconds are rounded to whole milliseconds, so 3.0 gives 3000.
        int millis = (int) Math.round(duration(path) * 1000);
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(millis, 0);
        // Registered under the plain path and under a Uri parsed from it, so the info is found
        // whether the data source is set by path or by context and Uri.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), info);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(path)), info);
        // A blank frame of the real size is registered at times 1 and -1, so frame requests at
        // those times return a bitmap sized like the video.
        Bitmap frame = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888);
        ShadowMediaMetadataRetriever.addFrame(path, 1, frame);
        ShadowMediaMetadataRetriever.addFrame(path, -1, frame);
        ShadowMediaMetadataRetriever.addMetadata(path, android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));
    }

    static double duration(String path) throws Exception {
        // format=duration with csv=p=0 prints just the number of seconds, such as "3.000000".
        return Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", path));
    }

    static int[] size(String path) throws Exception {
        // Prints "width,height" for the first video stream, such as "320,240".
        String[] wh = run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", "stream=width,height",
                "-of", "csv=p=0", path).split(",");
        return new int[]{Integer.parseInt(wh[0]), Integer.parseInt(wh[1])};
    }

    static void assertVideo(File file, int width, int height, double seconds) throws Exception {
        int[] size = size(file.getPath());
        assertEquals(width, size[0]);
        assertEquals(height, size[1]);
        // Allows 0.3 s either way, so a 3 s check passes anywhere from 2.7 to 3.3.
        assertEquals(seconds, duration(file.getPath()), 0.3);
    }

    /** The Uri is the app's FileProvider's, and reading it yields exactly the file's bytes. */
    static void assertServes(File file, Uri uri) throws Exception {
        assertEquals("content", uri.getScheme());
        assertEquals("com.video.name.photo.videopename.provider", uri.getAuthority());
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            // A full byte comparison, so the Uri must resolve to this very file.
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
    }

    /** Runs the main looper until the condition holds, for work that worker threads post to it. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 60 s of wall-clock time. Each round idles the looper, checks the
        // condition, then sleeps 50 ms so worker threads can post.
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out");
    }

    private static String run(String... command) throws Exception {
        // stderr is merged into stdout, so one reader drains both and the tool cannot block on a
        // full pipe.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // stdin is closed at once, so a tool waiting for input sees end of file.
        process.getOutputStream().close();
        StringBuilder out = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            for (String line; (line = reader.readLine()) != null; ) {
                out.append(line).append('\n');
            }
        }
        // Output is read to the end before waiting, so the exit code is final. A non-zero code
        // throws with the command and its output.
        if (process.waitFor() != 0) {
            throw new IllegalStateException(String.join(" ", command) + ": " + out);
        }
        // Trimmed so callers can parse a single value without the trailing newline.
        return out.toString().trim();
    }
}
