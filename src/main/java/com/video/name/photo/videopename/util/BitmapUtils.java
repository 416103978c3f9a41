/*
 * Bitmap helpers for stretching a bitmap to a given size, drawing one bitmap on top of another,
 * and writing a bitmap to a file as PNG.
 */
package com.video.name.photo.videopename.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * Scales the bitmap to the given width and height.
     */
    public static Bitmap scaleBitmap(Bitmap background, int bmpWidth, int bmpHeight) {

        // Width and height are scaled independently, so the aspect ratio is not kept; for example,
        // 200x100 into 100x100 gives factors of 0.5 and 1.0.
        Bitmap finalBmp = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(finalBmp);
        Matrix transformation = new Matrix();
        float factorWidth = ((float) bmpWidth) / (float) background.getWidth();
        float factorHeight = ((float) bmpHeight) / (float) background.getHeight();
        transformation.setScale(factorWidth, factorHeight);
        Paint paint = new Paint();
        canvas.drawBitmap(background, transformation, paint);
        return finalBmp;

    }


    /**
     * The result has bmp1's size and config. bmp2 is drawn unscaled at the top-left, so any part
     * of it beyond bmp1's bounds is clipped.
     */
    public static Bitmap overlayBitmap(Bitmap bmp1, Bitmap bmp2) {

        Bitmap result = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bmp1, new Matrix(), null);
        canvas.drawBitmap(bmp2, 0, 0, null);
        return result;
    }

    /**
     * Rejects a null bitmap or path with IllegalArgumentException, creates the file if it is
     * missing, and overwrites any existing content.
     */
    public static File saveBitmap(Bitmap bmp, String path) throws IOException {
        if (bmp == null) {
            throw new IllegalArgumentException("Image should not be null");
        }else if (path == null) {
            throw new IllegalArgumentException("File path should not be null");
        }
        File file = new File(path);
        if (file.exists() == false) {
            file.createNewFile();
        }
        FileOutputStream os = new FileOutputStream(file);
        if (bmp != null && os != null) {
            BufferedOutputStream bos = new BufferedOutputStream(os);

            // PNG is a loss less format, the compression factor (100) is ignored
            bmp.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.close();
            os.close();
        }
        return file;
    }
}
