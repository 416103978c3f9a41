/*
 * Acts as a launcher screen with three tiles. The first opens the system video chooser and passes
 * the picked file to VideoTrimmerActivity, the second opens MyCreationActivity, and the third
 * opens a more-apps page; the first two pass through a permission check before acting. onCreate
 * wires the tiles, then starts the interstitial, banner and native ads and posts a Volley request.
 * The JSON reply to that request triggers a version check and fills a horizontal three-row grid of
 * promoted apps through the inner AppAdapter. The native ad stays in a field so a delayed handler
 * task can redraw it, and onDestroy clears that handler.
 */
package com.video.name.photo.videopename;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.MediaView;
import com.google.android.gms.ads.AdRequest;
import com.video.name.photo.videopename.util.AppState;
import com.video.name.photo.videopename.util.MoreAppsNavigator;
import com.video.name.photo.videopename.videotrimmer.util.VideoUriUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InterAds extends AppCompatActivity
{
    /**
     * Current native ad. Both the load listener and the delayed refresh read this field, so a
     * callback from an ad that is no longer stored here returns early.
     */
    private com.facebook.ads.NativeAd nativeAd;
    /**
     * Backing list shared with AppAdapter. The adapter keeps this same reference, and fetchAppList
     * appends to it without clearing it first.
     */
    public ArrayList<VideoItem> apps;
    RecyclerView recyclerView;
    LinearLayout startLayout,moreLayout,rateLayout;
    /**
     * Chooses what openPickerOrCreations does: 0 opens the video chooser and 1 opens
     * MyCreationActivity. A tile click sets it before the permission check, because the permission
     * callback may reach performPrimaryAction later and reads it then.
     */
    int pickerMode;
    private AdView bannerAd;
    private LinearLayout nativeAdView;
    /**
     * Main-thread handler for the delayed native-ad redraw. onDestroy removes all its callbacks so
     * the posted task cannot touch views after the activity is gone.
     */
    private final Handler refreshHandler = new Handler();

    AppAdapter adapter;
    com.google.android.gms.ads.InterstitialAd interstitialAd;
    private LinearLayout nativeAdContainer;
    private static final String TAG = InterAds.class.getSimpleName();


     private String currentVersion;
    private String serverUrl = "http://adserver.example/inter_ad/admin/db_fun.php";
    /**
     * Converts the content Uri to a path with VideoUriUtils and passes it to VideoTrimmerActivity
     * under the AppState.outputPath key.
     */
    private void openVideoTrimmer(Uri selectedUri) {

        Intent intent = new Intent(InterAds.this, VideoTrimmerActivity.class);
        intent.putExtra(AppState.outputPath, VideoUriUtils.getPath(InterAds.this, selectedUri));

        startActivity(intent);
    }

    /**
     * Rebuilds the native ad UI on every call. It unregisters the ad from old views, inflates a
     * fresh layout into the container, replaces the AdChoices view and fills the text fields.
     * Because it starts with unregisterView and removeAllViews, calling it again from the refresh
     * task does not stack duplicate views or registrations.
     */
    private void showNativeAd(com.facebook.ads.NativeAd nativeAd) {
        nativeAd.unregisterView();

        nativeAdContainer = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(InterAds.this);
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.neative_ad, nativeAdContainer, false);
        nativeAdContainer.removeAllViews();
        nativeAdContainer.addView(nativeAdView);


        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        adChoicesContainer.removeAllViews();
        com.facebook.ads.AdChoicesView adChoicesView = new com.facebook.ads.AdChoicesView(InterAds.this, nativeAd, true);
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
        // INVISIBLE rather than GONE, so the button keeps its space in the layout when the ad has
        // no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Done last, after the fields are filled and the layout is attached. Only the title and
        // the call-to-action button are passed as clickable; the media and icon views go in as
        // separate arguments.
        nativeAd.registerViewForInteraction(nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Compares the installed versionName with the server value as floats. For example, installed
     * "1.4" against online "1.5" gives 1.4 < 1.5, so the dialog appears. A null or empty server
     * value skips the comparison. A value Float cannot parse, such as "1.2.3", throws
     * NumberFormatException, which is caught and logged, so no dialog appears.
     */
    public void checkForUpdate(String finalversion) {
        try {
            // The network reply can arrive after the user has exited, so no dialog is built for a
            // finishing activity.
            if(InterAds.this.isFinishing())
                return;

            currentVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
            Log.e("currentversion", currentVersion + " - online:"+finalversion);
            if(finalversion != null && !finalversion.isEmpty())
            {
                if (Float.valueOf(currentVersion) < Float.valueOf(finalversion)) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(getString(R.string.app_name));
                    builder.setMessage("New Update available! Do you want to update your app?");
                    builder.setPositiveButton("YES",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface dialog,
                                        int id) {

                                    dialog.dismiss();
                                    // Opens this app's market listing through a chooser. NEW_TASK
                                    // is set on the chooser intent itself.
                                    Intent shareIntent = Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())), "Share via");
                                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(shareIntent);
                                }
                            });
                    builder.setNegativeButton("NO",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface dialog,
                                        int id) {
                                    dialog.dismiss();

                                }
                            });
                    builder.show();

                }
                else
                    Log.e("Ver: post els","ok"+finalversion);
            }

        } catch (PackageManager.NameNotFoundException | NumberFormatException e) {
            e.printStackTrace();
            Log.e("Ver: catch",e.getMessage());

        }
    }
    /**
     * Posts the task and package form fields and parses a JSON reply with top-level success,
     * ad_type, myver and a response object. All four are read before any branch, so a reply
     * missing any of them throws JSONException, which is only printed; the version check is then
     * skipped too. When success is 1 the version check runs first. After that, ad_type 0 reads
     * response.interad_apps and ad_type 1 reads response.featured_apps, mapping each item to a
     * VideoItem.
     */
    private void fetchAppList(){
        StringRequest stringRequest = new StringRequest(Request.Method.POST, serverUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response::", response);

                        JSONObject jObj = null;

                        try {
                            jObj = new JSONObject(response);
                            Log.e("jObj_AppURL", String.valueOf(jObj));

                            JSONObject jsonObject = jObj.getJSONObject("response");
                            int success = jObj.getInt("success");
                            int adType = jObj.getInt("ad_type");
                            String finalversion = jObj.getString("myver");

                            if(success == 1)
                            {
                                checkForUpdate(finalversion);
                            }
                            if(success == 1 && adType == 0){

                                JSONArray jsonArray = jsonObject.getJSONArray("interad_apps");
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject appJson = jsonArray.getJSONObject(i);

                                    VideoItem listItem = new VideoItem();
                                    listItem.setPath(appJson.getString("img_url"));
                                    listItem.setName(appJson.getString("title"));
                                    // The package name is stored in the title field. bindAppItem
                                    // reads getTitle to build the market link and shows getName as
                                    // the label.
                                    listItem.setTitle(appJson.getString("package"));

                                    apps.add(listItem);
                                }

                                adapter = new AppAdapter(InterAds.this, apps);
                                // With HORIZONTAL orientation the span count 3 sets the number of
                                // rows. Seven apps therefore fill three columns, and the last
                                // column holds one.
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(InterAds.this, 3, GridLayoutManager.HORIZONTAL, false);

                                //set the layoutmanager
                                recyclerView.setLayoutManager(gridLayoutManager);

                                //set the itemanimator
                                recyclerView.setItemAnimator(new DefaultItemAnimator());
                                recyclerView.setAdapter(adapter);
                            }
                            else if(success == 1 && adType == 1)
                            {

                                JSONArray jsonArray = jsonObject.getJSONArray("featured_apps");
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject appJson = jsonArray.getJSONObject(i);

                                    VideoItem listItem = new VideoItem();
                                    listItem.setPath(appJson.getString("img_url"));
                                    listItem.setName(appJson.getString("title"));
                                    listItem.setTitle(appJson.getString("package"));

                                    apps.add(listItem);
                                }

                                adapter = new AppAdapter(InterAds.this, apps);
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(InterAds.this, 3, GridLayoutManager.HORIZONTAL, false);

                                //set the layoutmanager
                                recyclerView.setLayoutManager(gridLayoutManager);

                                //set the itemanimator
                                recyclerView.setItemAnimator(new DefaultItemAnimator());
                                recyclerView.setAdapter(adapter);
                            }
                            else
                            {
                                // Reached when success is not 1, and also when success is 1 but
                                // ad_type is neither 0 nor 1.
                                recyclerView.setVisibility(View.GONE);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and server errors are only logged. The grid keeps whatever it
                        // showed, which is empty on the first load.
                        Log.e("erorr::", error.toString());
                    }
                }
        ) {

            // Volley calls this when it builds the POST body, and sends these pairs form-encoded.
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("task", "get_interad_apps_new");
                params.put("package", getPackageName());

                return params;
            }
        };
        // The first attempt times out at 30000 ms. The one retry runs with 30000 + 30000 × 1.0 =
        // 60000 ms, so the error listener can fire after about 90 seconds.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));

        // A new request queue is created on every call.
        Volley.newRequestQueue(this).add(stringRequest);
    }

    /**
     * Shared entry point for both permission paths of the two tiles. It defers to
     * openPickerOrCreations; the API 16 target matches setTypeAndNormalize used there.
     */
    @TargetApi(16)
    private void performPrimaryAction() {

        openPickerOrCreations();
    }

    private void openPickerOrCreations() {

        if (pickerMode == 0) {
            Intent intent = new Intent();
            intent.setTypeAndNormalize("video/*") ;
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // The chooser's result returns to onActivityResult under request code 12.
            startActivityForResult(Intent.createChooser(intent, "Select Video"), 12);

        } else if (pickerMode == 1) {

            // Uses the application context. An intent started this way still goes into the current
            // task because it names an explicit activity class.
            Intent intent = new Intent(getApplicationContext(), MyCreationActivity.class);
            startActivity(intent);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {

        // Handles only request code 12 with RESULT_OK; a cancelled chooser returns a different
        // result code and is ignored. A result with no data Uri shows a toast instead of starting
        // the trimmer.
        if (resultCode == RESULT_OK && requestCode == 12) {
            Uri selectedUri = returnedIntent.getData();

            if (selectedUri != null) {
                openVideoTrimmer(selectedUri);
            } else {
                Toast.makeText(this, R.string.toast_cannot_retrieve_selected_video, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void loadBannerAd() {
        Resources res = getResources();
        // The placement ID comes from the facebook_banner string resource. The view is added to
        // banner_container before loading so it can render once filled.
        bannerAd = new AdView(InterAds.this, res.getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout mParentView = findViewById(R.id.banner_container);

        mParentView.addView(bannerAd);

        bannerAd.loadAd();
        // Every callback body is empty, so a failed load leaves the banner area blank and nothing
        // retries it.
        bannerAd.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad failed to load
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded
            }
        });
    }

    /**
     * Custom dialog with three actions: rate opens the store page, more opens the More_Apps_Url
     * resource, and yes finishes the activity. Tapping outside the dialog or pressing back only
     * dismisses it, so the yes action is the only one that ends the activity here.
     */
    public void showExitDialog() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(InterAds.this);
        View mView = getLayoutInflater().inflate(R.layout.alert_dailogbox, null);

        mBuilder.setView(mView);
        TextView mRate = mView.findViewById(R.id.mRate);

        TextView mMore = mView.findViewById(R.id.mMore);
        TextView mYes = mView.findViewById(R.id.mYes);

        mRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = Intent.createChooser(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getPackageName())), "Share via");
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(shareIntent);
            }
        });

        mMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(getResources().getString(R.string.More_Apps_Url)));
                startActivity(intent);
            }
        });

        mYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBuilder.create().show();
       
    }  

    /**
     * Creates the interstitial, sets its unit id and starts the first load. It then installs a
     * listener whose overridden callback calls requestInterstitial again, so the same object is
     * reloaded rather than recreated.
     */
    public void initInterstitial() {
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
        requestInterstitial();
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void c() {
                requestInterstitial();
            }
        });

    }

    /**
     * Builds a fresh request on every call and loads it into the shared interstitialAd field, so
     * initInterstitial must have created that object first.
     */
    private void requestInterstitial(){
        AdRequest adRequest = new AdRequest.Builder()
                .b(AdRequest.a)
                .b("")
                .a();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Creates the native ad, loads it and schedules one redraw. onAdLoaded ignores a callback
     * whose ad is not the current field value, so an older ad is never drawn over a newer one. All
     * other events are only logged.
     */
    public void loadNativeAd() {
        nativeAd = new com.facebook.ads.NativeAd(InterAds.this,"YOUR_FACEBOOK_NATIVE_PLACEMENT_ID");

        nativeAd.setAdListener(new com.facebook.ads.NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                showNativeAd(nativeAd);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Native ad impression logged!");
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e(TAG, "Native ad finished downloading all assets.");
            }
        });

        nativeAd.loadAd();
        // Scheduled right after loadAd rather than on success, so the timer runs whether or not
        // the load works.
        scheduleNativeRefresh();
    }
    /**
     * Posts a single task 900000 ms (15 × 60 × 1000) later. The task redraws the current ad only
     * if it is loaded and not invalidated, and it does not reschedule itself, so each loadNativeAd
     * call produces at most one redraw.
     */
    private void scheduleNativeRefresh() {
        // Shows the native ad again after 15 minutes
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (nativeAd != null && nativeAd.isAdLoaded()) {

                    if (nativeAd.isAdInvalidated()) {
                        return;
                    }
                    showNativeAd(nativeAd);
                }
            }
        }, 900000);
    }
    /**
     * The null check covers a back press before initInterstitial has assigned the field.
     */
    public void showInterstitial(){
        if(interstitialAd != null){
            if(interstitialAd.a()){
                interstitialAd.b();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inter_ads);
        android.support.v7.app.AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // Requests runtime permissions only on Android 6.0 and above. The request is made only
        // when camera access is denied, and it asks for camera plus both storage permissions under
        // request code 101.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (android.support.v4.content.ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
            }
        }

         apps = new ArrayList<>();
        recyclerView = findViewById(R.id.recycler_app);


        startLayout = findViewById(R.id.tStart);
        moreLayout = findViewById(R.id.tMore);
        rateLayout = findViewById(R.id.tRate);

        // Computed once at creation and captured as final, so a permission granted later does not
        // change it. While it is false, every click takes the else branch and makes the
        // callback-based call.
        final boolean hasPermission = cn.ezandroid.ezpermission.a_2.a(cn.ezandroid.ezpermission.b.i).a(getApplicationContext());
        startLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before branching because performPrimaryAction may run later from the
                // callback below.
                pickerMode = 0;
                if (hasPermission) {
                    performPrimaryAction();
                } else {
                    cn.ezandroid.ezpermission.a_2.a(cn.ezandroid.ezpermission.b.i).a(getApplicationContext(), new cn.ezandroid.ezpermission.c() {
                        @Override
                        public void a(cn.ezandroid.ezpermission.b permission) {
                            // Only this override continues to the picker. The other two are empty,
                            // so in those cases the tap has no visible effect.
                            performPrimaryAction();
                        }

                        @Override
                        public void a(cn.ezandroid.ezpermission.b permission, boolean never) {

                        }

                        @Override
                        public void a() {

                        }

                    });
                }
            }
        });

        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MoreAppsNavigator.openMoreApps(InterAds.this);
            }
        });

        // This tile sets pickerMode 1, so after the permission path it opens MyCreationActivity.
        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerMode = 1;
                if (hasPermission) {
                    performPrimaryAction();
                } else {
                    cn.ezandroid.ezpermission.a_2.a(cn.ezandroid.ezpermission.b.i).a(getApplicationContext(), new PermissionCallback());
                }
            }
            // Named local class with the same shape as the start tile's anonymous callback. Only
            // the override that takes one permission argument continues.
            class PermissionCallback implements cn.ezandroid.ezpermission.c {

                @Override
                public void a() {
                }

                @Override
                public void a(cn.ezandroid.ezpermission.b permission) {
                    performPrimaryAction();
                }

                @Override
                public void a(cn.ezandroid.ezpermission.b permission, boolean never) {
                }
            }
        });

        // Ad setup and the app request come after all listeners are wired. Their results arrive
        // later through callbacks on the main thread.
        initInterstitial();
        loadBannerAd();
        loadNativeAd();

        fetchAppList(); // app list api.
    }

    /**
     * Does not call super, so back never closes the activity directly; the exit dialog's yes
     * action finishes it. The interstitial is shown first if its own checks pass, then the dialog
     * is opened.
     */
    @Override
    public void onBackPressed() {
        showInterstitial();
        showExitDialog();

    }

    @Override
    protected void onDestroy() {
        // Removes every pending runnable, including the native redraw, before the activity is torn
        // down.
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Grid adapter over the same list instance that fetchAppList fills. Each cell shows a name and
     * an image and opens that package's market page on tap.
     */
    public class AppAdapter extends RecyclerView.Adapter {

        Context context;
        ArrayList<VideoItem> apps;

        public AppAdapter(Context context, ArrayList<VideoItem> apps) {
            this.context = context;
            this.apps = apps;
        }

        @Override
        public int getItemCount() {
            // Reads the current size of the shared list.
            return apps.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateItemView(parent, viewType);
        }

        public AppViewHolder inflateItemView(ViewGroup parent, int viewType) {

            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the root layout params from app_adpt are not applied
            // and RecyclerView supplies defaults.
            View view = layoutInflater.inflate(R.layout.app_adpt,null);
            return new AppViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            bindAppItem((AppViewHolder) holder, position);
        }

        public void bindAppItem(AppViewHolder holder, int position) {

            // Declared final so the click listener below can capture the item for this position.
            final VideoItem item = apps.get(position);
            holder.appName.setText(item.getName());

            // Loads the remote img_url into the icon with a center crop and a thumbnail at 10%
            // size first. The launcher icon is shown until the image arrives.
            Glide.with(this.context)
                    .load(item.getPath())
                    .centerCrop()
                    .thumbnail(0.1f)
                    .placeholder(R.mipmap.ic_launcher)
                    .into(holder.appIcon);

            // A new listener is set on every bind, replacing the one left from the item this
            // recycled holder showed before.
            holder.appContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any exception while starting the chooser is caught and discarded, so a
                    // failed tap simply does nothing.
                    try
                    {
                        Intent shareIntent = Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + item.getTitle())), "Share via");
                        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(shareIntent);
                    }
                    catch(Exception e)
                    {
                        e.toString();
                    }

                }
            });


        }

        /**
         * Looks up the three views once per inflated cell so bindAppItem avoids repeated
         * findViewById calls. appContainer, with id App, is the tap target.
         */
        public class AppViewHolder extends RecyclerView.ViewHolder {
            public ImageView appIcon;
            public TextView appName ;
            public LinearLayout appContainer;
            public AppViewHolder(View itemView) {
                super(itemView);
                appIcon = itemView.findViewById(R.id.appimg);
                appName = itemView.findViewById(R.id.appname);
                appContainer = itemView.findViewById(R.id.App);
            }
        }
    }
}
