// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): every load answers "no fill".
package com.facebook.ads;

import android.content.Context;

/** A full-screen ad. */
public class InterstitialAd implements Ad {

    private InterstitialAdListener listener;

    /**
     * Keeps neither context nor placement id, which the real SDK uses to request the ad.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Loads the ad. */
    public void loadAd() {
        new NoFill(this) {
            @Override
            AdListener listener() {
                return listener;
            }
        }.post();
    }

    /** Destroys the ad. */
    public void destroy() {
    }

    /** Whether an ad is loaded: never. */
    public boolean isAdLoaded() {
        return false;
    }

    /** Shows the ad; there is none, so false. */
    public boolean show() {
        return false;
    }
}
