/*
 * Plays a video whose path arrives as an intent extra and lets the user place a border frame,
 * image stickers, cropped photos and text stickers over it. When the user taps Done, it captures
 * the sticker layer as a bitmap scaled to the video's frame size. It then runs an FFmpeg command
 * built from the input and output paths, and on success opens the preview screen. The static
 * fields videoPath, outputPath, frameBitmap and overlayBitmap hold the editing result beyond this
 * instance. The text tab's callbacks share editMode, typeface and textColor, which the double-tap
 * handler, the Add Text reset and the Done handler each set or read. updateFrameLayout must run
 * after the video view has a size, so that the frame and sticker layers get the video view's
 * dimensions.
 */
package com.video.name.photo.videopename;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.FFmpegExecuteResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.video.name.photo.videopename.adapter.ColorAdapter;
import com.video.name.photo.videopename.adapter.FontStyleAdapter;
import com.video.name.photo.videopename.adapter.FrameAdapter;
import com.video.name.photo.videopename.adapter.StickerAdapter;
import com.video.name.photo.videopename.adapter.StickerThumbAdapter;
import com.video.name.photo.videopename.color.ColorPalette;
import com.video.name.photo.videopename.sticker.DrawableSticker;
import com.video.name.photo.videopename.sticker.Sticker;
import com.video.name.photo.videopename.sticker.StickerView;
import com.video.name.photo.videopename.sticker.TextSticker;
import com.video.name.photo.videopename.util.AppState;
import com.video.name.photo.videopename.util.AssetHelper;
import com.video.name.photo.videopename.util.BitmapUtils;
import com.video.name.photo.videopename.util.OverlayCommandBuilder;
import com.video.name.photo.videopename.util.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Each adapter callback it implements only forwards its position or colour to a private helper, so
 * behaviour changes belong in those helpers.
 */
public class EditVideoActivity extends BaseActivity implements FontStyleAdapter.OnFontSelectedListener, FrameAdapter.OnFrameSelectedListener, ColorAdapter.OnColorSelectedListener, StickerAdapter.OnStickerSelectedListener, StickerThumbAdapter.OnThumbSelectedListener {

    /**
     * Read in initViews from the intent extra keyed by AppState.outputPath; it is the source for
     * playback, for the frame-size probe and for the FFmpeg arguments.
     */
    public static String videoPath;
    /**
     * Set on each Done to a new mp4 name in StorageUtils' video directory; scanAndPreview checks
     * that this file exists before opening the preview.
     */
    public static String outputPath;
    /**
     * Static, so the bitmap outlives this instance. setFrame keeps it scaled to the video's frame
     * size, or null when no frame is chosen; initViews clears one left by an earlier editor.
     */
    public static Bitmap frameBitmap = null;
    /**
     * The sticker layer's drawing cache, passed to scaleBitmap with frameWidth and frameHeight on
     * each Done, before the FFmpeg arguments are built.
     */
    public static Bitmap overlayBitmap = null;
    ImageView playButton;
    RelativeLayout stickerTab;
    /**
     * Height in pixels of the frame that MediaMetadataRetriever returns in initViews; it stays 0
     * if that probe throws.
     */
    int frameHeight;
    /**
     * Destination for the gallery image copy; its path is handed to the crop screen through
     * AppState.filePath.
     */
    File tempPhotoFile;
    ColorAdapter colorAdapter;
    /**
     * Playback position in milliseconds, saved on pause (by tap or onPause) and restored by seekTo
     * on resume. It starts at 0.
     */
    int savedPosition;
    /**
     * The text sticker last double-tapped; Done writes the edited text back into this same object
     * while editMode is 1.
     */
    TextSticker editedTextSticker;
    ProgressDialog progressDialog;
    LinearLayout textDoneLayout;
    LinearLayout colorLayout;
    LinearLayout fontTypeLayout;
    ImageView frameView;
    StickerAdapter stickerMenuAdapter;
    StickerThumbAdapter stickerAdapter;
    TextSticker editingSticker;
    RecyclerView stickerRecycler;
    /**
     * Width partner of frameHeight; the two are taken from the same bitmap and used together for
     * every scaleBitmap call.
     */
    int frameWidth;
    EditText editText;
    RecyclerView colorRecycler;
    VideoView videoView;
    FloatingActionsMenu floatingMenu;
    RelativeLayout.LayoutParams frameLayoutParams;
    RecyclerView fontRecycler;
    StickerView stickerView;
    RecyclerView stickerMenuRecycler;
    RelativeLayout colorPanel;
    RecyclerView frameEffectRecycler;
    RelativeLayout textTab;
    FontStyleAdapter fontAdapter;
    /**
     * Passed by DoneClickListener as the code argument of runFfmpeg, and compared with that code
     * in onFailure, so the failure toast shows for that call. onActivityResult's parameter of the
     * same name hides this field inside that method.
     */
    int requestCode = 2;
    Activity activity = this;
    /**
     * Bitmaps of the current sticker category; a StickerThumbAdapter position indexes this list,
     * so list and adapter must be replaced together.
     */
    ArrayList<Bitmap> stickerBitmaps = new ArrayList<Bitmap>();
    /**
     * 0 means no colour was chosen; applyTextSticker then uses black.
     */
    int textColor = 0;
    /**
     * Set to 1 by Done, after which onResume no longer restarts the video.
     */
    int playbackState = 0;
    /**
     * 0 makes Done create and add a new TextSticker; 1 makes it update editedTextSticker in place.
     */
    int editMode = 0;
    /**
     * null means no font was picked; applyTextSticker then leaves the sticker's typeface
     * unchanged.
     */
    Typeface typeface = null;
    private AdView bannerAd;
    private AdView stickerBannerAd;
    private AdView textBannerAd;
    private InterstitialAd interstitialAd;

