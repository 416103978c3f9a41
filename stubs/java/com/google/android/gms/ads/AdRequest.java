// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): nothing ever loads.
package com.google.android.gms.ads;

/** A request for an ad. */
public class AdRequest {

    /** The test device name of an emulator. */
    public static final String a = "EMULATOR";

    private AdRequest() {
    }

    /** Builds requests. */
    public static class Builder {

        /** Adds a test device; only the service cared. */
        public Builder b(String deviceId) {
            return this;
        }

        /** Builds the request. */
        public AdRequest a() {
            return new AdRequest();
        }
    }
}
