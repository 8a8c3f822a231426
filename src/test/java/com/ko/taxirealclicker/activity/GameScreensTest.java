/*
 * Each test launches MainActivity, clicks a home button and builds the target activity from the
 * exact intent home started. It then checks what that screen does: the level menu records the
 * picked level and starts the bubble game, and the circular intro shows the stored high score and
 * starts its game.
 */
package com.ko.taxirealclicker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ko.taxirealclicker.AppTest;
import com.ko.taxirealclicker.R;
import com.ko.taxirealclicker.activity.bubbleshot.BubbleShootActivity;
import com.ko.taxirealclicker.activity.bubbleshot.LevelMenuActivity;
import com.ko.taxirealclicker.activity.circular.CircularActivity;
import com.ko.taxirealclicker.activity.circular.IntroCircularActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The level menu and the circular intro, each opened as home opens it.
 */
public class GameScreensTest extends AppTest {

    private static Intent openFromHome(int button) {
        MainActivity home = startApp();
        click(home, button);
        // Returns the started intent, not an activity; the caller builds the activity from it.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void aLevelTapStoresItsFlagAndStartsTheBubbleGame() {
        LevelMenuActivity menu = Robolectric.buildActivity(LevelMenuActivity.class,
                openFromHome(R.id.bubble_btn)).setup().get();

        menu.findViewById(R.id.imageButton3).performClick();

        // The tap writes the level into LevelMenuActivity's static fields and a stored flag before
        // starting the game.
        assertEquals(3, LevelMenuActivity.selected);
        assertEquals("THREE", LevelMenuActivity.levelSelected);
        assertTrue(prefs().getLevelThreeShooting(false));
        assertEquals(BubbleShootActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theIntroShowsTheHighScoreAndPlayStartsTheGameWithoutHistory() {
        // Stored before the intro is created, so its label shows 42.
        prefs().setCircularGameHighScores(42);
        IntroCircularActivity intro = Robolectric.buildActivity(IntroCircularActivity.class,
                openFromHome(R.id.circular_btn)).setup().get();
        assertEquals("High score: 42", ((TextView) intro.findViewById(R.id.highscore_tv)).getText().toString());

        intro.findViewById(R.id.playButton).performClick();

        Intent started = shadowOf(intro).getNextStartedActivity();
        assertEquals(CircularActivity.class.getName(), started.getComponent().getClassName());
        // assertEquals on the flags means NO_HISTORY is the only flag set.
        assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY, started.getFlags());
        assertTrue(intro.isFinishing());
    }
}
