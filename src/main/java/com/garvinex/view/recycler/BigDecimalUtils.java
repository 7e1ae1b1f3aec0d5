package com.garvinex.view.recycler;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number formatting and comparison of numeric strings.
 */
public class BigDecimalUtils {

    /** 12345 -> "1.2万"; below 10000 the plain number. */
    public static String formatSales(int sales) {
        if (sales < 10000) {
            return String.valueOf(sales);
        }
        // 12345 / 10000 = 1.2345, giving "1.2万". 99999 gives 10.0, then "10万", because
        // toPlainString avoids the "1E+1" that stripTrailingZeros leaves.
        return new BigDecimal(sales).divide(new BigDecimal(10000), 1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + "万";
    }

    /** Two decimals: "12.5" -> "12.50"; empty is "0.00". */
    public static String toDecimal(String value) {
        if (TextUtils.isEmpty(value)) {
            return "0.00";
        }
        // Whitespace-only input trims to "" and throws NumberFormatException, as does any
        // non-numeric text.
        return new BigDecimal(value.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static boolean greaterEqual(String a, String b) {
        // Null or non-numeric strings throw. compareTo ignores scale, so "1.0" equals "1".
        return new BigDecimal(a).compareTo(new BigDecimal(b)) >= 0;
    }

    public static boolean greaterThan(String a, String b) {
        return new BigDecimal(a).compareTo(new BigDecimal(b)) > 0;
    }

    public static boolean lessThan(String a, String b) {
        return new BigDecimal(a).compareTo(new BigDecimal(b)) < 0;
    }
}
