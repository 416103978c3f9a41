// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): nothing ever loads.
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad; none ever loads, so it is never shown. */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Same as setAdUnitId. */
    public void a(String adUnitId) {
    }

    /** Loads an ad: none comes. */
    public void loadAd(AdRequest request) {
    }

    /** Same as loadAd. */
    public void a(AdRequest request) {
    }

    /** Nothing is shown, so the listener is never told anything. */
    public void setAdListener(AdListener listener) {
    }

    /** Same as setAdListener. */
    public void a(AdListener listener) {
    }

    /** Whether an ad is loaded: never. */
    public boolean a() {
        return false;
    }

    /** Shows the loaded ad. */
    public void b() {
    }
}
