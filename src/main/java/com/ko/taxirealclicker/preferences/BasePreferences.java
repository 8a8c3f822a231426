/*
 * Gives subclasses typed read and write helpers over one Android SharedPreferences file, named by
 * UserPreferences.USER_PREFERENCES and opened in private mode from the stored Context on each
 * call. Each read passes the caller's default, and each write makes a one-key edit. getPref,
 * getEditor and commitPref give lower-level access to any named file and a synchronous save.
 */
package com.ko.taxirealclicker.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.Serializable;

public class BasePreferences implements Serializable {
    private Context mCtx;

    /**
     * Keeps this context for the object's lifetime; every read and write opens the file through
     * it.
     */
    protected BasePreferences(Context context) {
        mCtx = context;
    }

    /**
     * Returns defaultValue when the key is absent; if the key holds a value of another type, the
     * platform call throws ClassCastException instead.
     */
    protected boolean readBooleanPref(String prefName, boolean defaultValue) {
        SharedPreferences pref = mCtx.getSharedPreferences(UserPreferences.USER_PREFERENCES, Context.MODE_PRIVATE);

        return pref.getBoolean(prefName, defaultValue);
    }

    protected long readLongPref(String prefName, long defaultValue) {
        SharedPreferences pref = mCtx.getSharedPreferences(UserPreferences.USER_PREFERENCES, Context.MODE_PRIVATE);

        return pref.getLong(prefName, defaultValue);
    }

    protected int readIntPref(String prefName, int defaultValue) {
        SharedPreferences pref = mCtx.getSharedPreferences(UserPreferences.USER_PREFERENCES, Context.MODE_PRIVATE);

        return pref.getInt(prefName, defaultValue);
    }

    protected String readStringPref(String prefName, String defaultValue) {
        SharedPreferences pref = mCtx.getSharedPreferences(UserPreferences.USER_PREFERENCES, Context.MODE_PRIVATE);

        return pref.getString(prefName, defaultValue);
    }

    /**
     * apply updates the in-memory values at once and returns without a result, so a failed disk
     * write is not reported to the caller.
     */
    protected void writeIntPref(String prefName, int value) {
        SharedPreferences pref = mCtx.getSharedPreferences(UserPreferences.USER_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(prefName, value);
        editor.apply();
    }

    protected void writeStringPref(String prefName, String value) {
        SharedPreferences pref = mCtx.getSharedPreferences(UserPreferences.USER_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(prefName, value);
        editor.apply();
    }

    protected void writeLongPref(String prefName, long value) {
        SharedPreferences pref = mCtx.getSharedPreferences(UserPreferences.USER_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(prefName, value);
        editor.apply();
    }

    protected void writeFloatPref(String prefName, float value) {
        SharedPreferences pref = mCtx.getSharedPreferences(UserPreferences.USER_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putFloat(prefName, value);
        editor.apply();
    }

    protected void writeBooleanPref(String prefName, boolean value) {
        SharedPreferences pref = mCtx.getSharedPreferences(UserPreferences.USER_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(prefName, value);
        editor.apply();
    }

    protected SharedPreferences.Editor getEditor(SharedPreferences preferences) {
        return preferences.edit();
    }

    /**
     * Unlike the other helpers, this opens the file named by prefName, not the USER_PREFERENCES
     * file.
     */
    protected SharedPreferences getPref(String prefName) {
        return mCtx.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    /**
     * commit writes to disk on the calling thread and returns whether it succeeded; that result is
     * dropped here.
     */
    protected void commitPref(SharedPreferences.Editor editor) {
        editor.commit();
    }
}
