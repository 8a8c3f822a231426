/*
 * Swaps the screen in MainActivity's container by replacing whatever fragment is there with a new
 * instance. No transaction goes on the back stack, so back presses are left to each screen's
 * onBackAction.
 */
package com.ko.taxirealclicker.controllers;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.ko.taxirealclicker.R;
import com.ko.taxirealclicker.fragment.AccessorizeFragment;
import com.ko.taxirealclicker.fragment.Game2048Fragment;
import com.ko.taxirealclicker.fragment.HomeFragment;
import com.ko.taxirealclicker.fragment.QuizFragment;
import com.ko.taxirealclicker.fragment.UpgradesFragment;

/**
 * Puts one screen at a time into MainActivity's fragment container.
 */
public final class MainFragmentManager {
    /**
     * The activity whose container and action bar this manager drives; MainActivity passes itself
     * in onCreate.
     */
    private final AppCompatActivity mActivity;

    public MainFragmentManager(AppCompatActivity activity) {
        mActivity = activity;
    }

    public void selectHomeFrag() {
        select(HomeFragment.newInstance());
    }

    public void selectAccessorizeFrag() {
        select(AccessorizeFragment.newInstance());
    }

    public void selectQuizFrag() {
        select(QuizFragment.newInstance());
    }

    /**
     * The upgrades screen writes its income to the action bar's subtitle, so the bar that the shop
     * or the quiz hid is shown again.
     */
    public void selectUpgradesFrag() {
        mActivity.getSupportActionBar().show();
        select(UpgradesFragment.newInstance());
    }

    public void select2048Frag() {
        select(Game2048Fragment.newInstance());
    }

    private void select(Fragment fragment) {
        // commit only schedules the swap; the new fragment is shown after the main looper runs,
        // which is why tests idle it before looking.
        mActivity.getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
