/*
 * Checks that UserPreferences setters write under fixed keys in the SharedPreferences file named
 * USER_PREFERENCES, with matching types. The getters give the values back, and
 * clearUserPreferences returns every getter to its default.
 */
package com.ko.taxirealclicker.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.ko.taxirealclicker.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class UserPreferencesTest extends AppTest {

    @Test
    public void valuesComeBackWithTheirTypesUntilClearWipesThem() {
        UserPreferences prefs = prefs();
        prefs.setCredit("1500.75");
        prefs.setCurrentBet(3);
        prefs.setSpotOnHighScore(7);
        prefs.setRedCap(true);
        prefs.setLevelTenShooting(true);

        // Mode 0 is MODE_PRIVATE. Reading the raw file proves the keys and types: the credit is a
        // string, the bet and spot-on high score are ints, and the flags are booleans.
        SharedPreferences file = RuntimeEnvironment.getApplication()
                .getSharedPreferences(UserPreferences.USER_PREFERENCES, 0);
        assertEquals("1500.75", file.getString("mCredit", null));
        assertEquals(3, file.getInt("mCurrentBet", 0));
        assertEquals(7, file.getInt("SPOT_ON_HIGH_SCORE", 0));
        assertTrue(file.getBoolean("red_cap", false));
        assertTrue(file.getBoolean(UserPreferences.LEVEL_TEN, false));
        // Each getter's argument is the default, so these assert stored values and not the
        // fallbacks.
        assertEquals("1500.75", prefs.getCredit("0"));
        assertEquals(3, prefs.getCurrentBet(0));
        assertTrue(prefs.getRedCap(false));

        prefs.clearUserPreferences(RuntimeEnvironment.getApplication());

        // After clearing, every getter falls back to its argument, and the circular high scores
        // read 0.
        assertEquals("0", prefs.getCredit("0"));
        assertEquals(0, prefs.getCurrentBet(0));
        assertFalse(prefs.getRedCap(false));
        assertFalse(prefs.getLevelTenShooting(false));
        assertEquals(0, prefs.getCircularGameHighScores());
    }
}
