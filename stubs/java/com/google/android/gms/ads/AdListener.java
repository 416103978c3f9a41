// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): nothing ever loads.
package com.google.android.gms.ads;

/** Told what becomes of an ad. */
public abstract class AdListener {

    /** The ad was closed. */
    public void c() {
    }
}
