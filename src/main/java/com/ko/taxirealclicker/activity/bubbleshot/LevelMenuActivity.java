/*
 * Presents a menu of ten level buttons for the bubble-shooting game and starts BubbleShootActivity
 * when one is tapped. onCreate inflates the layout, hides the action bar, wires every button to
 * this activity's onClick, sets the app typeface on four labels and loads an interstitial ad. Each
 * tap stores the level in two static fields, sometimes shows the ad, flags that level in
 * UserPreferences and then launches the game screen. The interstitial is loaded once at creation
 * and reloaded only after it has been shown.
 */
package com.ko.taxirealclicker.activity.bubbleshot;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ko.taxirealclicker.AppApplication;
import com.ko.taxirealclicker.R;
import com.ko.taxirealclicker.controllers.StatusAndActionBarController;
import com.ko.taxirealclicker.preferences.UserPreferences;

public class LevelMenuActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so any class can read the last chosen level number (1 to 10) without a reference to
     * this activity; it stays 0 until a button is tapped and keeps its value across activity
     * instances.
     */
    public static int selected;
    /**
     * Word form of the same choice, from ONE to TEN; null until the first tap, and always written
     * together with selected in onClick.
     */
    public static String levelSelected;

    /**
     * Created and first loaded in initInterstitialAd during onCreate, so it is non-null before any
     * click can reach showAdFullScreenRandom.
     */
    private InterstitialAd interstitial;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.selection_1);

        // Views are looked up only after setContentView, since findViewById finds nothing before
        // the layout is inflated.
        init();
        initInterstitialAd();
    }
    private void init() {

        StatusAndActionBarController.hideActionBar(this);

        this.initViewsSetListeners();
        this.initViewsSetTypefaces();
    }

    private void initViewsSetTypefaces() {

        TextView clickAtTv = findViewById(R.id.click_at_tv);
        clickAtTv.setTypeface(AppApplication.getAppTypeface());

        TextView mobTv = findViewById(R.id.mob_tv);
        mobTv.setTypeface(AppApplication.getAppTypeface());

        TextView andPickTv = findViewById(R.id.and_pick_tv);
        andPickTv.setTypeface(AppApplication.getAppTypeface());

        TextView levelTv = findViewById(R.id.level_tv);
        levelTv.setTypeface(AppApplication.getAppTypeface());
    }

    /**
     * Makes this activity the single click handler for all ten buttons; onClick tells them apart
     * by view id, so a new button needs both a line here and a case there.
     */
    private void initViewsSetListeners() {

        ImageView imb1 = findViewById(R.id.imageButton1);
        imb1.setOnClickListener(this);

        ImageView imb2 = findViewById(R.id.imageButton2);
        imb2.setOnClickListener(this);

        ImageView imb3 = findViewById(R.id.imageButton3);
        imb3.setOnClickListener(this);

        ImageView imb4 = findViewById(R.id.imageButton4);
        imb4.setOnClickListener(this);

        ImageView imb5 = findViewById(R.id.imageButton5);
        imb5.setOnClickListener(this);

        ImageView imb6 = findViewById(R.id.imageButton6);
        imb6.setOnClickListener(this);

        ImageView imb7 = findViewById(R.id.imageButton7);
        imb7.setOnClickListener(this);

        ImageView imb8 = findViewById(R.id.imageButton8);
        imb8.setOnClickListener(this);

        ImageView imb9 = findViewById(R.id.imageButton9);
        imb9.setOnClickListener(this);

        ImageView imb10 = findViewById(R.id.imageButton10);
        imb10.setOnClickListener(this);

    }

    private void initInterstitialAd() {
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
    }

    // Shows the interstitial about one time in six, then loads the next one
    private void showAdFullScreenRandom() {
        // Math.random() is in [0, 1), so the cast gives 0 to 5; for example 0.41 * 6 = 2.46
        // becomes 2 and the ad shows.
        int showAdRandom = (int) (Math.random() * 6);
        if (showAdRandom == 2) {
            interstitial.show();
            // A fresh request starts right after showing so a later tap has another ad ready.
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
        }
    }
    @Override
    public void onClick(View v) {
        // Both static fields are set before the preference call and before startActivity, so they
        // already hold the new level when the game screen opens.
        switch (v.getId()) {
            case R.id.imageButton1:
                selected = 1;
                levelSelected = "ONE";
                showAdFullScreenRandom();
                // Sets this level's flag to true; nothing here ever clears it.
                UserPreferences.getInstance(this).setLevelOneShooting(true);
                break;

            case R.id.imageButton2:
                selected = 2;
                levelSelected = "TWO";
                showAdFullScreenRandom();
                UserPreferences.getInstance(this).setLevelTwoShooting(true);
                break;

            case R.id.imageButton3:
                selected = 3;
                levelSelected = "THREE";
                showAdFullScreenRandom();
                UserPreferences.getInstance(this).setLevelThreeShooting(true);
                break;
            case R.id.imageButton4:
                selected = 4;
                levelSelected = "FOUR";
                showAdFullScreenRandom();
                UserPreferences.getInstance(this).setLevelFourShooting(true);
                break;
            case R.id.imageButton5:
                selected = 5;
                levelSelected = "FIVE";
                showAdFullScreenRandom();
                UserPreferences.getInstance(this).setLevelFiveShooting(true);
                break;
            case R.id.imageButton6:
                selected = 6;
                levelSelected = "SIX";
                showAdFullScreenRandom();
                UserPreferences.getInstance(this).setLevelSixShooting(true);
                break;
            case R.id.imageButton7:
                selected = 7;
                levelSelected = "SEVEN";
                showAdFullScreenRandom();
                UserPreferences.getInstance(this).setLevelSevenShooting(true);
                break;
            case R.id.imageButton8:
                selected = 8;
                levelSelected = "EIGHT";
                showAdFullScreenRandom();
                UserPreferences.getInstance(this).setLevelEightShooting(true);
                break;
            case R.id.imageButton9:
                selected = 9;
                levelSelected = "NINE";
                showAdFullScreenRandom();
                UserPreferences.getInstance(this).setLevelNineShooting(true);
                break;
            case R.id.imageButton10:
                selected = 10;
                levelSelected = "TEN";
                showAdFullScreenRandom();
                UserPreferences.getInstance(this).setLevelTenShooting(true);
                break;
        }

        // Runs after the switch for every click, whether or not the ad was shown; the menu is not
        // finished, so it stays beneath the game on the back stack.
        startActivity(new Intent(this, BubbleShootActivity.class));
    }
    /**
     * Builds an explicit intent for this menu from any context; it is a static overload taking a
     * Context, distinct from the inherited getIntent().
     */
    public static Intent getIntent(Context ctx){

        return new Intent(ctx, LevelMenuActivity.class);
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }
}
