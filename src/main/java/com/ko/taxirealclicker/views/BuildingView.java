/*
 * Builds a building's row in code from the index in its layout tag: an image, then three text
 * views whose weights split the free width 2:1:1 among name, cost and count. Cost and count are
 * read from Game once, in the constructor; setCost and setN let the owner refresh them after a
 * purchase.
 */
package com.ko.taxirealclicker.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ko.taxirealclicker.AppApplication;
import com.ko.taxirealclicker.model.clicker.Game;

/**
 * One building's row: image, name, cost and count. Its android:tag in the layout is the
 * building's index in Game; the row shows that building's values from when it is created.
 */
public final class BuildingView extends LinearLayout {
    private final String mBuildingId;
    private final TextView mCostTv;
    private final TextView mNTv;

    public BuildingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The tag comes from the layout attributes applied by the super constructor; a missing or
        // non-numeric tag fails here.
        int i = Integer.parseInt((String) getTag());
        setGravity(Gravity.CENTER_VERTICAL);
        // Quantity 1 picks the singular form of the name.
        mBuildingId = getResources().getQuantityString(Game.getBuildingName(i), 1);

        ImageView imageView = new ImageView(context);
        imageView.setImageResource(Game.getBuildingDraw(i));
        addView(imageView);
        TextView nameTv = addText(context, 2);
        nameTv.setText(mBuildingId);
        mCostTv = addText(context, 1);
        mNTv = addText(context, 1);
        setCost(Game.getBuildingCost(i).getFormattedRounded());
        setN(Game.getBuildingN(i));
    }

    private TextView addText(Context context, float weight) {
        TextView textView = new TextView(context);
        textView.setTypeface(AppApplication.getAppTypeface());
        textView.setPadding(16, 0, 16, 0);
        // A width of 0 with a weight lets the weights alone set each text's width.
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return textView;
    }

    /**
     * The building's singular name.
     */
    public String getBuildingId() {
        return mBuildingId;
    }

    public void setCost(String cost) {
        mCostTv.setText(cost);
    }

    public void setN(int n) {
        mNTv.setText(String.valueOf(n));
    }
}
