// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): nothing ever loads.
package com.google.android.gms.ads;

import android.content.Context;

/** Starts the ad service. */
public class MobileAds {

    /** Starts the service for the given app id: nothing to start. */
    public static void a(Context context, String appId) {
    }
}
