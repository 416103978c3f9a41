// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): every load answers "no fill".
package com.facebook.ads;

/** Why an ad did not load: a code and a message. */
public class AdError {

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The error code. */
    public int getErrorCode() {
        return code;
    }

    /** The error message. */
    public String getErrorMessage() {
        return message;
    }
}
