package com.dalsaria.zenith.library.util;

/** Amounts as two-decimal text; an empty or non-numeric amount gives "". */
public final class MoneyUtil {
    private MoneyUtil() {
    }

    public static String formatMoney(String amount) {
        try {
            String s = PriceFormatter.formatPrice(Float.parseFloat(amount.trim()));
            return s == null ? "" : s;
        } catch (Exception e) {
            return "";
        }
    }
}
