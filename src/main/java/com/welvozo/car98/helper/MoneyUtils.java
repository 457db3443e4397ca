/*
 * Converts through BigDecimal, so the results are exact decimal strings. The text variants share
 * parse, which turns null, blank or malformed input into null, and each caller then returns its
 * own zero.
 */
package com.welvozo.car98.helper;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money conversions between fen (the server's plain price fields, and what it takes for amounts)
 * and yuan (what the screens show, with two decimals).
 */
public class MoneyUtils {

    /** fen as yuan with two decimals: 1250 gives "12.50", -500 gives "-5.00", 0 gives "0.00". */
    public static String changeF2Y(long fen) {
        // A long moved two places has exactly two decimals, so UNNECESSARY never throws here.
        return BigDecimal.valueOf(fen).movePointLeft(2).setScale(2, RoundingMode.UNNECESSARY).toPlainString();
    }

    /**
     * A fen amount given as text ("1250", "-500") as yuan with two decimals ("12.50", "-5.00").
     * Blank or non-numeric text gives "0.00".
     */
    public static String changeF2Y(Context context, String fen) {
        BigDecimal amount = parse(fen);
        if (amount == null) {
            return "0.00";
        }
        // Rounding only matters for fractional fen: "1250.6" becomes 12.506 and shows as "12.51".
        return amount.movePointLeft(2).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * A yuan amount given as text ("12.5") in whole fen ("1250"), rounded half up. Blank or
     * non-numeric text gives "0".
     */
    public static String changeY2F(String yuan) {
        BigDecimal amount = parse(yuan);
        if (amount == null) {
            return "0";
        }
        // For example "12.345" becomes 1234.5 and rounds to "1235"; "-0.005" becomes -0.5 and
        // rounds away from zero to "-1".
        return amount.movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    private static BigDecimal parse(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
