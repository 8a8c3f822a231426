/*
 * Static helper that hides an activity's support action bar.
 */
package com.ko.taxirealclicker.controllers;

import android.content.Context;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

/**
 * Hides the support action bar of the activity behind a context.
 */
public final class StatusAndActionBarController {

    /**
     * Holds only static methods, so it is never instantiated.
     */
    private StatusAndActionBarController() {
    }

    /**
     * The context must be an AppCompatActivity; one without an action bar is left as it is.
     */
    public static void hideActionBar(Context context) {
        // The cast throws ClassCastException for a context that is not an AppCompatActivity, such
        // as an application context.
        ActionBar actionBar = ((AppCompatActivity) context).getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }
}
