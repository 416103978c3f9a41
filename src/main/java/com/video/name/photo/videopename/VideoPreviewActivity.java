/*
 * Plays the video at EditVideoActivity.outputPath in a player sized to a 720x405 shape and offers
 * a share button and a home button, with a Facebook native ad and an interstitial on the screen.
 * onCreate starts both ad loads and then runs initViews. initViews deletes temporary working
 * folders, wires the video view to its controller and posts LayoutSetupRunnable. That runnable
 * sizes the layout once it has a width and only then sets the video path. onPause stores the
 * playback position in savedPosition, and initViews seeks there when it is positive before
 * starting playback.
 */
package com.video.name.photo.videopename;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.video.name.photo.videopename.videoplayer.UniversalMediaController;
import com.video.name.photo.videopename.videoplayer.UniversalVideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoPreviewActivity extends BaseActivity implements UniversalVideoView.VideoViewCallback {
    View videoLayout;
    UniversalVideoView videoView;
    /**
     * Computed by LayoutSetupRunnable from the measured layout width.
     */
    int videoHeight;
    UniversalMediaController mediaController;
    /**
     * Position from getCurrentPosition, recorded in onPause; zero means start from the beginning.
     */
    int savedPosition;
    private InterstitialAd interstitialAd;
    private NativeAd nativeAd;
    private LinearLayout nativeAdView;
    LinearLayout nativeAdContainer;


    /**
     * unregisterView first detaches any views tied to an earlier registration. The method then
     * inflates the ad layout into native_ad_container and puts the AdChoices view at index 0 of
     * its own container. It fills the text fields and registers the inflated view with its media
     * and icon views. Only the title and the call-to-action button are in the clickable list.
     */
    private void populateNativeAd(NativeAd nativeAd) {
        nativeAd.unregisterView();
        nativeAdContainer = findViewById(R.id.native_ad_container);
        nativeAdView = (LinearLayout) LayoutInflater.from(VideoPreviewActivity.this).inflate(R.layout.neative_ad, nativeAdContainer, false);
        nativeAdContainer.addView(nativeAdView);
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        com.facebook.ads.AdChoicesView adChoicesView = new com.facebook.ads.AdChoicesView(this, nativeAd, true);
        adChoicesContainer.addView(adChoicesView, 0);
        AdIconView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    private void initViews() {
        // Remove leftover temporary image and cut files
        File imageDirectory = new File(Environment.getExternalStorageDirectory() + "//VideoEffect/Image");
        File cutDirectory = new File(Environment.getExternalStorageDirectory() + "//VideoEffect/Cut");
        // Both deletions run when either folder exists, so deleteRecursively may be handed a path
        // that is missing.
        if (imageDirectory.exists() || cutDirectory.exists()) {
            com.video.name.photo.videopename.util.StorageUtils.deleteRecursively(imageDirectory);
            com.video.name.photo.videopename.util.StorageUtils.deleteRecursively(cutDirectory);
        }
        videoView = findViewById(R.id.videoView);
        mediaController = findViewById(R.id.media_controller);
        videoLayout = findViewById(R.id.video_layout);
        videoView.setMediaController(mediaController);
        updateVideoLayout();
        videoView.setVideoViewCallback(this);
        if (savedPosition > 0) {
            videoView.seekTo(savedPosition);
        }
        videoView.start();
        // layBack leads to InterAds through HomeClickListener, and layHome opens the share chooser
        // through ShareClickListener.
        findViewById(R.id.layBack).setOnClickListener(new HomeClickListener());
        findViewById(R.id.layHome).setOnClickListener(new ShareClickListener());
    }

    /**
     * The layout width is zero until the first layout pass, so sizing is posted to run afterwards
     * instead of running now.
     */
    private void updateVideoLayout() {
        videoLayout.post(new LayoutSetupRunnable());
    }

    private void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Dismissal does not reload, unlike MyCreationActivity, so this instance shows at most one
     * interstitial.
     */
    private void loadInterstitialAd() {

        interstitialAd = new InterstitialAd(getApplicationContext(), getResources().getString(R.string.interstitial_fb));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }
        });
        interstitialAd.loadAd();
    }


    public void loadNativeAd() {
        nativeAd = new NativeAd(this, "YOUR_FB_NATIVE_PLACEMENT_ID");
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // The identity check drops callbacks for any ad other than the one now held in the
                // field.
                if (nativeAd != null && nativeAd == ad) {
                    populateNativeAd(nativeAd);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });
        nativeAd.loadAd();
    }

    @Override
    public void onBackPressed() {
        showInterstitialAd();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_preview);
        loadNativeAd();
        loadInterstitialAd();
        initViews();
    }

    @Override
    protected void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * The position is saved only while playing, so pausing an already paused video keeps the
     * earlier saved value.
     */
    @Override
    public void onPause() {
        if (videoView != null && videoView.isPlaying()) {
            savedPosition = videoView.getCurrentPosition();
            videoView.pause();
        }
        super.onPause();
    }

    /**
     * The UniversalVideoView callbacks are required by the interface but do nothing here; pausing
     * is handled by the activity's own onPause().
     */
    @Override
    public void onPause(MediaPlayer mp) {

    }

    @Override
    public void onStart(MediaPlayer mp) {

    }

    @Override
    public void onBufferingStart(MediaPlayer mp) {

    }

    @Override
    public void onScaleChange(boolean isFullscreen) {

    }

    @Override
    public void onBufferingEnd(MediaPlayer mediaPlayer) {

    }

    class HomeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            goHome();
        }

        /**
         * CLEAR_TOP closes the activities above an InterAds already in the task instead of
         * stacking a new one, and finish() drops this screen as well.
         */
        private void goHome() {
            Intent homeIntent = new Intent(getApplicationContext(), InterAds.class);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(homeIntent);
            finish();
        }
    }

    class ShareClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            shareVideo();
        }

        /**
         * Shares the same file the player shows, as a content URI with a read grant. The try
         * covers only building and starting the chooser, so a failure in getUriForFile above it is
         * not caught.
         */
        private void shareVideo() {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("video/mp4");
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(VideoPreviewActivity.this, getPackageName() + ".provider", new File(EditVideoActivity.outputPath)));
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                Intent intent = Intent.createChooser(share, "Share via");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    class LayoutSetupRunnable implements Runnable {
        @Override
        public void run() {
            // Height follows the width at a 720x405 aspect ratio
            videoHeight = (int) (videoLayout.getWidth() * (float) 405 / (float) 720);
            ViewGroup.LayoutParams params = videoLayout.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = videoHeight;
            videoLayout.setLayoutParams(params);
            // The path is set only after the size is applied, so the view prepares the video at
            // its final dimensions.
            videoView.setVideoPath(EditVideoActivity.outputPath);
            videoView.requestFocus();
        }
    }
}
