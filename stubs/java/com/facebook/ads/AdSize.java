// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): every load answers "no fill".
package com.facebook.ads;

/** Banner sizes. */
public class AdSize {

    /** A 50 dp high banner. */
    public static final AdSize c = new AdSize();

    /** A 90 dp high banner. */
    public static final AdSize d = new AdSize();

    private AdSize() {
    }
}
