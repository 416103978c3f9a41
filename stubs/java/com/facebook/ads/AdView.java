// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): every load answers "no fill".
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** A banner ad: an empty view. */
public class AdView extends View implements Ad {

    private AdListener listener;

    /**
     * Drops the placement id and size the real banner requests and sizes by.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /** An ad that never fills takes no room. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public void setAdListener(AdListener listener) {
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
}
