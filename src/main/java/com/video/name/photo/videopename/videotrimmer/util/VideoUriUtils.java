/*
 * Resolves a video Uri to a file path, reading file Uris directly and asking the content resolver
 * for all others.
 */
package com.video.name.photo.videopename.videotrimmer.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Turns the Uri of a picked video into the file path that the trim and edit screens read.
 */
public class VideoUriUtils {

    /**
     * A file Uri gives its path, a content Uri the file behind it (its _data column); null when
     * the resolver knows no file for it.
     */
    public static String getPath(Context context, Uri uri) {
        // The scheme is compared without regard to case, so FILE matches too.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            // An empty result leaves null; getColumnIndexOrThrow throws when the provider has no
            // such column. The cursor is closed once read.
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
            cursor.close();
        }
        return path;
    }
}
