/*
 * Lets the user trim the video whose path arrives in the AppState.outputPath extra, then passes
 * the trimmed file on to EditVideoActivity. onCreate reads the path and probes its duration with a
 * short-lived MediaPlayer. It gives that duration, the URI and this activity as listener to the
 * K4LVideoTrimmer view; a video the player cannot open closes the screen with a toast. The trimmer
 * then drives the callbacks: onTrimStarted shows the progress dialog, and onTrimFinished, onError
 * and cancelAction each cancel it. AdMob banner and interstitial ads are set up alongside this
 * flow.
 */
package com.video.name.photo.videopename;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.video.name.photo.videopename.util.AppState;
import com.video.name.photo.videopename.videotrimmer.K4LVideoTrimmer;
import com.video.name.photo.videopename.videotrimmer.interfaces.K4LVideoListener;
import com.video.name.photo.videopename.videotrimmer.interfaces.TrimVideoListener;

public class VideoTrimmerActivity extends AppCompatActivity implements TrimVideoListener, K4LVideoListener {

    private K4LVideoTrimmer trimmer;
    private ProgressDialog progressDialog;
    private com.google.android.gms.ads.InterstitialAd interstitialAd;

    private void setupBannerAd() {
        MobileAds.a(this, "YOUR_ADMOB_APP_ID");
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequestBanner = new AdRequest.Builder().a();
        mAdView.a(adRequestBanner);
    }

    private void requestInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().b(AdRequest.a).b("").a();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Sends the result both as intent data and as the AppState.outputPath extra holding the URI's
     * path part, then finishes, so going back from the editor skips the trimmer.
     */
    @Override
    public void onTrimFinished(Uri uri) {
        progressDialog.cancel();
        Intent intent = new Intent(getApplicationContext(), EditVideoActivity.class);
        intent.setDataAndType(uri, "video/mp4");
        intent.putExtra(AppState.outputPath, uri.getPath());
        startActivity(intent);
        finish();
    }

    /**
     * The toast goes through runOnUiThread so it also works when this is called off the main
     * thread.
     */
    @Override
    public void onError(final String message) {
        progressDialog.cancel();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(VideoTrimmerActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onTrimStarted() {
        progressDialog.show();
    }

    /**
     * Cancels the dialog and tears down the trimmer view before the activity closes.
     */
    @Override
    public void cancelAction() {
        progressDialog.cancel();
        trimmer.destroy();
        finish();
    }

    @Override
    public void onVideoPrepared() {
        runOnUiThread(new PreparingToastRunnable());
    }

    /**
     * The unit id must be set before the first request; the listener, attached after that request,
     * requests another ad each time its callback fires.
     */
    public void setupInterstitialAd() {
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_ID");

        requestInterstitialAd();

        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void c() {
                requestInterstitialAd();
            }
        });
    }

    /**
     * finish() runs first in both branches, so the activity closes whatever state the interstitial
     * is in.
     */
    @Override
    public void onBackPressed() {
        if (interstitialAd.a()) {
            finish();
            interstitialAd.b();
        } else {
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_trimmer);
        setupBannerAd();

        Intent extraIntent = getIntent();
        String path = "";

        if (extraIntent != null) {
            path = extraIntent.getStringExtra(AppState.outputPath);
        }

        // Not cancelable, so the user cannot dismiss it during a trim; only the trimmer callbacks
        // close it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.trimming_progress));
        trimmer = findViewById(R.id.timeLine);
        int maxDuration;

        Uri uri = Uri.parse(path);
        MediaPlayer mediaPlayer = MediaPlayer.create(getApplicationContext(), uri);
        // null when the platform player cannot open the video, which then cannot be trimmed.
        if (mediaPlayer == null) {
            Toast.makeText(this, R.string.toast_cannot_retrieve_selected_video, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // getDuration gives milliseconds, or -1 when no duration is available. The player is
        // released at once because it was needed only for this value.
        maxDuration = mediaPlayer.getDuration();
        mediaPlayer.release();

        // Without the timeLine view no listeners are set, so no trim callbacks ever arrive.
        if (trimmer != null) {
            trimmer.setMaxDuration(maxDuration);
            trimmer.setOnTrimVideoListener(this);
            trimmer.setOnK4LVideoListener(this);
            trimmer.setVideoURI(Uri.parse(path));
            trimmer.setVideoInformationVisibility(true);
        }
        setupInterstitialAd();
    }

    /**
     * Posted by onVideoPrepared so the toast is shown from the UI thread.
     */
    class PreparingToastRunnable implements Runnable {
        @Override
        public void run() {
            Toast.makeText(VideoTrimmerActivity.this, "Video Preparing", Toast.LENGTH_SHORT).show();
        }
    }
}
