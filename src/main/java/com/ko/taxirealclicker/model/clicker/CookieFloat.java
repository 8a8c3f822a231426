/*
 * Wraps a double credit amount and turns it into display or storage text.
 */
package com.ko.taxirealclicker.model.clicker;

import java.util.Locale;

/**
 * An amount of credit, as the clicker shows it.
 */
public final class CookieFloat {
    private final double mValue;

    public CookieFloat(double value) {
        mValue = value;
    }

    /**
     * One decimal, with a dot whatever the locale, e.g. "2.5".
     */
    public String getFormatted() {
        return String.format(Locale.US, "%.1f", mValue);
    }

    /**
     * Whole digits only, so the result can also be stored as credit and parsed back.
     */
    public String getFormattedRounded() {
        // Math.round rounds half up, so 17.25 gives "17" and 2.5 gives "3".
        return String.valueOf(Math.round(mValue));
    }
}
