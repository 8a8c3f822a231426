/*
 * Static clicker state for the whole process. Building counts and upgrade flags are kept in
 * memory, while credit is a numeric string in UserPreferences that every read parses and every
 * write stores as a whole number. Callers select a building or upgrade, then buy it; buying checks
 * and spends credit in one step. MainActivity's tick calls addIncome, which sums count times
 * income over all buildings. init must run before any call that touches credit.
 */
package com.ko.taxirealclicker.model.clicker;

import android.content.Context;

import com.ko.taxirealclicker.R;
import com.ko.taxirealclicker.preferences.UserPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The clicker: eleven buildings, each earning its income every second, and upgrades that double
 * one building's income. Buildings and upgrades live in memory; purchases spend the stored credit.
 */
public final class Game {
    /**
     * Each owned copy multiplies the next price by 1.15, and cost rounds up, so a driver costs 15,
     * then ceil(17.25) = 18, then ceil(19.84) = 20.
     */
    private static final double COST_GROWTH = 1.15;
    /**
     * NAMES, DESCS, DRAWS, BASE_COSTS and INCOMES are parallel arrays: index i, from 0 to 10, is
     * the same building in each.
     */
    private static final int[] NAMES = {R.plurals.driver, R.plurals.taxi, R.plurals.minivan,
            R.plurals.limousine, R.plurals.garage, R.plurals.dispatcher, R.plurals.bus,
            R.plurals.depot, R.plurals.shuttle, R.plurals.helicopter, R.plurals.company};
    private static final int[] DESCS = {R.string.driver_desc, R.string.taxi_desc,
            R.string.minivan_desc, R.string.limousine_desc, R.string.garage_desc,
            R.string.dispatcher_desc, R.string.bus_desc, R.string.depot_desc,
            R.string.shuttle_desc, R.string.helicopter_desc, R.string.company_desc};
    private static final int[] DRAWS = {R.drawable.driver, R.drawable.taxi, R.drawable.minivan,
            R.drawable.limousine, R.drawable.garage, R.drawable.dispatcher, R.drawable.bus,
            R.drawable.depot, R.drawable.shuttle, R.drawable.helicopter, R.drawable.company};
    private static final double[] BASE_COSTS = {15, 100, 500, 2000, 7000, 20000, 60000, 200000,
            700000, 2000000, 7000000};
    private static final double[] INCOMES = {1, 5, 20, 50, 150, 400, 1000, 3000, 8000, 20000, 60000};
    /**
     * Sized from NAMES so it holds one count per building; all counts start at zero in each
     * process.
     */
    private static final int[] COUNTS = new int[NAMES.length];

    /**
     * True while a building, not an upgrade, is the one in the checkout.
     */
    public static boolean bselected;
    /**
     * -1 means nothing is selected; the buy methods index arrays with these, so a selection must
     * be made first.
     */
    private static int sBuilding = -1;
    private static int sUpgrade = -1;
    private static UserPreferences sPrefs;

    private Game() {
    }

    public static void init(Context context) {
        sPrefs = UserPreferences.getInstance(context);
    }

    /**
     * -1 clears the selection.
     */
    public static void selectBuilding(int i) {
        sBuilding = i;
        bselected = i != -1;
    }

    public static void selectUpgrade(int id) {
        sUpgrade = id;
    }

    /**
     * Returns the bought building's index, or -1 when the credit falls short.
     */
    public static int buyBuilding() {
        // The price uses the count before the increment, so the first driver costs 15 and the
        // second 18.
        if (!spend(cost(sBuilding))) {
            return -1;
        }
        COUNTS[sBuilding]++;
        return sBuilding;
    }

    /**
     * Returns the bought upgrade's id, or -1 when it is already bought or the credit falls short.
     */
    public static int buyUpgrade() {
        UpgradeManager.Upgrade up = UpgradeManager.UPGRADES[sUpgrade];
        // A bought upgrade is refused before spend runs, so its price is never charged twice.
        if (up.bought || !spend(up.price)) {
            return -1;
        }
        up.bought = true;
        return up.id;
    }

    /**
     * Adds one second of income to the credit.
     */
    public static void addIncome() {
        // With 3 drivers, 1 taxi and no upgrades, cps is 3×1 + 5 = 8, so a stored credit of 250
        // becomes "258".
        sPrefs.setCredit(new CookieFloat(credit() + cps()).getFormattedRounded());
    }

    public static CookieFloat getBuildingCost(int i) {
        return new CookieFloat(cost(i));
    }

    public static int getBuildingN(int i) {
        return COUNTS[i];
    }

    /**
     * What one more building i earns each second, its upgrades counted.
     */
    public static CookieFloat getBuildingTotalIncome(int i) {
        return new CookieFloat(income(i));
    }

    public static int getBuildingName(int i) {
        return NAMES[i];
    }

    public static int getBuildingDesc(int i) {
        return DESCS[i];
    }

    public static int getBuildingDraw(int i) {
        return DRAWS[i];
    }

    public static CookieFloat getCps() {
        return new CookieFloat(cps());
    }

    private static double cost(int i) {
        return Math.ceil(BASE_COSTS[i] * Math.pow(COST_GROWTH, COUNTS[i]));
    }

    private static double income(int i) {
        double income = INCOMES[i];
        for (UpgradeManager.Upgrade up : UpgradeManager.UPGRADES) {
            if (up.bought && up.building == i) {
                // Income doubles for each bought upgrade: a taxi earns 5, or 10 once the tyres
                // upgrade (building 1) is bought.
                income *= 2;
            }
        }
        return income;
    }

    private static double cps() {
        double cps = 0;
        for (int i = 0; i < COUNTS.length; i++) {
            cps += COUNTS[i] * income(i);
        }
        return cps;
    }

    private static double credit() {
        // The stored string must parse as a number; every write here stores whole digits.
        return Double.parseDouble(sPrefs.getCredit("0"));
    }

    private static boolean spend(double price) {
        double credit = credit();
        // When credit falls short nothing is written. Otherwise the rounded remainder replaces it,
        // e.g. 20 minus 18 stores "2".
        if (credit < price) {
            return false;
        }
        sPrefs.setCredit(new CookieFloat(credit - price).getFormattedRounded());
        return true;
    }

    public static final class UpgradeManager {
        /**
         * Each upgrade's id is its index here.
         */
        private static final Upgrade[] UPGRADES = {
                new Upgrade(0, R.string.gps_desc, 100, R.drawable.gps, 0),
                new Upgrade(1, R.string.tyres_desc, 1000, R.drawable.tyres, 1),
                new Upgrade(2, R.string.seats_desc, 5000, R.drawable.seats, 2),
                new Upgrade(3, R.string.minibar_desc, 20000, R.drawable.minibar, 3)};

        private UpgradeManager() {
        }

        public static List<Upgrade> getAvailable() {
            // Builds a new list on each call, in table order, holding the upgrades not yet bought.
            List<Upgrade> available = new ArrayList<>();
            for (Upgrade up : UPGRADES) {
                if (!up.bought) {
                    available.add(up);
                }
            }
            return available;
        }

        public static final class Upgrade {
            public final int id;
            public final int desc;
            public final double price;
            public final int image;
            private final int building;
            /**
             * Set only by buyUpgrade and never cleared, so a bought upgrade stays bought for the
             * rest of the process.
             */
            private boolean bought;

            private Upgrade(int id, int desc, double price, int image, int building) {
                this.id = id;
                this.desc = desc;
                this.price = price;
                this.image = image;
                this.building = building;
            }
        }
    }
}
