/*
 * Runs an accessory shop screen where the player spends stored credit on cosmetic items, and each
 * item can be bought only once. onViewCreated sets the click handlers, starts an interstitial ad
 * loading, binds the price labels and then replaces the labels of items already owned with the
 * bought text. A purchase tap checks the stored ownership flag, then calls checkIfHaveEnoughMoney,
 * which may show an ad and either deducts credit or shows a dialog. The back button and the two
 * 2048 images hand navigation to MainActivity's fragment manager.
 */
package com.ko.taxirealclicker.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ko.taxirealclicker.AppApplication;
import com.ko.taxirealclicker.R;
import com.ko.taxirealclicker.activity.MainActivity;
import com.ko.taxirealclicker.controllers.StatusAndActionBarController;
import com.ko.taxirealclicker.preferences.UserPreferences;

public final class AccessorizeFragment extends BaseFragment {
    /**
     * Set in onViewCreated; setBoughtState and the purchase handlers reach UserPreferences through
     * it, so they depend on onViewCreated having run first.
     */
    private Context mCtx;
    private TextView mTopHatTv;
    private TextView mUnicornTv;
    private TextView mBlackHatTv;
    private TextView mPartyTv;
    private TextView mPicachuPriceTv;
    private TextView mYellowHairbowTv;
    private TextView mBlueHairbowTv;
    private TextView mRedCapTv;
    private TextView mGlassesTv;
    /**
     * Created and first loaded by initInterstitialAd during onViewCreated, before any tap can
     * reach showAdFullScreenRandom, which reuses and reloads this same object.
     */
    private InterstitialAd interstitial;

    /**
     * Takes no arguments and sets no state; all setup happens later in onViewCreated.
     */
    public static AccessorizeFragment newInstance() {
        return new AccessorizeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_accessorize, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mCtx = getContext();
        StatusAndActionBarController.hideActionBar(getContext());
        initViewsSetListeners(view);
        initInterstitialAd();
        // Labels are bound after the listeners are set, which works because listeners write to
        // them only on a later click. setData must come after this line because it writes to the
        // labels at once.
        initTextViewsSetFonts(view);
        setData();
    }

    public void initInterstitialAd() {
        interstitial = new InterstitialAd(getContext());
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        // The load runs asynchronously, so an ad may be ready by the time the first random show
        // happens.
        interstitial.loadAd(adRequest);
    }

    /**
     * Math.random() is in [0, 1), so showAdRandom is 0..29 and only 2 triggers, about a 1-in-30
     * chance per call. A new request follows each show so the next chance has a fresh ad.
     */
    public void showAdFullScreenRandom() {
        int showAdRandom = (int) (Math.random() * 30);
        if (showAdRandom == 2) {
            interstitial.show();
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
        }
    }

    /**
     * Every field bound here is written later by setBoughtState and the purchase handlers, so this
     * must run before either of them.
     */
    private void initTextViewsSetFonts(View view) {
        mTopHatTv = view.findViewById(R.id.topHat_price);
        mUnicornTv = view.findViewById(R.id.unicornHorn_price);
        mBlackHatTv = view.findViewById(R.id.blackHat_price);
        mPartyTv = view.findViewById(R.id.partyhat_price);
        mPicachuPriceTv = view.findViewById(R.id.pikachu_price);
        mYellowHairbowTv = view.findViewById(R.id.yellowhairbow_price);
        mBlueHairbowTv = view.findViewById(R.id.bluehairbow_price);
        mRedCapTv = view.findViewById(R.id.redcap_price);
        mGlassesTv = view.findViewById(R.id.glasses_price);
        mTopHatTv.setTypeface(AppApplication.getAppTypeface());
        mUnicornTv.setTypeface(AppApplication.getAppTypeface());
        mBlackHatTv.setTypeface(AppApplication.getAppTypeface());
        mPartyTv.setTypeface(AppApplication.getAppTypeface());
        mPicachuPriceTv.setTypeface(AppApplication.getAppTypeface());
        mYellowHairbowTv.setTypeface(AppApplication.getAppTypeface());
        mBlueHairbowTv.setTypeface(AppApplication.getAppTypeface());
        mRedCapTv.setTypeface(AppApplication.getAppTypeface());
        mGlassesTv.setTypeface(AppApplication.getAppTypeface());
    }

    /**
     * The only data refresh, called once from onViewCreated.
     */
    private void setData() {
        setBoughtState();
    }