    /**
     * Obtained and given its binary in onCreate; runFfmpeg uses it when Done is tapped.
     */
    FFmpeg ffmpeg;

    /**
     * The full-size bitmap is shown on screen, but the static copy is the one scaled to the
     * video's pixel size. A null bitmap clears both.
     */
    private void setFrame(Bitmap bitmap) {
        if (bitmap == null) {

            frameView.setImageBitmap(null);
            frameBitmap = null;

        } else {
            frameView.setImageBitmap(bitmap);
            frameBitmap = BitmapUtils.scaleBitmap(bitmap, frameWidth, frameHeight);
        }
    }

    /**
     * The command runs asynchronously. The handler shows the progress dialog on start, puts each
     * progress line into it, and dismisses it on finish whatever the outcome. If a command is
     * already running, the exception is only printed, and no dialog or preview follows.
     */
    private void runFfmpeg(String cmd[], final int code) {
        try {

            ffmpeg.execute(cmd, new FFmpegExecuteResponseHandler() {


                @Override
                public void onFailure(String message) {
                    if (requestCode == code) {
                        Toast.makeText(EditVideoActivity.this, "Select Any Frame", Toast.LENGTH_SHORT).show();
                        Log.e("DataFFm", message);
                    }

                }

                @Override
                public void onStart() {
                    // Guards against calling show on a dialog that is already visible.
                    if (!progressDialog.isShowing()) {
                        progressDialog.setMessage("Processing...");
                        progressDialog.show();
                    }
                }

                @Override
                public void onProgress(String message) {
                    progressDialog.setMessage("Processing\n" + message);
                }

                @Override
                public void onSuccess(String message) {
                    scanAndPreview();
                }

                // Registers the new file with the media scanner so that other apps can see it,
                // then opens VideoPreviewActivity and finishes this editor. If the file is absent,
                // nothing happens here, and onFinish still dismisses the dialog.
                private void scanAndPreview() {
                    File toScan = new File(outputPath);
                    if (toScan.exists()) {
                        MediaScannerConnection.scanFile(getApplicationContext(),
                                new String[]{outputPath}, null,
                                null);
                        Intent intent = new Intent(getApplicationContext(), VideoPreviewActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }

                @Override
                public void onFinish() {
                    progressDialog.dismiss();
                }
            });
        } catch (FFmpegCommandAlreadyRunningException e) {
            // Handle if FFmpeg is already running
            e.printStackTrace();
        }
    }

    /**
     * The overlay views are sized to the video view before the bitmap is shown. Position 0 in the
     * frame list stands for no frame and clears any frame already set.
     */
    private void applyFrame(int position, Bitmap bitmap) {
        updateFrameLayout();

        // if first frame
        if (position == 0) {
            setFrame(null);
        } else {
            setFrame(bitmap);
        }
    }

    /**
     * The font file is loaded from the asset folder "font" under the name the font list gives for
     * this position. It is kept in the typeface field for Done, and with empty text it is ignored
     * and a toast asks for text.
     */
    private void setFont(int position) {
        String message = editText.getText().toString();
        if (message.equals("")) {

            Toast.makeText(activity, "Please enter text", Toast.LENGTH_SHORT).show();

        } else {
            Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "font" + File.separator + AssetHelper.getFontItems().get(position).getFileName());
            editText.setTypeface(typeface);
            this.typeface = typeface;
        }
    }

    /**
     * The position indexes the currently loaded category's bitmaps. The tab closes after each
     * pick, so one tap adds one sticker.
     */
    private void addSticker(int position) {
        stickerView.addSticker(new DrawableSticker(new BitmapDrawable(getResources(), stickerBitmaps.get(position))));
        stickerTab.setVisibility(View.GONE);
    }

    /**
     * Loads the chosen category's bitmaps from its asset path. A new thumbnail adapter is needed
     * because the field now refers to a different list object. The category menu then highlights
     * the chosen entry.
     */
    private void setStickerCategory(int position) {
        String assetPath = AssetHelper.getStickerCategories().get(position).getAssetPath();

        stickerBitmaps.clear();
        stickerBitmaps = AssetHelper.loadAssetBitmaps(activity, assetPath);

        stickerAdapter = new StickerThumbAdapter(activity, stickerBitmaps);
        stickerRecycler.setAdapter(stickerAdapter);

        stickerMenuAdapter.setSelectedPosition(position);
    }

    /**
     * Like setFont, it needs non-empty text; the colour is previewed on the EditText and stored
     * for Done.
     */
    private void setTextColor(int color) {
        String message = editText.getText().toString();
        if (message.equals("")) {

            Toast.makeText(activity, "Please enter text", Toast.LENGTH_SHORT).show();

        } else {
            editText.setTextColor(color);

            textColor = color;
        }
    }

    @Override
    public void onFrameSelected(int position, final Bitmap bitmap) {
        applyFrame(position, bitmap);
    }

    /**
     * Copies in 1024-byte chunks until read returns -1; it closes neither stream, so the caller
     * owns both.
     */
    public void copyStream(InputStream input, OutputStream output)
            throws IOException {

        byte[] buffer = new byte[1024]; // Adjust if you want
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }

    }

