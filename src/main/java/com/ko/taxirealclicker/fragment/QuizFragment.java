/*
 * Runs a yes/no quiz screen that earns or costs credit. Questions are parsed from an XML resource,
 * chosen by a language string, into a table keyed by question number. The current question number
 * and the credit balance live in UserPreferences. Each answer click compares the reply with the
 * stored answer, moves credit by 100 and advances the stored number. onViewCreated has to set mCtx
 * and the switcher factories before setData writes to the switchers. When the next number is not
 * in the table, the XML is reparsed once; if the number is still missing, both buttons are
 * disabled.
 */
package com.ko.taxirealclicker.fragment;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ko.taxirealclicker.AppApplication;
import com.ko.taxirealclicker.R;
import com.ko.taxirealclicker.activity.MainActivity;
import com.ko.taxirealclicker.controllers.StatusAndActionBarController;
import com.ko.taxirealclicker.preferences.UserPreferences;

import java.io.IOException;
import java.util.Hashtable;

import org.xmlpull.v1.XmlPullParserException;

public final class QuizFragment extends BaseFragment {
    public static final String XML_TAG_QUESTION = "question";
    public static final String XML_TAG_QUESTION_ATTRIBUTE_NUMBER = "number";
    public static final String XML_TAG_QUESTION_ATTRIBUTE_TEXT = "text";
    /**
     * The answer attribute is named "textt"; its value is compared with "1" for a yes reply and
     * "0" for a no reply.
     */
    public static final String XML_TAG_QUESTION_ATTRIBUTE_ANSWER = "textt";

    /**
     * Added for a matching reply and subtracted for a mismatched one, so a stored credit of 500
     * becomes 600 or 400.
     */
    private static final int REWARD_FOR_NEXT_QUESTION = 100;

    private TextSwitcher mQuestionText;
    private Button noButton;
    private Button yesButton;
    private TextSwitcher gold;
    private int mGold;
    private Context mCtx;
    /**
     * Filled only by loadQuestionBatch, which clears it first, so it holds every question of the
     * last parsed file.
     */
    private Hashtable<Integer, Question> mQuestions;

    public QuizFragment() {
    }

    public static QuizFragment newInstance() {
        return new QuizFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.game_quiz_activity, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Set first because the switcher factories, the ad view and the preferences lookups below
        // all use this context.
        mCtx = getActivity();
        StatusAndActionBarController.hideActionBar(mCtx);

        // Must precede setData, which calls setCurrentText on switchers that need their factories
        // in place.
        initViewsSetSettings(view);
        initAd(view);
        setData();
    }

