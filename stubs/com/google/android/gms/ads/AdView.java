/*
 * Plain stand-in for Google Mobile Ads' banner view, which no registry serves here. It is an empty
 * view: no ad is ever loaded into it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public final class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    /**
     * Ignores the size; the library's view keeps it for its ad.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }
}
