// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): every load answers "no fill".
package com.facebook.ads;

/** Banner sizes. */
public class AdSize {

    /** A 50 dp high banner. */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    /** A 90 dp high banner. */
    public static final AdSize BANNER_HEIGHT_90 = new AdSize();

    /**
     * Carries no dimensions, unlike SDK sizes.
     */
    private AdSize() {
    }
}
