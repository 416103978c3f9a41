// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): every load answers "no fill".
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/** An ad the app lays out itself. Nothing loads, so it has no texts. */
public class NativeAd implements Ad {

    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /** Same as setAdListener. */
    public void a(NativeAdListener listener) {
        this.listener = listener;
    }

    /** Loads the ad. */
    public void i() {
        new NoFill(this) {
            @Override
            AdListener listener() {
                return listener;
            }
        }.post();
    }

    /** Whether the ad is no longer good to show. */
    public boolean j() {
        return false;
    }

    /** Whether an ad is loaded: never. */
    public boolean k() {
        return false;
    }

    /** Whether the ad has a call to action. */
    public boolean l() {
        return false;
    }

    /** Title. */
    public String n() {
        return null;
    }

    /** Body. */
    public String o() {
        return null;
    }

    /** Call-to-action label. */
    public String p() {
        return null;
    }

    /** Social context. */
    public String q() {
        return null;
    }

    /** Sponsored label. */
    public String r() {
        return null;
    }

    /** Forgets the views registered for interaction. */
    public void w() {
    }

    /** Makes the given views open the ad when clicked. */
    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView adIconView, List<View> clickableViews) {
    }

    /** Same as registerViewForInteraction. */
    public void a(View view, MediaView mediaView, AdIconView adIconView, List<View> clickableViews) {
    }
}
