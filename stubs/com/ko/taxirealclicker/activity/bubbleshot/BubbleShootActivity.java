/*
 * Plain stand-in for the bubble shooting game, which the source does not hold: it only shows the
 * level that LevelMenuActivity picked. Back leaves it.
 */
package com.ko.taxirealclicker.activity.bubbleshot;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.TextView;

import com.ko.taxirealclicker.R;

public final class BubbleShootActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText(getString(R.string.level, LevelMenuActivity.selected));
        setContentView(textView);
    }
}
