/*
 * Robolectric tests for the upgrades screen. Each test stores a credit, starts MainActivity and
 * opens the upgrades screen. It then taps building rows or upgrade tiles to open the checkout
 * panel and buys with check_buy. Results are checked in three places: the stored credit, Game's
 * static counts and income, and the texts of the screen. The checkout panel's layout weight is the
 * only sign of whether it is open, so every check of it first lets the main looper run.
 */
package com.ko.taxirealclicker.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ko.taxirealclicker.AppTest;
import com.ko.taxirealclicker.R;
import com.ko.taxirealclicker.activity.MainActivity;
import com.ko.taxirealclicker.model.clicker.Game;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Game keeps its buildings in memory for the whole run, so counts and costs are read before each
 * purchase.
 */
public class UpgradesFragmentTest extends AppTest {

    private static MainActivity openUpgrades(String credit) {
        // The credit is stored before startApp, so the app starts with it already in place.
        prefs().setCredit(credit);
        MainActivity activity = startApp();
        click(activity, R.id.upgrades_btn);
        return activity;
    }

    private static View view(MainActivity activity, int id) {
        // Searches only the view returned by shown(activity).getView(), not the whole activity
        // window.
        return shown(activity).getView().findViewById(id);
    }

    private static String text(View row, int child) {
        // Expects the row to be a LinearLayout whose child at that index is a TextView. In these
        // rows index 2 holds the next cost and index 3 the count.
        return ((TextView) ((LinearLayout) row).getChildAt(child)).getText().toString();
    }

    private static float checkoutWeight(MainActivity activity) {
        // 400 ms of main-looper time lets posted changes to the checkout panel run first. The
        // tests treat a weight above zero as open and zero as closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return ((LinearLayout.LayoutParams) view(activity, R.id.checkout).getLayoutParams()).weight;
    }

    @Test
    public void buyingABuildingAndAnUpgradeSpendsCreditAndRaisesTheIncome() {
        MainActivity activity = openUpgrades("1000000");
        int n = Game.getBuildingN(0);
        // The cost is read from the rounded text, so the expected credit below is whole-number
        // arithmetic.
        long cost = Long.parseLong(Game.getBuildingCost(0).getFormattedRounded());

        click(activity, R.id.building_view_one);
        assertEquals("Driver", ((TextView) view(activity, R.id.check_title)).getText().toString());
        click(activity, R.id.check_buy);

        // For example, with n at 0 the cost is 15, so the credit stored as text becomes "999985".
        assertEquals(String.valueOf(1000000 - cost), prefs().getCredit("0"));
        assertEquals(n + 1, Game.getBuildingN(0));
        View row = view(activity, R.id.building_view_one);
        // The next cost is ceil(15 * 1.15^count). After the first driver that is 15 * 1.15 =
        // 17.25, shown as 18.
        assertEquals(String.valueOf((long) Math.ceil(15 * Math.pow(1.15, n + 1))), text(row, 2));
        assertEquals(String.valueOf(n + 1), text(row, 3));
        String cps = Game.getCps().getFormatted();
        // The action bar subtitle shows Game's formatted income followed by " dps".
        assertEquals(cps + " dps", activity.getSupportActionBar().getSubtitle().toString());

        GridView grid = (GridView) view(activity, R.id.upgrade_box);
        int upgrades = grid.getAdapter().getCount();
        long upgradeId = grid.getAdapter().getItemId(0);
        // Clicks the adapter's item view directly, so the test relies on that view carrying its
        // own click listener that opens the checkout.
        grid.getAdapter().getView(0, null, grid).performClick();
        assertTrue(checkoutWeight(activity) > 0);
        click(activity, R.id.check_buy);

        grid = (GridView) view(activity, R.id.upgrade_box);
        // A bought upgrade leaves the grid and the next one moves up to position 0.
        assertEquals(upgrades - 1, grid.getAdapter().getCount());
        assertTrue(grid.getAdapter().getItemId(0) != upgradeId);
        // The first upgrade doubles the drivers' income.
        assertTrue(Double.parseDouble(Game.getCps().getFormatted()) > Double.parseDouble(cps));
        // A successful purchase also closes the checkout.
        assertEquals(0, checkoutWeight(activity), 0);
    }

    @Test
    public void aPurchaseBeyondTheCreditChangesNothing() {
        // A credit of 0 is too little for the eleventh building (index 10).
        MainActivity activity = openUpgrades("0");
        int n = Game.getBuildingN(10);

        click(activity, R.id.building_view_eleven);
        click(activity, R.id.check_buy);

        // A refused purchase shows a toast and leaves both the credit text and the count as they
        // were.
        assertEquals("Not enough money, come back later", ShadowToast.getTextOfLatestToast());
        assertEquals("0", prefs().getCredit("0"));
        assertEquals(n, Game.getBuildingN(10));
    }

    @Test
    public void theBuildingsIncomeIsAddedEverySecond() {
        MainActivity activity = openUpgrades("1000");
        click(activity, R.id.building_view_one);
        click(activity, R.id.check_buy);
        long credit = Long.parseLong(prefs().getCredit("0"));

        // One second of looper time adds the income exactly once, using the rounded income text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(String.valueOf(credit + Long.parseLong(Game.getCps().getFormattedRounded())),
                prefs().getCredit("0"));
    }

    @Test
    public void closeAndBackHideTheCheckoutAndBackThenLeaves() {
        // Opening and closing the checkout needs no credit.
        MainActivity activity = openUpgrades("0");
        click(activity, R.id.building_view_one);
        assertTrue(checkoutWeight(activity) > 0);
        click(activity, R.id.close_checkout_tv);
        assertEquals(0, checkoutWeight(activity), 0);

        click(activity, R.id.building_view_one);
        assertTrue(checkoutWeight(activity) > 0);
        // The first back press only closes the open checkout. The second one finishes the
        // activity.
        activity.onBackPressed();
        assertEquals(0, checkoutWeight(activity), 0);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
