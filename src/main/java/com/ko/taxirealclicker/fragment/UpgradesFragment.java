/*
 * Shows an upgrade grid, a list of building views and a checkout panel describing whichever
 * building or upgrade was tapped. Taps record the choice in static Game state through
 * selectBuilding and selectUpgrade. The buy button reads Game.bselected to decide between buying a
 * building and buying an upgrade. The panel opens and closes by animating its LinearLayout weight
 * to 1 or 0 over 300 ms. After a purchase the grid adapter is replaced and the action bar subtitle
 * shows the new rate from Game.getCps.
 */
package com.ko.taxirealclicker.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ko.taxirealclicker.R;
import com.ko.taxirealclicker.adapters.ImageAdapter;
import com.ko.taxirealclicker.model.clicker.CookieFloat;
import com.ko.taxirealclicker.model.clicker.Game;
import com.ko.taxirealclicker.views.BuildingView;

public final class UpgradesFragment extends BaseFragment {
    private GridView mUpgradesGv;
    private RelativeLayout mCheckoutBox;
    private LinearLayout mBuildingsBox;
    private Context mCtx;
    //Checkout
    private TextView mCheckQuoteTv;
    private TextView mCheckTitleTv;
    private TextView mCheckDescriptionTv;
    private TextView mCheckCookiesTv;
    private ImageView mCheckImageIv;

