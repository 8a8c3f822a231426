/*
 * Exposes each user setting as a getter and setter pair over the shared preferences file, passing
 * a fixed key to the BasePreferences helpers. Instances come only from getInstance, which creates
 * one on the first call and reuses it after that. The Context passed first is therefore the one
 * every later read and write uses. Keys cover accessory flags, per-level shooting flags, casino
 * and slots values such as bet, credit and winnings, tutorial and greeting flags, sound, and game
 * progress and scores. Getters take the value to return when the key was never written.
 */
package com.ko.taxirealclicker.preferences;

import android.content.Context;

@SuppressWarnings("unused")
public final class UserPreferences extends BasePreferences {
    /**
     * Name of the one preferences file that every BasePreferences helper and clearUserPreferences
     * open. Changing it points all reads at a new, empty file, so saved settings would read back
     * as defaults.
     */
    public static final String USER_PREFERENCES = "preferences";

    /**
     * Set on the first getInstance call and kept for the life of the process, together with the
     * Context it was built with.
     */
    private static UserPreferences instance;

    /**
     * Each key string is the name under which a flag is stored, and a value saved under an old
     * string can't be read once the string changes. Keep them as they stand, even where they
     * differ from the constant name.
     */
    private static final String ACCESSORIZE_TOP_HAT = "top_hat";
    private static final String ACCESSORIZE_UNICORN = "unicorn_hat";
    private static final String ACCESSORIZE_BLACK_HAT = "black_hat";
    private static final String ACCESSORIZE_PARTY = "party_hat";
    private static final String ACCESSORIZE_PICACHU = "picachu_hat";
    private static final String ACCESSORIZE_YELLOW_HAIRBOW = "yellow_hairbow_hat";
    private static final String ACCESSORIZE_BLUE_HAIRBOW = "blue_hairbow";
    private static final String ACCESSORIZE_RED_CAP = "red_cap";
    private static final String ACCESSORIZE_GLASSES = "glasses_hat";
    private static final String CASINO_ATTENDANCE = "casino_attendance";
    private static final String COMBATS_TUTORIAL_DIALOG = "combats_tutorial_dialog";
    private static final String SHOW_ONCE_GREETINGS = "once_greetings";
    private static final String PROGRESS_2048 = "progress_2048";

