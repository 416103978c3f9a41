// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): every load answers "no fill".
package com.facebook.ads;

/**
 * Told what becomes of an ad. Callers override the error callback under either name,
 * onError or a(Ad, AdError), so both exist and both are called.
 */
public interface AdListener {

    /** The ad loaded. */
    void a(Ad ad);

    /** The ad was clicked. */
    void b(Ad ad);

    /** The ad was seen. */
    void c(Ad ad);

    /** The ad did not load. */
    default void onError(Ad ad, AdError adError) {
    }

    /** The ad did not load (the other name). */
    default void a(Ad ad, AdError adError) {
    }
}
