package com.ko.taxirealclicker.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextSwitcher;
import android.widget.TextView;

import com.ko.taxirealclicker.AppTest;
import com.ko.taxirealclicker.R;
import com.ko.taxirealclicker.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

public class QuizFragmentTest extends AppTest {

    @Before
    public void describePickSound() {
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
        prefs().setCredit("500");
        MainActivity activity = openQuiz();
        assertEquals("Is a taxi meter used to count the fare?", question(activity));

        click(activity, R.id.Button_Yes);
        assertEquals("600", prefs().getCredit("0"));
        assertEquals(2, prefs().getCurrentQuestion(0));
        assertEquals("Do London black cabs drive on the right side of the road?", question(activity));

        click(activity, R.id.Button_Yes);
        assertEquals("500", prefs().getCredit("0"));
        assertEquals(3, prefs().getCurrentQuestion(0));

        activity.onBackPressed();
        assertTrue(shown(activity) instanceof HomeFragment);
    }

    @Test
    public void pastTheLastQuestionBothButtonsAreDisabled() {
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
