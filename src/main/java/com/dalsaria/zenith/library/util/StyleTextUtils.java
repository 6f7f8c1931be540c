package com.dalsaria.zenith.library.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public final class StyleTextUtils {
    private StyleTextUtils() {
    }

    /** The text with [start, end) in the given colour. */
    public static SpannableString spanColor(String text, int start, int end, int color) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /** The text without its grouping separators (",", spaces); null gives "". */
    public static String stripSeparators(String text) {
        return text == null ? "" : text.replaceAll("[,\\s]", "");
    }
}
