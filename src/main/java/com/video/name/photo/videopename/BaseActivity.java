package com.video.name.photo.videopename;

import android.support.v7.app.AppCompatActivity;

/**
 * Common base of the editor, preview and My Creation screens.
 */
public class BaseActivity extends AppCompatActivity {
}