    /**
     * Only the first call's context is used; later calls ignore their argument and return the same
     * object.
     */
    public static UserPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new UserPreferences(context);
        }
        return instance;
    }

    /**
     * Returns defaultValue when the flag was never written, so getTopHat(false) on a fresh install
     * gives false; the other accessory getters follow the same rule.
     */
    public boolean getTopHat(boolean defaultValue) {
        return super.readBooleanPref(ACCESSORIZE_TOP_HAT, defaultValue);
    }

    public void setTopHat(boolean value) {
        super.writeBooleanPref(ACCESSORIZE_TOP_HAT, value);
    }

    public boolean getUnicorn(boolean defaultValue) {
        return super.readBooleanPref(ACCESSORIZE_UNICORN, defaultValue);
    }

    public void setUnicorn(boolean value) {
        super.writeBooleanPref(ACCESSORIZE_UNICORN, value);
    }

    public boolean getBlackHat(boolean defaultValue) {
        return super.readBooleanPref(ACCESSORIZE_BLACK_HAT, defaultValue);
    }

    public void setBlackHat(boolean value) {
        super.writeBooleanPref(ACCESSORIZE_BLACK_HAT, value);
    }

    public boolean getParty(boolean defaultValue) {
        return super.readBooleanPref(ACCESSORIZE_PARTY, defaultValue);
    }

    private static final String SPOT_ON_HIGH_SCORE = "SPOT_ON_HIGH_SCORE";

    /**
     * Overwrites the stored score without comparing, so keeping only the highest value is up to
     * the caller.
     */
    public void setSpotOnHighScore(int value) {
        super.writeIntPref(SPOT_ON_HIGH_SCORE, value);
    }

    public void setParty(boolean value) {
        super.writeBooleanPref(ACCESSORIZE_PARTY, value);
    }

    public boolean getPicachu(boolean defaultValue) {
        return super.readBooleanPref(ACCESSORIZE_PICACHU, defaultValue);
    }

    public void setPicachu(boolean value) {
        super.writeBooleanPref(ACCESSORIZE_PICACHU, value);
    }

    public boolean getYellowHairbow(boolean defaultValue) {
        return super.readBooleanPref(ACCESSORIZE_YELLOW_HAIRBOW, defaultValue);
    }

    public void setYellowHairbow(boolean value) {
        super.writeBooleanPref(ACCESSORIZE_YELLOW_HAIRBOW, value);
    }

    public boolean getBlueHairbow(boolean defaultValue) {
        return super.readBooleanPref(ACCESSORIZE_BLUE_HAIRBOW, defaultValue);
    }

    public void setBlueHairbow(boolean value) {
        super.writeBooleanPref(ACCESSORIZE_BLUE_HAIRBOW, value);
    }

    public boolean getRedCap(boolean defaultValue) {
        return super.readBooleanPref(ACCESSORIZE_RED_CAP, defaultValue);
    }

    public void setRedCap(boolean value) {
        super.writeBooleanPref(ACCESSORIZE_RED_CAP, value);
    }

    public boolean getGlasses(boolean defaultValue) {
        return super.readBooleanPref(ACCESSORIZE_GLASSES, defaultValue);
    }

    public void setGlasses(boolean value) {
        super.writeBooleanPref(ACCESSORIZE_GLASSES, value);
    }

    public int getProgress2048(int defaultValue) {
        return super.readIntPref(PROGRESS_2048, defaultValue);
    }

    public void setProgress2048(int value) {
        super.writeIntPref(PROGRESS_2048, value);
    }

    /**
     * Attendance is stored as a plain int; any counting is done by the caller reading, changing
     * and writing it back.
     */
    public int getCasinoAttendance(int defaultValue) {
        return super.readIntPref(CASINO_ATTENDANCE, defaultValue);
    }

    public void setCasinoAttendance(int value) {
        super.writeIntPref(CASINO_ATTENDANCE, value);
    }

    /**
     * Public keys for per-level shooting flags, each paired with a getter and setter below; for
     * example, setLevelThreeShooting(true) stores true under THREE.
     */
    public static final String LEVEL_ONE = "ONE";
    public static final String LEVEL_TWO = "TWO";
    public static final String LEVEL_THREE = "THREE";
    public static final String LEVEL_FOUR = "FOUR";
    public static final String LEVEL_FIVE = "FIVE";
    public static final String LEVEL_SIX = "SIX";
    public static final String LEVEL_SEVEN = "SEVEN";
    public static final String LEVEL_EIGHT = "EIGHT";
    public static final String LEVEL_NINE = "NINE";
    public static final String LEVEL_TEN = "TEN";

    /**
     * Reads the flag stored under LEVEL_ONE; a level never written returns defaultValue.
     */
    public boolean getLevelOneShooting(boolean defaultValue) {
        return super.readBooleanPref(LEVEL_ONE, defaultValue);
    }

    public boolean getLevelTwoShooting(boolean defaultValue) {
        return super.readBooleanPref(LEVEL_TWO, defaultValue);
    }

    public boolean getLevelThreeShooting(boolean defaultValue) {
        return super.readBooleanPref(LEVEL_THREE, defaultValue);
    }

    public boolean getLevelFourShooting(boolean defaultValue) {
        return super.readBooleanPref(LEVEL_FOUR, defaultValue);
    }

    public boolean getLevelFiveShooting(boolean defaultValue) {
        return super.readBooleanPref(LEVEL_FIVE, defaultValue);
    }

    public boolean getLevelSixShooting(boolean defaultValue) {
        return super.readBooleanPref(LEVEL_SIX, defaultValue);
    }

    public boolean getLevelSevenShooting(boolean defaultValue) {
        return super.readBooleanPref(LEVEL_SEVEN, defaultValue);
    }

    public boolean getLevelEightShooting(boolean defaultValue) {
        return super.readBooleanPref(LEVEL_EIGHT, defaultValue);
    }

    public boolean getLevelNineShooting(boolean defaultValue) {
        return super.readBooleanPref(LEVEL_NINE, defaultValue);
    }

    public boolean getLevelTenShooting(boolean defaultValue) {
        return super.readBooleanPref(LEVEL_TEN, defaultValue);
    }

    public void setLevelOneShooting(boolean value) {
        super.writeBooleanPref(LEVEL_ONE, value);
    }

    public void setLevelTwoShooting(boolean value) {
        super.writeBooleanPref(LEVEL_TWO, value);
    }

    public void setLevelThreeShooting(boolean value) {
        super.writeBooleanPref(LEVEL_THREE, value);
    }

    public void setLevelFourShooting(boolean value) {
        super.writeBooleanPref(LEVEL_FOUR, value);
    }

    public void setLevelFiveShooting(boolean value) {
        super.writeBooleanPref(LEVEL_FIVE, value);
    }

    public void setLevelSixShooting(boolean value) {
        super.writeBooleanPref(LEVEL_SIX, value);
    }

    public void setLevelSevenShooting(boolean value) {
        super.writeBooleanPref(LEVEL_SEVEN, value);
    }

    public void setLevelEightShooting(boolean value) {
        super.writeBooleanPref(LEVEL_EIGHT, value);
    }

    public void setLevelNineShooting(boolean value) {
        super.writeBooleanPref(LEVEL_NINE, value);
    }

    public void setLevelTenShooting(boolean value) {
        super.writeBooleanPref(LEVEL_TEN, value);
    }

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private UserPreferences(Context context) {
        super(context);
    }

    public void setCombatsTutorialDialog(boolean value) {
        super.writeBooleanPref(COMBATS_TUTORIAL_DIALOG, value);
    }

    public boolean getCombatsTutorialDialog(boolean defaultValue) {
        return super.readBooleanPref(COMBATS_TUTORIAL_DIALOG, defaultValue);
    }

    public void setShowOnceGreetings(boolean value) {
        super.writeBooleanPref(SHOW_ONCE_GREETINGS, value);
    }

    public boolean getShowOnceGreetings(boolean defaultValue) {
        return super.readBooleanPref(SHOW_ONCE_GREETINGS, defaultValue);
    }

    /**
     * Clears the whole shared file through the given context, wiping every key of this class,
     * including credit, bet and the accessory flags.
     */
    public void clearUserPreferences(Context context) {
        // commit saves before returning, and the singleton stays usable; afterwards every getter
        // returns its defaultValue until its key is written again.
        context.getSharedPreferences(UserPreferences.USER_PREFERENCES, Context.MODE_PRIVATE).edit().clear().commit();
    }

    private static final String GAME_PREFERENCES_CURRENT_QUESTION = "current_question";
    public static final String CIRCULAR_GAME_HIGH_SCORES = "circular_game_high_scores";

    /**
     * Stores the question index as an int, and getCurrentQuestion returns defaultValue until the
     * first write.
     */
    public void setCurrentQuestion(int value) {
        super.writeIntPref(GAME_PREFERENCES_CURRENT_QUESTION, value);
    }

    public int getCurrentQuestion(int defaultValue) {
        return super.readIntPref(GAME_PREFERENCES_CURRENT_QUESTION, defaultValue);
    }

    /**
     * Keys for slots state: bet and winnings are ints and credit is a String, so each must be read
     * with its matching getter.
     */
    private static final String CURRENT_BET = "mCurrentBet";
    private static final String CREDIT = "mCredit";
    private static final String WINNINGS = "mWinnings";
    private static final String SOUND = "sound";

    public int getCurrentBet(int defaultValue) {
        return super.readIntPref(CURRENT_BET, defaultValue);
    }

    /**
     * Credit is kept as text rather than a number, so callers convert it on both read and write.
     */
    public String getCredit(String defaultValue) {
        return super.readStringPref(CREDIT, defaultValue);
    }

    public int getWinnings(int defaultValue) {
        return super.readIntPref(WINNINGS, defaultValue);
    }

    public void setSound(boolean value) {
        super.writeBooleanPref(SOUND, value);
    }

    public void setCurrentBet(int value) {
        super.writeIntPref(CURRENT_BET, value);
    }

    public void setCredit(String value) {
        super.writeStringPref(CREDIT, value);
    }

    public void setWinnings(int value) {
        super.writeIntPref(WINNINGS, value);
    }

    public boolean getSound(boolean defaultValue) {
        return super.readBooleanPref(SOUND, defaultValue);
    }

    /**
     * Unlike the other getters, the default is fixed at 0 when no score was saved.
     */
    public int getCircularGameHighScores() {
        return super.readIntPref(CIRCULAR_GAME_HIGH_SCORES, 0);
    }

    /**
     * Overwrites without comparing to the stored value.
     */
    public void setCircularGameHighScores(int highScores) {
        super.writeIntPref(CIRCULAR_GAME_HIGH_SCORES, highScores);
    }
}
