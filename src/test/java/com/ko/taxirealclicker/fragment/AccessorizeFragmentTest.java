/*
 * Checks the shop reached from home. Buying with enough credit spends the price once and stores
 * the item's flag, and short credit shows a dialog and changes nothing. Both 2048 images open the
 * 2048 screen, and back from it leads home.
 */
package com.ko.taxirealclicker.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ko.taxirealclicker.AppTest;
import com.ko.taxirealclicker.R;
import com.ko.taxirealclicker.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class AccessorizeFragmentTest extends AppTest {

    private static MainActivity openShop() {
        MainActivity activity = startApp();
        click(activity, R.id.shop_btn);
        return activity;
    }

    private static String label(MainActivity activity, int id) {
        // Reads from the shown fragment's view, so the shop must be the shown screen.
        return ((TextView) shown(activity).getView().findViewById(id)).getText().toString();
    }

    @Test
    public void buyingSpendsCreditStoresTheFlagAndKeepsTheBoughtLabel() {
        prefs().setCredit("1000");
        MainActivity activity = openShop();
        assertEquals("500", label(activity, R.id.topHat_price));

        click(activity, R.id.topHat);

        // 1000 minus the 500 price leaves 500.
        assertEquals("500", prefs().getCredit("0"));
        assertTrue(prefs().getTopHat(false));
        assertEquals("Bought", label(activity, R.id.topHat_price));
        activity.onBackPressed();
        assertTrue(shown(activity) instanceof HomeFragment);
        click(activity, R.id.shop_btn);
        // Reopening builds a new shop fragment, so "Bought" here comes from the stored flag.
        assertEquals("Bought", label(activity, R.id.topHat_price));
        click(activity, R.id.topHat);
        // A second tap on a bought item leaves the credit at 500.
        assertEquals("500", prefs().getCredit("0"));
    }

    @Test
    public void creditShortOfThePriceShowsADialogAndChangesNothing() {
        // 999 is one short of the glasses' 1000 price.
        prefs().setCredit("999");
        MainActivity activity = openShop();

        click(activity, R.id.glasses);

        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("999", prefs().getCredit("0"));
        assertFalse(prefs().getGlasses(false));
        assertEquals("1000", label(activity, R.id.glasses_price));
    }

    @Test
    public void eachGame2048ImageOpensThe2048ScreenAndBackReturnsHome() {
        MainActivity activity = openShop();
        click(activity, R.id.two_thousand_forty_eight_iv);
        assertTrue(shown(activity) instanceof Game2048Fragment);
        // Back from 2048 returns home, which is why the shop button can be clicked next.
        activity.onBackPressed();
        click(activity, R.id.shop_btn);
        click(activity, R.id.two_thousand_forty_eight_left_iv);
        assertTrue(shown(activity) instanceof Game2048Fragment);
        activity.onBackPressed();
        assertTrue(shown(activity) instanceof HomeFragment);
    }
}
