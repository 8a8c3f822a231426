/*
 * Plain stand-in for Google Mobile Ads' AdRequest, which no registry serves here. A request
 * carries nothing, and nothing is ever loaded with it.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    public static final String DEVICE_ID_EMULATOR = "emulator";

    private AdRequest() {
    }

    public static final class Builder {
        /**
         * Drops the id; the library records it as a test device.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
