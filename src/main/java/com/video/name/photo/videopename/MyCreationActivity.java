/*
 * Lists the files in the app's video directory in a grid and opens a tapped one in an outside
 * video player, with Facebook banner and interstitial ads around it. onCreate sets the layout
 * first, so every later findViewById has views to find. It then starts the interstitial load,
 * builds the grid through initViews and loadVideos, and attaches the banner last. Leaving by the
 * back button or the back image both go through onBackPressed, which shows the interstitial if one
 * has finished loading. After each dismissal a new ad is requested for a later exit.
 */
package com.video.name.photo.videopename;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.video.name.photo.videopename.adapter.MyCreationAdapter;
import com.video.name.photo.videopename.model.VideoFile;

import java.io.File;
import java.util.ArrayList;

public class MyCreationActivity extends BaseActivity {

    GridView gridView;
    MyCreationAdapter adapter;
    /**
     * Backing list for the grid adapter, rebuilt from scratch on each loadVideos call; playVideo
     * indexes into it by grid position.
     */
    ArrayList<VideoFile> videoItems;
    /**
     * Stays null when the directory is missing; loadVideos reads it.
     */
    String[] fileNames = null;
    private AdView bannerAd;
    /**
     * Created in onCreate before the grid; showInterstitialAd checks both null and a finished
     * load, so a back press before the ad arrives just skips it.
     */
    private InterstitialAd interstitialAd;

    /**
     * Sets the layout's empty_list_view as the grid's empty view, so that placeholder shows
     * whenever loadVideos yields no entries.
     */
    private void initViews() {
        gridView = findViewById(R.id.gv_my_video);
        gridView.setEmptyView(findViewById(R.id.empty_list_view));
        findViewById(R.id.backImg).setOnClickListener(new BackClickListener());
        loadVideos();
    }

    /**
     * Builds one VideoFile per directory entry in the order File.list returns them, with nothing
     * filtered, so subdirectories are listed too.
     */
    private void loadVideos() {
        videoItems = new ArrayList<>();
        File file = new File(com.video.name.photo.videopename.util.StorageUtils.getVideoDirectory());
        // If the path is missing or is not a directory, fileNames is left untouched, and while it
        // is null the grid comes up empty.
        if (file.isDirectory()) {
            fileNames = file.list();
        }
        if (fileNames != null) {
            for (int i = 0; i < fileNames.length; i++) {
                // Example: an entry "clip.mp4" under directory D gives a path of D, the separator,
                // then "clip.mp4", with "clip.mp4" as the name.
                videoItems.add(new VideoFile(com.video.name.photo.videopename.util.StorageUtils.getVideoDirectory() + File.separator + fileNames[i], fileNames[i]));
            }
        }
        adapter = new MyCreationAdapter(this, videoItems);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new VideoItemClickListener());
    }

    /**
     * Only the dismissal callback does any work; loading failures are ignored, and the ad is then
     * simply never shown.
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
                // Requests the next ad as soon as the shown one closes.
                interstitialAd.loadAd();
            }
        });

        interstitialAd.loadAd();
    }

    public void loadBannerAd() {
        Resources resources = this.getResources();
        // Fixed 50-dp-high banner placed into banner_container; the listener is attached after
        // loadAd, but all of its callbacks are empty, so nothing depends on that order.
        bannerAd = new AdView(this, resources.getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();

        bannerAd.setAdListener(new AdListener() {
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
        });
    }

    public void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * The activity closes whether or not an ad was ready.
     */
    @Override
    public void onBackPressed() {
        showInterstitialAd();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        loadInterstitialAd();
        initViews();
        loadBannerAd();
    }


    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }

    class VideoItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            playVideo(position);
        }

        private void playVideo(int position) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Grid position indexes videoItems, the list the grid shows; a delete removes from it.
            String videoPath = videoItems.get(position).getPath();
            intent.setDataAndType(FileProvider.getUriForFile(MyCreationActivity.this, getPackageName() + ".provider", new File(videoPath)), "video/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        }
    }
}
