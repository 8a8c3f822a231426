/*
 * Shows the stored credit in a bold label and routes the five buttons. Shop, quiz and upgrades
 * replace this fragment in MainActivity's container, while the bubble and circular games start
 * their own activities on top. MainActivity calls showCredit each second while this screen is the
 * shown one.
 */
package com.ko.taxirealclicker.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ko.taxirealclicker.AppApplication;
import com.ko.taxirealclicker.R;
import com.ko.taxirealclicker.activity.MainActivity;
import com.ko.taxirealclicker.activity.bubbleshot.LevelMenuActivity;
import com.ko.taxirealclicker.activity.circular.IntroCircularActivity;
import com.ko.taxirealclicker.preferences.UserPreferences;

/**
 * Home screen: shows the credit and opens every other screen. Back here leaves the app.
 */
public final class HomeFragment extends BaseFragment implements View.OnClickListener {
    private TextView mCreditTv;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The label must be found here before showCredit runs, both just below and from
        // MainActivity's tick.
        mCreditTv = view.findViewById(R.id.credit_tv);
        mCreditTv.setTypeface(AppApplication.getAppTypeface());
        view.findViewById(R.id.shop_btn).setOnClickListener(this);
        view.findViewById(R.id.quiz_btn).setOnClickListener(this);
        view.findViewById(R.id.upgrades_btn).setOnClickListener(this);
        view.findViewById(R.id.bubble_btn).setOnClickListener(this);
        view.findViewById(R.id.circular_btn).setOnClickListener(this);
        showCredit();
    }

    public void showCredit() {
        // Reads the credit string fresh from preferences each time, so it shows whatever Game last
        // stored, e.g. "Credit: 250".
        mCreditTv.setText(getString(R.string.credit) + " " + UserPreferences.getInstance(getContext()).getCredit("0"));
    }

    @Override
    public void onClick(View v) {
        // The cast assumes the host is MainActivity, whose manager switches the screens.
        MainActivity activity = (MainActivity) getActivity();
        switch (v.getId()) {
            case R.id.shop_btn:
                activity.getMainFragmentManager().selectAccessorizeFrag();
                break;
            case R.id.quiz_btn:
                activity.getMainFragmentManager().selectQuizFrag();
                break;
            case R.id.upgrades_btn:
                activity.getMainFragmentManager().selectUpgradesFrag();
                break;
            case R.id.bubble_btn:
                startActivity(LevelMenuActivity.getIntent(activity));
                break;
            case R.id.circular_btn:
                // Both games are separate activities started over MainActivity, which this does
                // not finish, so its posted income tick is not removed.
                startActivity(new Intent(activity, IntroCircularActivity.class));
                break;
        }
    }

    @Override
    public void onBackAction() {
        // Finishing the activity leaves the app, and its onDestroy then stops the income tick.
        getActivity().finish();
    }
}
