/*
 * Plain stand-in for the circular game, which the source does not hold: it only shows the game's
 * name. Back leaves it.
 */
package com.ko.taxirealclicker.activity.circular;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.TextView;

import com.ko.taxirealclicker.R;

public final class CircularActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText(R.string.circular_game);
        setContentView(textView);
    }
}
