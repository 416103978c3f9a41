// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): every load answers "no fill".
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * The answer to every load: posted to the main thread, as the service answers later, to the
 * listener set by then (callers may set it after loading).
 */
abstract class NoFill implements Runnable {

    private static final AdError NO_FILL = new AdError(1001, "No fill");

    private final Ad ad;

    NoFill(Ad ad) {
        this.ad = ad;
    }

    /** The ad's listener when the answer arrives. */
    abstract AdListener listener();

    void post() {
        new Handler(Looper.getMainLooper()).post(this);
    }

    @Override
    public void run() {
        listener().onError(ad, NO_FILL);
    }
}
