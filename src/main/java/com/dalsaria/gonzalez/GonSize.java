package com.dalsaria.gonzalez;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The Gon size API of the Gon and Palaemon views: sizes, margins and text size given in design
 * pixels and set scaled by {@link AutoLayoutConfig}. Implemented by views only.
 */
public interface GonSize {

    default void setGonWidth(int width) {
        ViewGroup.LayoutParams lp = gonLayoutParams();
        lp.width = width > 0 ? AutoLayoutConfig.getInstance().scaleX(width) : width;
        ((View) this).setLayoutParams(lp);
    }

    default void setGonHeight(int height) {
        ViewGroup.LayoutParams lp = gonLayoutParams();
        lp.height = height > 0 ? AutoLayoutConfig.getInstance().scaleY(height) : height;
        ((View) this).setLayoutParams(lp);
    }

    default void setGonMarginLeft(int margin) {
        ViewGroup.MarginLayoutParams lp = gonMarginParams();
        lp.leftMargin = AutoLayoutConfig.getInstance().scaleX(margin);
        ((View) this).setLayoutParams(lp);
    }

    default void setGonMarginRight(int margin) {
        ViewGroup.MarginLayoutParams lp = gonMarginParams();
        lp.rightMargin = AutoLayoutConfig.getInstance().scaleX(margin);
        ((View) this).setLayoutParams(lp);
    }

    default void setGonMarginTop(int margin) {
        ViewGroup.MarginLayoutParams lp = gonMarginParams();
        lp.topMargin = AutoLayoutConfig.getInstance().scaleY(margin);
        ((View) this).setLayoutParams(lp);
    }

    /** Text size in design pixels; only for TextViews. */
    default void setGonTextSize(int size) {
        ((TextView) this).setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoLayoutConfig.getInstance().scaleY(size));
    }

    /** The top padding back in design pixels. */
    default int getGonPaddingTop() {
        return Math.round(((View) this).getPaddingTop() / AutoLayoutConfig.getInstance().getScaleY());
    }

    default int getGonPaddingBottom() {
        return Math.round(((View) this).getPaddingBottom() / AutoLayoutConfig.getInstance().getScaleY());
    }

    default ViewGroup.LayoutParams gonLayoutParams() {
        ViewGroup.LayoutParams lp = ((View) this).getLayoutParams();
        return lp != null ? lp : new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    default ViewGroup.MarginLayoutParams gonMarginParams() {
        ViewGroup.LayoutParams lp = gonLayoutParams();
        return lp instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp
                : new ViewGroup.MarginLayoutParams(lp);
    }
}
