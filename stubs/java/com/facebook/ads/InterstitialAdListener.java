// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): every load answers "no fill".
package com.facebook.ads;

/** Told what becomes of a full-screen ad. */
public interface InterstitialAdListener extends AdListener {

    /** The ad is shown. */
    void onInterstitialDisplayed(Ad ad);

    /** The ad was closed. */
    void onInterstitialDismissed(Ad ad);
}
