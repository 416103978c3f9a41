// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): every load answers "no fill".
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/** An ad the app lays out itself. Nothing loads, so it has no texts. */
public class NativeAd implements Ad {

    private NativeAdListener listener;

    /**
     * Stores neither context nor placement id, which the SDK's NativeAd uses to request the ad.
     */
    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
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

    /** Whether the ad is no longer good to show. */
    public boolean isAdInvalidated() {
        return false;
    }

    /** Whether an ad is loaded: never. */
    public boolean isAdLoaded() {
        return false;
    }

    /** Whether the ad has a call to action. */
    public boolean hasCallToAction() {
        return false;
    }

    /** Title. */
    public String getAdvertiserName() {
        return null;
    }

    /** Body. */
    public String getAdBodyText() {
        return null;
    }

    /** Call-to-action label. */
    public String getAdCallToAction() {
        return null;
    }

    /** Social context. */
    public String getAdSocialContext() {
        return null;
    }

    /** Sponsored label. */
    public String getSponsoredTranslation() {
        return null;
    }

    /** Forgets the views registered for interaction. */
    public void unregisterView() {
    }

    /** Makes the given views open the ad when clicked. */
    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView adIconView, List<View> clickableViews) {
    }
}
