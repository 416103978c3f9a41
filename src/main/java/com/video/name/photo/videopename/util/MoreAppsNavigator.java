/*
 * Sends a view intent for the More_Apps_Url string resource and leaves the system to choose the
 * app that opens it; the caller's activity starts it.
 */
package com.video.name.photo.videopename.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.video.name.photo.videopename.R;

/**
 * Opens the maker's page of other apps, the same page as the exit dialog's More.
 */
public class MoreAppsNavigator {

    public static void openMoreApps(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(activity.getString(R.string.More_Apps_Url)));
        activity.startActivity(intent);
    }
}
