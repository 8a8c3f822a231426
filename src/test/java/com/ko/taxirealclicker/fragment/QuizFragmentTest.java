/*
 * Drives the quiz screen from home, with the question counter and credit kept in preferences. A
 * right answer adds 100 and a wrong one takes 100, each advancing the stored question number. Past
 * the end both answer buttons are disabled, and the Russian locale loads Russian questions. The
 * pick sound plays through Robolectric's shadow media player.
 */
package com.ko.taxirealclicker.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.ko.taxirealclicker.AppTest;
import com.ko.taxirealclicker.R;
import com.ko.taxirealclicker.activity.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

public class QuizFragmentTest extends AppTest {

    @Before
    public void describePickSound() {
        // The shadow player needs media info for any data source it is given; this supplies a
        // default for all of them.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
    }

    private static MainActivity openQuiz() {
        MainActivity activity = startApp();
        click(activity, R.id.quiz_btn);
        return activity;
    }

    private static String question(MainActivity activity) {
        TextSwitcher switcher = shown(activity).getView().findViewById(R.id.TextSwitcher_QuestionText);
        return ((TextView) switcher.getCurrentView()).getText().toString();
    }

    @Test
    public void aRightAnswerAdds100AndAWrongOneTakes100() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects each created player's shadow so the test can count them and check their state.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        prefs().setCredit("500");
        MainActivity activity = openQuiz();
        assertEquals("Is a taxi meter used to count the fare?", question(activity));

        click(activity, R.id.Button_Yes);
        // The first question's right answer is yes: 500 + 100 = 600, and the counter moves to 2.
        assertEquals("600", prefs().getCredit("0"));
        assertEquals(2, prefs().getCurrentQuestion(0));
        assertEquals("Do London black cabs drive on the right side of the road?", question(activity));

        click(activity, R.id.Button_Yes);
        // Yes is wrong for the second question, so 600 - 100 = 500 and the counter moves to 3.
        assertEquals("500", prefs().getCredit("0"));
        assertEquals(3, prefs().getCurrentQuestion(0));
        // The pick sound of the right answer is released once it has played.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Only one player was made across both answers: the right answer's.
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());

        activity.onBackPressed();
        assertTrue(shown(activity) instanceof HomeFragment);
    }

    @Test
    public void pastTheLastQuestionBothButtonsAreDisabled() {
        // Starts at question 6, so a single answer takes the quiz past its end.
        prefs().setCurrentQuestion(6);
        MainActivity activity = openQuiz();

        click(activity, R.id.Button_No);

        assertEquals("No more questions. Well done!", question(activity));
        assertFalse(shown(activity).getView().findViewById(R.id.Button_Yes).isEnabled());
        assertFalse(shown(activity).getView().findViewById(R.id.Button_No).isEnabled());
    }

    @Test
    @Config(qualifiers = "ru")
    public void theRussianLocaleReadsTheRussianQuestions() {
        assertEquals("Считает ли таксометр стоимость поездки?", question(openQuiz()));
    }
}
