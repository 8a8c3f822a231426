/*
 * Plain stand-in for Google Mobile Ads' AdSize, which no registry serves here.
 */
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * Holds no width or height, unlike the library's BANNER.
     */
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
