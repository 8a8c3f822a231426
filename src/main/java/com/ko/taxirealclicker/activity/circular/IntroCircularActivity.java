/*
 * Shows the circular game's intro screen with the saved high score and a play button that opens
 * CircularActivity. The interstitial is loaded in onCreate, so it can be shown later when the user
 * leaves with the back button.
 */
package com.ko.taxirealclicker.activity.circular;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ko.taxirealclicker.R;
import com.ko.taxirealclicker.preferences.UserPreferences;

public final class IntroCircularActivity extends FragmentActivity{
    private InterstitialAd interstitial;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.circular_intro_activity);
        initInterstitialAd();
        TextView highScoresTv = findViewById(R.id.highscore_tv);
        // The label and stored score are joined with one space, so a score of 120 shows as the
        // label followed by " 120".
        highScoresTv.setText(getString(R.string.high_score_label) + " " + UserPreferences.getInstance(this).getCircularGameHighScores());

        findViewById(R.id.playButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IntroCircularActivity.this, CircularActivity.class);
                // NO_HISTORY keeps the game activity out of the back stack once the user navigates
                // away from it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(intent);
                // Finishing here removes the intro, so back from the game does not return to it.
                finish();
            }
        });
    }
    public void initInterstitialAd() {
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
    }

    // Shows the interstitial about one time in thirty, then loads the next one
    public void showAdFullScreenRandom() {
        // For example 0.07 * 30 = 2.1 casts to 2 and shows the ad.
        int showAdRandom = (int) (Math.random() * 30);
        if (showAdRandom == 2) {
            interstitial.show();
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
        }
    }

    @Override
    public void onBackPressed() {

        // Rolled before super.onBackPressed(), which finishes this activity.
        showAdFullScreenRandom();
        super.onBackPressed();
    }
}