    @Override
    public void onFontSelected(int position) {
        setFont(position);
    }

    @Override
    public void onThumbSelected(int position) {
        addSticker(position);
    }

    @Override
    public void onStickerSelected(int position) {
        setStickerCategory(position);
    }

    @Override
    public void onColorSelected(int color) {
        setTextColor(color);
    }

    public void hideKeyboard() {
        // Posting defers the call until the current click has been dispatched, so it runs after
        // the listener that called it returns.
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        });
    }

    /**
     * Result 2 comes from the gallery picker: the image is copied to tempPhotoFile and the crop
     * screen is opened with 4. Result 4 adds AppState.bitmap, if present, as a drawable sticker.
     * Canceled results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2:
                    // Both streams are closed when the try block exits, including when an
                    // exception occurs; any failure is only logged, and the crop screen is not
                    // opened.
                    try (InputStream inputStream = getContentResolver().openInputStream(data.getData());
                         FileOutputStream fileOutputStream = new FileOutputStream(tempPhotoFile)) {
                        copyStream(inputStream, fileOutputStream);
                        cropImage();
                    } catch (Exception e) {
                        Log.e("image Errror", e.getMessage());
                    }
                    break;
                case 4:
                    if (AppState.bitmap != null)
                        stickerView.addSticker(new DrawableSticker(new BitmapDrawable(getResources(), AppState.bitmap)));
                    break;
            }
        }
    }

    /**
     * Back closes the sticker tab first, then the text tab, and only with both hidden leaves the
     * screen.
     */
    @Override
    public void onBackPressed() {
        if (stickerTab.getVisibility() == View.VISIBLE) {
            stickerTab.setVisibility(View.GONE);
        } else if (textTab.getVisibility() == View.VISIBLE) {
            textTab.setVisibility(View.GONE);
        } else {
            super.onBackPressed();

        }
    }

    /**
     * The content view must be set before loadBannerAd(0) looks up its container. The FFmpeg
     * binary starts loading before initViews, well ahead of any Done tap.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_video);
        loadBannerAd(0);
        loadFfmpeg();
        initViews();
        loadInterstitial();
    }

    @Override
    public void onPause() {
        // The position is saved before pausing so that onResume can seek back to it.
        savedPosition = videoView.getCurrentPosition();
        if (videoView.isPlaying()) {
            videoView.pause();
        }
        playButton.setVisibility(View.VISIBLE);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume also runs right after onCreate, when it seeks to 0 and starts again. After
        // Done, playbackState 1 keeps the video paused.
        if (playbackState != 1 && videoView != null) {
            videoView.seekTo(savedPosition);
            playButton.setVisibility(View.INVISIBLE);
            videoView.start();
        }
    }

    /**
     * Wires every view, adapter and listener, and measures the video. It must run before any tab,
     * tap or Done handler can fire, since they all use the fields it sets.
     */
    private void initViews() {

        videoPath = getIntent().getStringExtra(AppState.outputPath);


        floatingMenu = findViewById(R.id.floatingMenu);
        playButton = findViewById(R.id.ic_play);
        frameView = findViewById(R.id.mIvFrame);
        // Clears a frame bitmap kept in the static field by an earlier editor.
        frameBitmap = null;
        frameEffectRecycler = findViewById(R.id.recyclerFrameEffect);
        videoView = findViewById(R.id.videoView);
        Log.e("Data::", videoPath);
        videoView.setVideoPath(videoPath);
        videoView.start();
        playButton.setVisibility(View.GONE);
        videoView.setOnCompletionListener(new VideoCompletionListener());
        videoView.setOnErrorListener(new VideoErrorListener());

        frameEffectRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        frameEffectRecycler.setAdapter(new FrameAdapter(this, AssetHelper.loadBorderBitmaps(this)));
        frameEffectRecycler.setItemAnimator(new DefaultItemAnimator());

        progressDialog = new ProgressDialog(EditVideoActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setTitle(null);
        // The temporary photo goes to external storage when that storage is mounted, and to
        // app-private files otherwise.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
        } else {
            tempPhotoFile = new File(getFilesDir(), "temp_photo.jpg");
        }
        // The frame returned without a time argument gives the video's pixel size; for example,
        // 1920x1080 sets frameWidth 1920 and frameHeight 1080, the size every overlay is scaled
        // to.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            Bitmap bmp = retriever.getFrameAtTime();
            frameWidth = bmp.getWidth();
            frameHeight = bmp.getHeight();
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // A confirmed single tap waits until a double tap is ruled out, then toggles play and
        // pause.
        final GestureDetector gesture = new GestureDetector(getApplicationContext(),
                new PlayPauseTapListener());


        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gesture.onTouchEvent(event);
                // Returning true consumes every touch on the video view, so only the gesture
                // detector reacts to it.
                return true;
            }
        });


        findViewById(R.id.layBack).setOnClickListener(new BackClickListener());
        findViewById(R.id.layDone).setOnClickListener(new DoneClickListener());
        findViewById(R.id.addImage).setOnClickListener(new AddImageClickListener());
        findViewById(R.id.addSticker).setOnClickListener(new AddStickerClickListener());
        findViewById(R.id.addText).setOnClickListener(new AddTextClickListener());

        // init sticker tab
        stickerTab = findViewById(R.id.layStickerTab);
        stickerView = findViewById(R.id.stickerView);

        // init sticker category menu
        stickerMenuRecycler = findViewById(R.id.recyclerViewStickerMenu);
        stickerMenuRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

        stickerMenuAdapter = new StickerAdapter(activity, AssetHelper.getStickerCategories());
        stickerMenuRecycler.setAdapter(stickerMenuAdapter);

        // init sticker thumb
        stickerRecycler = findViewById(R.id.recyclerViewSticker);
        stickerRecycler.setLayoutManager(new GridLayoutManager(activity, 3));

        stickerBitmaps.clear();
        // The sticker grid starts on category 0, matching the menu's initial state.
        stickerBitmaps = AssetHelper.loadAssetBitmaps(activity, AssetHelper.getStickerCategories().get(0).getAssetPath());
        stickerAdapter = new StickerThumbAdapter(activity, stickerBitmaps);
        stickerRecycler.setAdapter(stickerAdapter);

        // The sticker layer must stay transparent so that the video under it remains visible and
        // the captured overlay has a clear background.
        stickerView.setBackgroundColor(Color.TRANSPARENT);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);

        stickerView.setOnStickerListener(new StickerView.OnStickerListener() {
            @Override
            public void onStickerAdded(Sticker sticker) {

            }

            @Override
            public void onStickerClicked(Sticker sticker) {

            }

            @Override
            public void onStickerDeleted(Sticker sticker) {

            }

            @Override
            public void onStickerDragFinished(Sticker sticker) {

            }

            @Override
            public void onStickerTouchedDown(Sticker sticker) {

            }

            @Override
            public void onStickerZoomFinished(Sticker sticker) {

            }

            @Override
            public void onStickerFlipped(Sticker sticker) {

            }

            // A double tap on a text sticker opens the text tab in edit mode and loads that
            // sticker's colour, text and typeface into the editor, so that Done writes them back
            // unchanged unless the user alters them.
            @Override
            public void onStickerDoubleTapped(Sticker sticker) {
                if (sticker instanceof TextSticker) {
                    editMode = 1;
                    editedTextSticker = (TextSticker) sticker;
                    textTab.setVisibility(View.VISIBLE);
                    fontRecycler.setVisibility(View.VISIBLE);
                    colorPanel.setVisibility(View.GONE);

                    // copy previous setting
                    textColor = editedTextSticker.getTextColor();
                    String message = editedTextSticker.getText();
                    typeface = editedTextSticker.getTypeface();

                    editText.setTextColor(textColor);
                    editText.setText(message);
                    // Places the cursor after the loaded text.
                    editText.setSelection(message.length());
                    editText.setTypeface(typeface);
                }

            }
        });

        // init text tab
        colorPanel = findViewById(R.id.relColor);
        // These views are looked up after the sticker listener is registered; that listener reads
        // them only when a double tap occurs.
        textTab = findViewById(R.id.layTextTab);
        editText = findViewById(R.id.editText);
        fontTypeLayout = findViewById(R.id.layFontType);
        colorLayout = findViewById(R.id.layColor);
        textDoneLayout = findViewById(R.id.layTextDone);

        fontRecycler = findViewById(R.id.recyclerViewFont);
        fontRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        fontAdapter = new FontStyleAdapter(activity, AssetHelper.getFontItems());
        fontRecycler.setAdapter(fontAdapter);

        colorRecycler = findViewById(R.id.recyclerViewColor);
        colorRecycler.setLayoutManager(new GridLayoutManager(activity, 6));
        colorAdapter = new ColorAdapter(activity, new ColorPalette());
        colorRecycler.setAdapter(colorAdapter);

        textDoneLayout.setOnClickListener(new View.OnClickListener() {

            // The tab always closes. With empty text nothing else happens, and editMode keeps its
            // value.
            private void applyTextSticker() {
                textTab.setVisibility(View.GONE);
                String message = editText.getText().toString();
                if (!message.equals("")) {

                    // text sticker
                    if (editMode == 0) {
                        // editMode chooses between a fresh sticker and the double-tapped one; both
                        // paths then get the same styling below.
                        editingSticker = new TextSticker(activity);
                    } else {
                        editingSticker = editedTextSticker;
                    }

                    editingSticker.setDrawable(ContextCompat.getDrawable(activity, R.drawable.xml_sticker_background));
                    editingSticker.setText(editText.getText().toString());
                    editingSticker.setAlignment(Layout.Alignment.ALIGN_CENTER);

                    if (typeface != null) {
                        editingSticker.setTypeface(typeface);
                    }

                    // Example: textColor 0 (no pick) gives black; a picked colour such as
                    // 0xFFFF0000 is applied as it is.
                    if (textColor != 0) {
                        editingSticker.setTextColor(textColor);
                    } else {
                        editingSticker.setTextColor(Color.BLACK);
                    }

                    // Runs after text, typeface and alignment are set, since those affect how the
                    // text fits.
                    editingSticker.fitText();

                    // add sticker
                    if (editMode == 0) {
                        // Only a newly created sticker is added; an edited one is already in the
                        // view.
                        stickerView.addSticker(editingSticker);
                    } else {
                        stickerView.replaceSticker(editedTextSticker);
                        // Add text resets it too. After this the next Done creates a new sticker.
                        editMode = 0;
                    }


                }
            }

            @Override
            public void onClick(View v) {
                hideKeyboard();

                applyTextSticker();


            }
        });

        // Shows the font list and hides the colour grid; the colour button below does the reverse,
        // so only one picker is visible at a time.
        fontTypeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideKeyboard();

                fontRecycler.setVisibility(View.VISIBLE);
                colorPanel.setVisibility(View.GONE);
            }
        });

        colorLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideKeyboard();

                colorPanel.setVisibility(View.VISIBLE);
                fontRecycler.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Request code 2 routes the chosen image to the copy step in onActivityResult.
     */
    private void pickImage() {
        Intent pickImage = new Intent(Intent.ACTION_PICK);
        pickImage.setType("image/*");
        startActivityForResult(pickImage, 2);
    }

    /**
     * The crop screen reads the path through the static AppState.filePath rather than the intent,
     * and request code 4 routes its result to the sticker step.
     */
    private void cropImage() {
        AppState.filePath = tempPhotoFile.getPath();
        startActivityForResult(new Intent(activity, ImageCutActivity.class), 4);
    }


    /**
     * Both a load failure reported through the callback and an unsupported device lead to the same
     * blocking dialog.
     */
    private void loadFfmpeg() {
        ffmpeg = FFmpeg.getInstance(getApplicationContext());
        try {
            ffmpeg.loadBinary(new LoadBinaryResponseHandler() {

                @Override
                public void onFailure() {
                    showUnsupportedDialog();
                }
            });
        } catch (FFmpegNotSupportedException e) {
            showUnsupportedDialog();
        }
    }

    private void showUnsupportedDialog() {
        // The dialog cannot be cancelled, so OK, which finishes the editor, is the only way out.
        new AlertDialog.Builder(EditVideoActivity.this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(getString(R.string.device_not_supported))
                .setMessage(getString(R.string.device_not_supported_message))
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .create()
                .show();

    }

    class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }

    /**
     * Runs only while both dimensions are still MATCH_PARENT (-1); the first call copies the video
     * view's current size, for example 1080x608, into one LayoutParams object shared by the frame
     * and sticker views. Later calls see non-negative sizes and change nothing.
     */
    private void updateFrameLayout() {
        frameLayoutParams = (RelativeLayout.LayoutParams) frameView.getLayoutParams();
        if (frameLayoutParams.width == -1 && frameLayoutParams.height == -1) {
            frameLayoutParams.width = videoView.getWidth();
            frameLayoutParams.height = videoView.getHeight();
            frameView.setLayoutParams(frameLayoutParams);
            stickerView.setLayoutParams(frameLayoutParams);
        }
    }

    /**
     * Pausing saves the position; resuming seeks back to it before starting.
     */
    private void togglePlayback() {
        if (videoView.isPlaying()) {
            playButton.setVisibility(View.VISIBLE);
            savedPosition = videoView.getCurrentPosition();
            videoView.pause();
        } else {
            playButton.setVisibility(View.GONE);
            videoView.seekTo(savedPosition);
            videoView.start();
        }
    }

    class DoneClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // The ad is shown only if one has already loaded; export continues either way.
            showInterstitial();
            playbackState = 1;

            if (videoView.isPlaying()) {
                videoView.pause();
                playButton.setVisibility(View.VISIBLE);
            }

            // The lock is on only while the cache is built and read, and is released right after.
            stickerView.setLocked(true);
            // The cache holds what the sticker view currently draws. Disabling the cache
            // afterwards lets the next Done build a new capture.
            stickerView.buildDrawingCache();
            Bitmap cacheBitmap = stickerView.getDrawingCache();
            stickerView.setDrawingCacheEnabled(false);
            stickerView.setLocked(false);

            // scale cacheBitmap
            overlayBitmap = BitmapUtils.scaleBitmap(cacheBitmap, frameWidth, frameHeight);

            // save video
            outputPath = StorageUtils.getVideoDirectory() + "/video_" + System.currentTimeMillis() + ".mp4";

            try {
                // If building the arguments throws IOException, the error is only printed and no
                // command starts, so the video stays paused and playbackState stays 1.
                runFfmpeg(OverlayCommandBuilder.buildOverlayArgs(videoPath, outputPath), requestCode);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    class PlayPauseTapListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Confirmed taps exclude the first tap of a double tap, so a double tap does not toggle
         * playback.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent ev) {
            togglePlayback();
            return true;
        }
    }

    class AddImageClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            pickImage();

        }
    }

    class AddStickerClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            showStickerTab();
        }

        /**
         * Sizes the overlay layers before the tab opens, collapses the floating menu, and replaces
         * the sticker tab's banner.
         */
        private void showStickerTab() {
            updateFrameLayout();
            stickerTab.setVisibility(View.VISIBLE);
            floatingMenu.collapse();
            loadBannerAd(1);

        }
    }


    class VideoErrorListener implements MediaPlayer.OnErrorListener {

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Returning false leaves the error unhandled, so MediaPlayer also calls the completion
            // listener.
            videoView.resume();
            return false;
        }
    }

    class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

        @Override
        public void onCompletion(MediaPlayer mp) {
            // Playback end is one of the points that sizes the overlay layers; savedPosition is
            // not reset here.
            updateFrameLayout();
            playButton.setVisibility(View.VISIBLE);
        }
    }

    class AddTextClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            resetTextInput();

        }

        /**
         * Clears the editor state, so Done adds a new sticker. A typeface of null and a colour of 0
         * mean the sticker keeps its font and gets black.
         */
        private void resetTextInput() {
            // editMode 0 ensures that a later Done adds a new sticker even after an earlier double
            // tap left it at 1.
            updateFrameLayout();
            editMode = 0;
            textTab.setVisibility(View.VISIBLE);
            editText.setText("");
            editText.setTextColor(Color.BLACK);
            editText.setTypeface(null, Typeface.NORMAL);
            typeface = null;
            textColor = 0;
            fontRecycler.setVisibility(View.VISIBLE);
            colorPanel.setVisibility(View.GONE);
            floatingMenu.collapse();
            loadBannerAd(2);

        }
    }

    //Interstitial Ad

    private void showInterstitial() {
        // When no ad has loaded yet, or the ad is null, nothing is shown.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            // Show the ad
            interstitialAd.show();
        }
    }


    private void loadInterstitial() {

        // Loaded once in onCreate; the dismissal callback loads the next ad, so a later Done can
        // show one again.
        interstitialAd = new InterstitialAd(getApplicationContext(), getResources().getString(R.string.interstitial_fb));
        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // load the next interstitial
                interstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("Interstitial Error:: ", adError.getErrorMessage() + " " + adError.getErrorCode());

            }
        });
        // loadAd
        interstitialAd.loadAd();
    }


    /**
     * 0 is the main banner from onCreate, 1 the sticker tab, 2 the text tab. Each call creates a
     * new ad view and puts it in its container; the tabs' calls replace the one there.
     */
    private void loadBannerAd(int adId) {
        // Only cases 1 and 2 empty their container first; case 0 runs once, from onCreate, and
        // adds to its container directly.
        switch (adId) {
            case 0:

                bannerAd = new AdView(getApplicationContext(), getResources().getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_90);
                LinearLayout layout = findViewById(R.id.banner_container);
                layout.addView(bannerAd);
                bannerAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("Banner Error:: ", adError.getErrorMessage() + " " + adError.getErrorCode());

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });
                bannerAd.loadAd();
                break;
            case 1:

                stickerBannerAd = new AdView(getApplicationContext(), getResources().getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);
                LinearLayout layoutSticker = findViewById(R.id.banner_containerSticker);
                layoutSticker.removeAllViews();
                layoutSticker.addView(stickerBannerAd);
                stickerBannerAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("Banner Error:: ", adError.getErrorMessage() + " " + adError.getErrorCode());

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });
                stickerBannerAd.loadAd();
                break;
            case 2:

                textBannerAd = new AdView(getApplicationContext(), getResources().getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);
                LinearLayout layoutText = findViewById(R.id.banner_containerText);
                layoutText.removeAllViews();
                layoutText.addView(textBannerAd);
                textBannerAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("Banner Error:: ", adError.getErrorMessage() + " " + adError.getErrorCode());

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });
                textBannerAd.loadAd();
                break;

        }
    }
}
