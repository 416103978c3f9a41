/*
 * Static fields that hold a shared input path, a bitmap and an output path.
 */
package com.video.name.photo.videopename.util;

import android.graphics.Bitmap;

public class AppState {

    public static String filePath = "";
    public static Bitmap bitmap = null;
    public static String outputPath = "";
}
