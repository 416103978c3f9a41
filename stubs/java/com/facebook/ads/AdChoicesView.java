// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): every load answers "no fill".
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** The "about this ad" mark of a native ad: an empty view. */
public class AdChoicesView extends View {

    /**
     * Ignores the ad and the expandable flag.
     */
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
