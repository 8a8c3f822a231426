/*
 * Plain stand-in for the 2048 game screen, which the source does not hold: it only shows the
 * game's name. Back returns home.
 */
package com.ko.taxirealclicker.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ko.taxirealclicker.R;
import com.ko.taxirealclicker.activity.MainActivity;

public final class Game2048Fragment extends BaseFragment {

    public static Game2048Fragment newInstance() {
        return new Game2048Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText(R.string.game_2048);
        return textView;
    }

    @Override
    public void onBackAction() {
        ((MainActivity) getActivity()).getMainFragmentManager().selectHomeFrag();
    }
}
