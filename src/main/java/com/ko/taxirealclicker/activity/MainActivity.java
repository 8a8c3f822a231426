/*
 * Hosts every clicker screen in one container and runs a one-second income tick on the main
 * thread. onCreate sets up Game's preferences before the first tick can read them, shows home on a
 * fresh start, and posts the tick. Each tick credits income, refreshes home's label if home is
 * shown, and reposts itself until onDestroy removes it. Back presses go to the shown screen's own
 * onBackAction.
 */
package com.ko.taxirealclicker.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.ko.taxirealclicker.R;
import com.ko.taxirealclicker.controllers.MainFragmentManager;
import com.ko.taxirealclicker.fragment.BaseFragment;
import com.ko.taxirealclicker.fragment.HomeFragment;
import com.ko.taxirealclicker.model.clicker.Game;

/**
 * The launcher. It holds one fragment container, hands back to the shown screen, and adds the
 * buildings' income to the credit every second while it lives.
 */
public final class MainActivity extends AppCompatActivity {
    private static final long INCOME_PERIOD_MS = 1000;

    /**
     * Created along with the activity on the main thread, so the tick runs there and can touch
     * views.
     */
    private final Handler mHandler = new Handler();
    private final Runnable mIncome = new Runnable() {
        @Override
        public void run() {
            Game.addIncome();
            Fragment shown = getSupportFragmentManager().findFragmentById(R.id.container);
            if (shown instanceof HomeFragment) {
                ((HomeFragment) shown).showCredit();
            }
            mHandler.postDelayed(this, INCOME_PERIOD_MS);
        }
    };
    private MainFragmentManager mMainFragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Game.init(this);
        mMainFragmentManager = new MainFragmentManager(this);
        // After a recreation the fragment manager restores the shown screen, so home is added only
        // on a fresh start.
        if (savedInstanceState == null) {
            mMainFragmentManager.selectHomeFrag();
        }
        mHandler.postDelayed(mIncome, INCOME_PERIOD_MS);
    }

    public MainFragmentManager getMainFragmentManager() {
        return mMainFragmentManager;
    }

    @Override
    public void onBackPressed() {
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.container);
        if (shown instanceof BaseFragment) {
            ((BaseFragment) shown).onBackAction();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(mIncome);
        super.onDestroy();
    }
}