    /**
     * Each flag is read with a default of false, so an item with no stored flag keeps the price
     * text from the layout. Labels are only ever switched to the bought string and never back, so
     * they stay correct for the life of the view.
     */
    private void setBoughtState() {
        UserPreferences userPreferences = UserPreferences.getInstance(mCtx);
        if (userPreferences.getTopHat(false)) {
            mTopHatTv.setText(getString(R.string.bought));
        }
        if (userPreferences.getUnicorn(false)) {
            mUnicornTv.setText(getString(R.string.bought));
        }
        if (userPreferences.getParty(false)) {
            mPartyTv.setText(getString(R.string.bought));
        }
        if (userPreferences.getBlackHat(false)) {
            mBlackHatTv.setText(getString(R.string.bought));
        }
        if (userPreferences.getPicachu(false)) {
            mPicachuPriceTv.setText(getString(R.string.bought));
        }
        if (userPreferences.getYellowHairbow(false)) {
            mYellowHairbowTv.setText(getString(R.string.bought));
        }
        if (userPreferences.getBlueHairbow(false)) {
            mBlueHairbowTv.setText(getString(R.string.bought));
        }
        if (userPreferences.getRedCap(false)) {
            mRedCapTv.setText(getString(R.string.bought));
        }
        if (userPreferences.getGlasses(false)) {
            mGlassesTv.setText(getString(R.string.bought));
        }
    }

