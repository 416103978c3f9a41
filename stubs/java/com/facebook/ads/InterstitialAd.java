// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): every load answers "no fill".
package com.facebook.ads;

import android.content.Context;

/** A full-screen ad. */
public class InterstitialAd implements Ad {

    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Same as setAdListener. */
    public void a(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Loads the ad. */
    public void a() {
        new NoFill(this) {
            @Override
            AdListener listener() {
                return listener;
            }
        }.post();
    }

    /** Destroys the ad. */
    public void b() {
    }

    /** Whether an ad is loaded: never. */
    public boolean c() {
        return false;
    }

    /** Shows the ad; there is none, so false. */
    public boolean d() {
        return false;
    }
}
