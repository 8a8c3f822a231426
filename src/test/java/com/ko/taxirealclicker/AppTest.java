/*
 * Base for the app's Robolectric tests. It resets the preferences singleton before each test and
 * offers helpers to launch MainActivity, read the shown screen after pending work runs, and click
 * a view in it.
 */
package com.ko.taxirealclicker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.ko.taxirealclicker.activity.MainActivity;
import com.ko.taxirealclicker.preferences.UserPreferences;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each test gets a new application, so the UserPreferences singleton, which keeps the first
 * context it is given, is dropped before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void dropPreferencesSingleton() throws Exception {
        // Uses reflection on the private static field "instance"; renaming that field in
        // UserPreferences breaks every test.
        Field instance = UserPreferences.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    protected static UserPreferences prefs() {
        return UserPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    protected static MainActivity startApp() {
        // setup runs create, start and resume, so home's transaction has been committed.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Runs what is posted now and returns the screen in MainActivity's container.
     */
    protected static Fragment shown(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    protected static void click(MainActivity activity, int id) {
        // The id must exist in the shown screen's view, or findViewById returns null.
        shown(activity).getView().findViewById(id).performClick();
    }
}