    @SuppressWarnings("ResourceAsColor")
    private void initViewsSetSettings(View view) {
        noButton = view.findViewById(R.id.Button_No);
        yesButton = view.findViewById(R.id.Button_Yes);
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleAnswerAndShowNextQuestion(false);
            }
        });

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleAnswerAndShowNextQuestion(true);
            }
        });

        mQuestionText = view.findViewById(R.id.TextSwitcher_QuestionText);
        // setFactory builds the switcher's two child views immediately, so makeView runs here and
        // needs mCtx already set.
        mQuestionText.setFactory(new QuestionTextFactory());
        gold = view.findViewById(R.id.gold);
        gold.setFactory(new GoldTextFactory());
        yesButton.setTypeface(AppApplication.getAppTypeface());
        noButton.setTypeface(AppApplication.getAppTypeface());
    }

    private void initAd(View view) {
        AdView adView = new AdView(mCtx);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        RelativeLayout layout = view.findViewById(R.id.rel2);
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
                .build();
        adView.loadAd(adRequest);
    }

    private void setData() {
        mQuestions = new Hashtable<>(23);
        int curScore;
        UserPreferences userPreferences = UserPreferences.getInstance(mCtx);
        // Credit is stored as a string that may carry a fractional part; it is parsed as a double
        // and truncated, so "250.7" shows as 250.
        curScore = (int) Double.parseDouble(userPreferences.getCredit("0"));
        gold.setCurrentText(String.valueOf(curScore));
        // A stored 0 means no progress yet; numbering starts at 1, so a first run writes 1 back
        // before loading.
        int startingQuestionNumber = userPreferences.getCurrentQuestion(0);
        if (startingQuestionNumber == 0) {
            userPreferences.setCurrentQuestion(1);
            startingQuestionNumber = 1;
        }
        // Parse errors are only printed; the table may then be empty or partial, and the
        // containsKey check below routes to handleNoQuestions.
        try {
            loadQuestionBatch();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mQuestions.containsKey(startingQuestionNumber)) {
            mQuestionText.setCurrentText(getQuestionText(startingQuestionNumber));
        } else {
            handleNoQuestions();
        }
    }

    /**
     * The stored number is advanced before the answer is checked, so the answer read is for
     * nextQuestionNumber - 1, the question on screen; with 4 stored, it writes 5, grades question
     * 4 and shows question 5.
     */
    private void handleAnswerAndShowNextQuestion(boolean bAnswer) {
        int curScore;
        UserPreferences userPreferences = UserPreferences.getInstance(mCtx);
        curScore = (int) Double.parseDouble(userPreferences.getCredit("0"));
        int nextQuestionNumber = userPreferences.getCurrentQuestion(1) + 1;
        userPreferences.setCurrentQuestion(nextQuestionNumber);
        if (bAnswer) {
            if (getQuestionAnswer(nextQuestionNumber - 1).equals("1")) {
                MediaPlayer mp = MediaPlayer.create(mCtx, R.raw.pick);
                // With level 27 the volume is 1 - log(73)/log(100), about 0.068, on both channels.
                float soundVolume = 27;
                // logarithmic mapping of a 0..100 volume level to the player's 0..1 range
                final float volume = (float) (1 - (Math.log(100 - soundVolume) / Math.log(100)));
                mp.setVolume(volume, volume);
                // The player is released once the sound has played.
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        player.release();
                    }
                });
                mp.start();
                // The new balance is written as an integer string because curScore was truncated
                // on reading.
                userPreferences.setCredit(String.valueOf(curScore + REWARD_FOR_NEXT_QUESTION));
            } else {
                userPreferences.setCredit(String.valueOf(curScore - REWARD_FOR_NEXT_QUESTION));
            }
        } else {
            if (getQuestionAnswer(nextQuestionNumber - 1).equals("0")) {
                MediaPlayer mp = MediaPlayer.create(mCtx, R.raw.pick);
                float soundVolume = 27;
                // logarithmic mapping of a 0..100 volume level to the player's 0..1 range
                final float volume = (float) (1 - (Math.log(100 - soundVolume) / Math.log(100)));
                mp.setVolume(volume, volume);
                // The player is released once the sound has played.
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        player.release();
                    }
                });
                mp.start();
                userPreferences.setCredit(String.valueOf(curScore + REWARD_FOR_NEXT_QUESTION));
            } else {
                userPreferences.setCredit(String.valueOf(curScore - REWARD_FOR_NEXT_QUESTION));
            }
        }
        mGold = mGold + REWARD_FOR_NEXT_QUESTION;
        // curScore is the balance before this answer; getQuestionText or handleNoQuestions below
        // then overwrites the display with the updated stored credit.
        gold.setCurrentText(String.valueOf(curScore));
        // A missing number triggers one reparse of the XML; if it is still absent afterwards, the
        // quiz ends.
        if (!mQuestions.containsKey(nextQuestionNumber)) {
            try {
                loadQuestionBatch();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mQuestions.containsKey(nextQuestionNumber)) {
            mQuestionText.setText(getQuestionText(nextQuestionNumber));
        } else {
            handleNoQuestions();
        }
    }

    /**
     * Ends the quiz by refreshing the credit, showing the no-questions string and disabling both
     * buttons, so no further clicks change credit or the stored number.
     */
    private void handleNoQuestions() {
        int curScore = (int) Double.parseDouble(UserPreferences.getInstance(mCtx).getCredit("0"));
        gold.setCurrentText(String.valueOf(curScore));
        mQuestionText.setText(getResources().getText(R.string.no_questions));
        yesButton.setEnabled(false);
        noButton.setEnabled(false);
    }

    /**
     * Also refreshes the credit display with the raw stored string, not the truncated value;
     * returns null when the number is not in the table.
     */
    private String getQuestionText(Integer questionNumber) {
        String text = null;
        UserPreferences userPreferences = UserPreferences.getInstance(mCtx);
        gold.setCurrentText(userPreferences.getCredit("0"));
        Question curQuestion = mQuestions.get(questionNumber);
        if (curQuestion != null) {
            text = curQuestion.mText;
        }
        return text;
    }

    /**
     * Returns null when the number is not in the table.
     */
    private String getQuestionAnswer(Integer questionNumber) {
        String text = null;
        Question curQuestion = mQuestions.get(questionNumber);
        if (curQuestion != null) {
            text = curQuestion.mAnswer;
        }
        return text;
    }

    /**
     * Clears the table and walks the whole document, adding an entry for each question tag; "en"
     * selects the English resource and any other value the Russian one.
     */
    private void loadQuestionBatch() throws XmlPullParserException, IOException {
        mQuestions.clear();
        XmlResourceParser xmlParser;
        if (getString(R.string.language_dont_change).equals("en")) {
            xmlParser = getResources().getXml(R.xml.samplequestions);
        } else {
            xmlParser = getResources().getXml(R.xml.samplequestions_ru);
        }

        // -1 is not a parser event type, so the first pass only calls next() to read the first
        // event.
        int eventType = -1;
        while (eventType != XmlResourceParser.END_DOCUMENT) {
            if (eventType == XmlResourceParser.START_TAG) {
                String strNode = xmlParser.getName();
                if (strNode.equals(XML_TAG_QUESTION)) {
                    String numberAttribute = xmlParser.getAttributeValue(null, XML_TAG_QUESTION_ATTRIBUTE_NUMBER);
                    // A missing or non-numeric number attribute throws NumberFormatException; it
                    // leaves this method, and callers print it, keeping the questions parsed so
                    // far.
                    Integer questionNum = Integer.valueOf(numberAttribute);
                    String questionText = xmlParser.getAttributeValue(null, XML_TAG_QUESTION_ATTRIBUTE_TEXT);
                    String questionAnswer = xmlParser.getAttributeValue(null, XML_TAG_QUESTION_ATTRIBUTE_ANSWER);
                    // A repeated number replaces the earlier entry.
                    mQuestions.put(questionNum, new Question(questionNum, questionText, questionAnswer));
                }
            }
            eventType = xmlParser.next();
        }
        xmlParser.close();
    }

    @Override
    public void onBackAction() {
        // Removes this fragment and then asks the host's fragment manager to show home; the host
        // must be a MainActivity.
        getFragmentManager().beginTransaction().remove(this).commit();
        ((MainActivity) mCtx).getMainFragmentManager().selectHomeFrag();
    }

    private class Question {
        int mNumber;
        String mText;
        String mAnswer;

        public Question(int questionNum, String questionText, String questionAnswer) {
            mNumber = questionNum;
            mText = questionText;
            mAnswer = questionAnswer;
        }
    }

    /**
     * Question views reuse the gold switcher layout, in white text with the app typeface.
     */
    private class QuestionTextFactory implements ViewSwitcher.ViewFactory {
        @SuppressWarnings("ResourceAsColor")
        @Override
        public View makeView() {
            TextView textView = (TextView) LayoutInflater.from(mCtx).inflate(R.layout.gold_switcher_view, mQuestionText, false);
            textView.setTypeface(AppApplication.getAppTypeface());
            textView.setTextColor(getResources().getColor(android.R.color.white));
            return textView;
        }
    }

    private class GoldTextFactory implements ViewSwitcher.ViewFactory {

        @SuppressWarnings("ResourceAsColor")
        @Override
        public View makeView() {
            TextView textView = (TextView) LayoutInflater.from(mCtx).inflate(R.layout.gold_switcher_view, gold, false);
            textView.setTypeface(AppApplication.getAppTypeface());
            // The float overload of setTextSize uses scaled pixels, so the credit text is 18sp.
            textView.setTextSize(18);
            textView.setTextColor(getResources().getColor(android.R.color.white));
            return textView;
        }
    }
}