    /**
     * Each purchase handler parses its price from a string resource, so those resources must hold
     * plain integer digits or Integer.parseInt throws. An item whose flag is already stored is not
     * charged again. The flag and label change only when checkIfHaveEnoughMoney returns true, which
     * happens after the credit has already been deducted.
     */
    private void initViewsSetListeners(View view) {
        ImageView mTwoThousandGameIv = view.findViewById(R.id.two_thousand_forty_eight_iv);
        ImageView mTwoThousandGameLeftIv = view.findViewById(R.id.two_thousand_forty_eight_left_iv);
        // A single listener instance serves both 2048 images, and each image opens the same
        // screen.
        final Game2048ClickListener game2048Listener = new Game2048ClickListener();
        mTwoThousandGameIv.setOnClickListener(game2048Listener);
        mTwoThousandGameLeftIv.setOnClickListener(game2048Listener);
        view.findViewById(R.id.topHat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The && short-circuits, so for an item already owned checkIfHaveEnoughMoney is
                // never called: there is no ad roll, no deduction and no dialog.
                if (!UserPreferences.getInstance(mCtx).getTopHat(false) && checkIfHaveEnoughMoney(Integer.parseInt(getString(R.string.topHat_price_str)))) {
                    UserPreferences.getInstance(mCtx).setTopHat(true);
                    mTopHatTv.setText(getString(R.string.bought));
                    Toast.makeText(getContext(), getContext().getString(R.string.now_you_definitely_wh), Toast.LENGTH_LONG).show();
                }
            }
        });
        view.findViewById(R.id.unicornHorn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserPreferences.getInstance(mCtx).getUnicorn(false) && checkIfHaveEnoughMoney(Integer.parseInt(getString(R.string.unicornHorn_price_str)))) {
                    UserPreferences.getInstance(mCtx).setUnicorn(true);
                    mUnicornTv.setText(getString(R.string.bought));
                    Toast.makeText(getContext(), getContext().getString(R.string.now_you_definitely_wh), Toast.LENGTH_LONG).show();
                }
            }
        });
        view.findViewById(R.id.partyhat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the top hat handler, this one shows no extra toast after a purchase. Only
                // the short got_it toast from checkIfHaveEnoughMoney appears.
                if (!UserPreferences.getInstance(mCtx).getParty(false) && checkIfHaveEnoughMoney(Integer.parseInt(getString(R.string.partyhat_price_str)))) {
                    UserPreferences.getInstance(mCtx).setParty(true);
                    mPartyTv.setText(getString(R.string.bought));
                }
            }
        });
        view.findViewById(R.id.blackHat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler also has no purchase toast beyond the one from
                // checkIfHaveEnoughMoney.
                if (!UserPreferences.getInstance(mCtx).getBlackHat(false) && checkIfHaveEnoughMoney(Integer.parseInt(getString(R.string.blackHat_price_str)))) {
                    UserPreferences.getInstance(mCtx).setBlackHat(true);
                    mBlackHatTv.setText(getString(R.string.bought));
                }
            }
        });
        view.findViewById(R.id.pikachu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserPreferences.getInstance(mCtx).getPicachu(false) && checkIfHaveEnoughMoney(Integer.parseInt(getString(R.string.pikachu_price_str)))) {
                    UserPreferences.getInstance(mCtx).setPicachu(true);
                    mPicachuPriceTv.setText(getString(R.string.bought));
                    Toast.makeText(getContext(), getContext().getString(R.string.now_you_definitely_wh), Toast.LENGTH_LONG).show();
                }
            }
        });
        view.findViewById(R.id.yellowhairbow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler also has no purchase toast beyond the one from
                // checkIfHaveEnoughMoney.
                if (!UserPreferences.getInstance(mCtx).getYellowHairbow(false) && checkIfHaveEnoughMoney(Integer.parseInt(getString(R.string.yellowhairbow_price_str)))) {
                    UserPreferences.getInstance(mCtx).setYellowHairbow(true);
                    mYellowHairbowTv.setText(getString(R.string.bought));
                }
            }
        });
        view.findViewById(R.id.bluehairbow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserPreferences.getInstance(mCtx).getBlueHairbow(false) && checkIfHaveEnoughMoney(Integer.parseInt(getString(R.string.bluehairbow_price_str)))) {
                    UserPreferences.getInstance(mCtx).setBlueHairbow(true);
                    mBlueHairbowTv.setText(getString(R.string.bought));
                    Toast.makeText(getContext(), getContext().getString(R.string.now_you_definitely_wh), Toast.LENGTH_LONG).show();
                }
            }
        });
        view.findViewById(R.id.redcap).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserPreferences.getInstance(mCtx).getRedCap(false) && checkIfHaveEnoughMoney(Integer.parseInt(getString(R.string.redcap_price_str)))) {
                    UserPreferences.getInstance(mCtx).setRedCap(true);
                    mRedCapTv.setText(getString(R.string.bought));
                    Toast.makeText(getContext(), getContext().getString(R.string.now_you_definitely_wh), Toast.LENGTH_LONG).show();
                }
            }
        });
        view.findViewById(R.id.glasses).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserPreferences.getInstance(mCtx).getGlasses(false) && checkIfHaveEnoughMoney(Integer.parseInt(getString(R.string.glasses_price_str)))) {
                    UserPreferences.getInstance(mCtx).setGlasses(true);
                    mGlassesTv.setText(getString(R.string.bought));
                    Toast.makeText(getContext(), getContext().getString(R.string.now_you_definitely_wh), Toast.LENGTH_LONG).show();
                }
            }
        });
        view.findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to onBackAction, so the on-screen button and the BaseFragment back
                // hook behave the same way.
                onBackAction();
            }
        });
    }

    /**
     * Returns true only after the price has already been subtracted from stored credit, so callers
     * just record ownership. Credit is stored as a string that may hold a fraction. For example,
     * "1250.7" is parsed and truncated to 1250, and buying at price 1000 stores "250", dropping
     * the fraction.
     */
    private boolean checkIfHaveEnoughMoney(final int price) {
        // The ad roll happens before the affordability test, so a failed purchase can still show
        // an ad.
        showAdFullScreenRandom();

        Context context = getActivity();
        UserPreferences userPreferences = UserPreferences.getInstance(context);
        // A missing credit value defaults to "0", so any positive price fails and shows the
        // dialog.
        String creditStr = userPreferences.getCredit("0");
        // The narrowing cast truncates toward zero. A value beyond the int range becomes
        // Integer.MAX_VALUE under Java's conversion rules.
        int credit = (int) Double.parseDouble(creditStr);
        boolean isAfford = false;
        if (credit >= price) {
            // credit >= price guarantees the result is zero or more, and the stored value is now a
            // whole-number string.
            userPreferences.setCredit(String.valueOf(credit - price));
            Toast.makeText(context, getString(R.string.got_it), Toast.LENGTH_SHORT).show();
            isAfford = true;
        } else {
            AlertDialog.Builder builder;
            // The two-argument constructor that takes a theme exists only from API 11, so older
            // devices fall back to the default-themed builder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
            } else {
                builder = new AlertDialog.Builder(getActivity());
            }
            // A null listener on the OK button means the button only dismisses the dialog.
            builder.setPositiveButton(R.string.ok, null).setMessage(getString(R.string.gain_some_more));
            builder.create().show();
        }
        return isAfford;
    }

    @Override
    public void onBackAction() {
        // This fragment is removed before home is selected. The cast on the next line requires the
        // host activity to be MainActivity, or a ClassCastException is thrown.
        getFragmentManager().beginTransaction().remove(this).commit();
        ((MainActivity) getActivity()).getMainFragmentManager().selectHomeFrag();
    }

    /**
     * Needs the host to be MainActivity for the cast to succeed. Because it is an inner class, it
     * reads getActivity from the enclosing fragment.
     */
    private final class Game2048ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            ((MainActivity) getActivity()).getMainFragmentManager().select2048Frag();
        }

    }
}
