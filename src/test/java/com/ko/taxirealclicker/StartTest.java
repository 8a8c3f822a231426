/*
 * Walks the launch path and every button on home in one test. The manifest's launcher must be
 * MainActivity, home must show the preset credit, and each in-app screen must open with back
 * returning home. The two games must start their activities, and back on home must finish.
 */
package com.ko.taxirealclicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.ko.taxirealclicker.activity.MainActivity;
import com.ko.taxirealclicker.activity.bubbleshot.LevelMenuActivity;
import com.ko.taxirealclicker.activity.circular.IntroCircularActivity;
import com.ko.taxirealclicker.fragment.AccessorizeFragment;
import com.ko.taxirealclicker.fragment.HomeFragment;
import com.ko.taxirealclicker.fragment.QuizFragment;
import com.ko.taxirealclicker.fragment.UpgradesFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTest {

    @Test
    public void launcherOpensHomeWhoseButtonsOpenEveryScreen() {
        // Set before launch so home's first showCredit reads it.
        prefs().setCredit("250");
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        assertTrue(shown(activity) instanceof HomeFragment);
        assertEquals("Credit: 250", ((TextView) activity.findViewById(R.id.credit_tv)).getText().toString());

        click(activity, R.id.shop_btn);
        assertTrue(shown(activity) instanceof AccessorizeFragment);
        activity.onBackPressed();
        // Clicking quiz works only because back from the shop put home back in the container.
        click(activity, R.id.quiz_btn);
        assertTrue(shown(activity) instanceof QuizFragment);
        activity.onBackPressed();
        click(activity, R.id.upgrades_btn);
        assertTrue(shown(activity) instanceof UpgradesFragment);
        assertTrue(activity.getSupportActionBar().isShowing());

        // Back is not used from upgrades; home is selected directly so its buttons are there
        // again.
        activity.getMainFragmentManager().selectHomeFrag();
        click(activity, R.id.bubble_btn);
        // getNextStartedActivity removes the intent it returns, so the next check sees only the
        // circular game's start.
        assertEquals(LevelMenuActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity, R.id.circular_btn);
        assertEquals(IntroCircularActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
