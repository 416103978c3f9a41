// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): every load answers "no fill".
package com.facebook.ads;

/** Told what becomes of an ad. */
public interface AdListener {

    /** The ad did not load. */
    void onError(Ad ad, AdError adError);

    /** The ad loaded. */
    void onAdLoaded(Ad ad);

    /** The ad was clicked. */
    void onAdClicked(Ad ad);

    /** The ad was seen. */
    void onLoggingImpression(Ad ad);
}
