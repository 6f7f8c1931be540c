/*
 * Formats a float price with at least one integer digit and exactly two decimals, optionally
 * prefixed with ￥. 3.5 gives "3.50" and 0 gives "0.00", and null is returned if formatting throws.
 */
package com.dalsaria.zenith.library.util;

import java.text.DecimalFormat;

public final class PriceFormatter {
  
  public static String formatPriceWithYuan(float price) {
    String s = null;
    
    try {
      s = "￥" + new DecimalFormat("#0.00").format(price);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return s;
  }


  public static String formatPrice(float price) {
    String s = null;

    try {
      s = new DecimalFormat("#0.00").format(price);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return s;
  }
}
