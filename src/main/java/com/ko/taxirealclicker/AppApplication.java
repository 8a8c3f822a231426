/*
 * Creates one shared bold sans-serif typeface when the process starts and hands it out statically,
 * so views can use it without making their own; it is null until onCreate runs.
 */
package com.ko.taxirealclicker;

import android.app.Application;
import android.graphics.Typeface;

/**
 * Application named in the manifest. It makes the app's typeface once, when the process starts;
 * no font file ships with the app, so a bold system typeface serves.
 */
public final class AppApplication extends Application {
    private static Typeface sAppTypeface;

    @Override
    public void onCreate() {
        super.onCreate();
        sAppTypeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
    }

    public static Typeface getAppTypeface() {
        return sAppTypeface;
    }
}
