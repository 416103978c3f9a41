// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): nothing ever loads.
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad; none ever loads, so it is never shown. */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    /**
     * Drops the unit id, which the real class keeps for loading.
     */
    public void setAdUnitId(String adUnitId) {
    }

    /** Loads an ad: none comes. */
    public void loadAd(AdRequest request) {
    }

    /** Nothing is shown, so the listener is never told anything. */
    public void setAdListener(AdListener listener) {
    }

    /** Whether an ad is loaded: never. */
    public boolean a() {
        return false;
    }

    /** Shows the loaded ad. */
    public void b() {
    }
}
