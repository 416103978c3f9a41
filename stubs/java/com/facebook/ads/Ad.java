// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): every load answers "no fill".
package com.facebook.ads;

/** Any ad: what listeners are told about. */
public interface Ad {
}
