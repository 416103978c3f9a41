// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): every load answers "no fill".
package com.facebook.ads;

/** Told what becomes of a native ad. */
public interface NativeAdListener extends AdListener {

    /** The ad's pictures are downloaded. */
    void onMediaDownloaded(Ad ad);
}
