// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): every load answers "no fill".
package com.facebook.ads;

/** Told what becomes of a full-screen ad. */
public interface InterstitialAdListener extends AdListener {

    /** The ad is shown. */
    void d(Ad ad);

    /** The ad was closed. */
    void e(Ad ad);
}