    public UpgradesFragment() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initViews(view);
        // Runs after initViews because it sets the adapter on the grid found there.
        init();
        initViewsSetListeners(view);
        super.onViewCreated(view, savedInstanceState);
    }

    private void init() {
        mCtx = getActivity();
        // A new adapter is set here and again after each purchase, so the grid is redrawn.
        mUpgradesGv.setAdapter(new ImageAdapter(mCtx, 1));

    }

    private void initViews(View view) {
        mUpgradesGv = view.findViewById(R.id.upgrade_box);
        mCheckoutBox = view.findViewById(R.id.checkout);
        mBuildingsBox = view.findViewById(R.id.buildings_layout);

        mCheckQuoteTv = view.findViewById(R.id.check_quote);
        mCheckTitleTv = view.findViewById(R.id.check_title);
        mCheckDescriptionTv = view.findViewById(R.id.check_description);
        mCheckCookiesTv = view.findViewById(R.id.check_cookies);
        mCheckImageIv = view.findViewById(R.id.check_image);
    }

    private void initViewsSetListeners(View view) {
        view.findViewById(R.id.close_checkout_tv).setOnClickListener(new CloseCheckoutTvClickListener());
        view.findViewById(R.id.check_buy).setOnClickListener(new BuyClickListener());

        // One listener serves all building views; it tells them apart by each view's building id
        // string.
        BuildingClickListener buildingClickListener = new BuildingClickListener();

        view.findViewById(R.id.building_view_one).setOnClickListener(buildingClickListener);
        view.findViewById(R.id.building_view_two).setOnClickListener(buildingClickListener);
        view.findViewById(R.id.building_view_three).setOnClickListener(buildingClickListener);
        view.findViewById(R.id.building_view_four).setOnClickListener(buildingClickListener);
        view.findViewById(R.id.building_view_five).setOnClickListener(buildingClickListener);
        view.findViewById(R.id.building_view_six).setOnClickListener(buildingClickListener);
        view.findViewById(R.id.building_view_seven).setOnClickListener(buildingClickListener);
        view.findViewById(R.id.building_view_eight).setOnClickListener(buildingClickListener);
        view.findViewById(R.id.building_view_nine).setOnClickListener(buildingClickListener);
        view.findViewById(R.id.building_view_ten).setOnClickListener(buildingClickListener);
        view.findViewById(R.id.building_view_eleven).setOnClickListener(buildingClickListener);
    }

    @Override
    public void onBackAction() {
        // Back collapses the panel while any of it is showing; once its height is 0,
        // hideCheckoutBox finishes the host activity instead.
        hideCheckoutBox();
    }

    /**
     * Shows the checkout box for an upgrade, with the quote line that a building hides. The
     * building selection is set to -1 before the upgrade is selected.
     */
    public void upgradeClick(Game.UpgradeManager.Upgrade up) {
        Game.selectBuilding(-1);
        Game.selectUpgrade(up.id);

        mCheckTitleTv.setText(getString(R.string.great_investment));

        mCheckDescriptionTv.setText(up.desc);
        mCheckCookiesTv.setText(new CookieFloat(up.price).getFormattedRounded());
        mCheckImageIv.setImageResource(up.image);
        mCheckQuoteTv.setAlpha(1);

        final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mCheckoutBox.getLayoutParams();
        // The animation starts from the current weight, so a tap during a collapse reverses it
        // from that point.
        ExpandAnimation ex = new ExpandAnimation(lp.weight, 1, mCheckoutBox);
        ex.setDuration(300);
        mCheckoutBox.startAnimation(ex);
    }

    private void hideCheckoutBox() {
        // A height above 0 means the panel is at least partly open.
        if (mCheckoutBox.getHeight() > 0) {
            final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mCheckoutBox.getLayoutParams();
            ExpandAnimation ex = new ExpandAnimation(lp.weight, 0, mCheckoutBox);
            ex.setDuration(300);
            mCheckoutBox.startAnimation(ex);
        } else {
            ((AppCompatActivity)mCtx).finish();
        }
    }

    /**
     * Moves the target's LinearLayout weight linearly from start to end; from 0.4 to 0 the weight
     * is 0.2 at interpolated time 0.5. The target's parent must be a LinearLayout.
     */
    public class ExpandAnimation extends Animation {
        private final float mStartWeight;
        private final float mDeltaWeight;
        private final View mContent;

        public ExpandAnimation(float start, float end, View target) {
            this.mStartWeight = start;
            this.mDeltaWeight = end - start;
            this.mContent = target;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {

            final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContent.getLayoutParams();
            lp.weight = (mStartWeight + (mDeltaWeight * interpolatedTime));
            // Setting the params again requests a layout, so each frame's weight takes effect.
            mContent.setLayoutParams(lp);
        }

        @Override
        public boolean willChangeBounds() {
            // Returning true tells the framework that this animation changes the view's size.
            return true;
        }
    }

    public static UpgradesFragment newInstance() {
        return new UpgradesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.upgrades_fragment, container, false);
    }

    private final class CloseCheckoutTvClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mCheckoutBox.getLayoutParams();
            ExpandAnimation ex = new ExpandAnimation(lp.weight, 0, mCheckoutBox);
            ex.setDuration(300);
            mCheckoutBox.startAnimation(ex);
        }
    }

    private final class BuyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Game.bselected picks which purchase path runs.
            if (Game.bselected) {
                // -1 is treated as a failed purchase; any other value is used as the building's
                // child index.
                int i = Game.buyBuilding();
                if (i != -1) {
                    Toast.makeText(mCtx, getString(R.string.bought), Toast.LENGTH_SHORT).show();
                    // The child order of buildings_layout has to match Game's building indexes.
                    BuildingView view = (BuildingView) mBuildingsBox.getChildAt(i);
                    view.setCost(Game.getBuildingCost(i).getFormattedRounded());
                    view.setN(Game.getBuildingN(i));
                    mUpgradesGv.setAdapter(new ImageAdapter(mCtx, 1));
                    ((AppCompatActivity) mCtx).getSupportActionBar().setSubtitle(Game.getCps().getFormatted() + " " + getString(R.string.dps));
                } else {
                    Toast.makeText(mCtx, getString(R.string.not_enough_money_come_back_later), Toast.LENGTH_SHORT).show();
                }
            } else {


                // Unlike a building purchase, which leaves the panel open for repeat buys, a
                // successful upgrade purchase collapses the panel.
                int i = Game.buyUpgrade();
                if (i != -1) {
                    mUpgradesGv.setAdapter(new ImageAdapter(mCtx, 1));
                    ((AppCompatActivity) mCtx).getSupportActionBar().setSubtitle(Game.getCps().getFormatted() + " " + getString(R.string.dps));
                    final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mCheckoutBox.getLayoutParams();
                    ExpandAnimation ex = new ExpandAnimation(lp.weight, 0, mCheckoutBox);
                    ex.setDuration(300);
                    mCheckoutBox.startAnimation(ex);
                } else {
                    Toast.makeText(mCtx, getString(R.string.not_enough_money_come_back_later), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private final class BuildingClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            int i;
            String buildingId = ((BuildingView) view).getBuildingId();
            // Compares the view's id with the singular quantity string of each building name; the
            // loop breaks on the first match, leaving i as the index used below.
            for (i = 0; i <= 11; i++) {
                if (buildingId.equals(getResources().getQuantityString(Game.getBuildingName(i), 1))) {
                    Game.selectBuilding(i);
                    break;
                }
            }

            mCheckTitleTv.setText(getResources().getQuantityString(Game.getBuildingName(i), 1));
            mCheckDescriptionTv.setText(getString(Game.getBuildingDesc(i)));
            // Shows the building's total income with a "+" prefix and the rate suffix.
            mCheckCookiesTv.setText("+" + Game.getBuildingTotalIncome(i).getFormatted() + " " + getString(R.string.dps));
            mCheckImageIv.setImageResource(Game.getBuildingDraw(i));
            // Hides the quote line, which upgradeClick shows again for upgrades.
            mCheckQuoteTv.setAlpha(0);

            final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mCheckoutBox.getLayoutParams();
            ExpandAnimation ex = new ExpandAnimation(lp.weight, 1, mCheckoutBox);
            ex.setDuration(300);
            mCheckoutBox.startAnimation(ex);
        }
    }
}
