/*
 * Walks a view tree and rewrites sizes, margins, paddings and text sizes from design units to
 * screen pixels using ScreenAdapter ratios. It also builds RelativeLayout params in the same
 * units. scaleView changes the views in place, so running it twice on one tree scales everything
 * twice. Recursion follows only RelativeLayout children and the single child of a ScrollView;
 * other containers are scaled themselves, but their children are left unchanged.
 */
package com.dalsaria.msg.push.install;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class ViewScaler {

    /**
     * 按照RelativeLayout布局数据传入值
     */
    public static void scaleView(View view) {
        // Views inside a FrameLayout keep their params. Every other view, including a detached
        // one, must carry RelativeLayout.LayoutParams, or the cast throws ClassCastException.
        if (view.getParent() == null || !(view.getParent() instanceof FrameLayout)) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            // Margins are read before width and height change; left and right use the width ratio,
            // top and bottom use the height ratio.
            int marginLeft = ScreenAdapter.scaleWidth(layoutParams.leftMargin);
            int marginTop = ScreenAdapter.scaleHeight(layoutParams.topMargin);
            int marginRight = ScreenAdapter.scaleWidth(layoutParams.rightMargin);
            int marginBottom = ScreenAdapter.scaleHeight(layoutParams.bottomMargin);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and they are kept so the flag is not
            // scaled into a bogus pixel size.
            if (-1 == layoutParams.width) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else if (-2 == layoutParams.width) {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                layoutParams.width = ScreenAdapter.scaleWidth(layoutParams.width);
            }
            if (-1 == layoutParams.height) {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else if (-2 == layoutParams.height) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                layoutParams.height = ScreenAdapter.scaleHeight(layoutParams.height);
            }
            layoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        }


        // Only leaf views get their padding scaled; containers keep theirs.
        if (!(view instanceof ViewGroup)) {
            view.setPadding(
                    ScreenAdapter.scaleWidth(view.getPaddingLeft()),
                    ScreenAdapter.scaleHeight(view.getPaddingTop()),
                    ScreenAdapter.scaleWidth(view.getPaddingRight()),
                    ScreenAdapter.scaleHeight(view.getPaddingBottom()));
        }

        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // getTextSize returns pixels; the scaled pixels divided by scaledDensity give the sp
            // value that setTextSize expects. For example, 24 px scaled to 36 px at density 1.5
            // gives 24 sp.
            float textSize = ScreenAdapter.scaleText((int) textView.getTextSize()) / ScreenAdapter.getScaledDensity();
            textView.setTextSize(textSize);
        }

        if (view instanceof android.widget.RelativeLayout) {
            android.widget.RelativeLayout layout = (android.widget.RelativeLayout) view;
            for (int i = 0; i < layout.getChildCount(); i++)
                scaleView(layout.getChildAt(i));
        }
        // Only the first child is visited, since a ScrollView holds a single child.
        if (view instanceof ScrollView) {
            ScrollView layout = (ScrollView) view;
            if (layout.getChildCount() > 0) {
                scaleView(layout.getChildAt(0));
            }
        }
    }



    /**
     * Takes design units, with -1 and -2 passed through as MATCH_PARENT and WRAP_CONTENT; the
     * right and bottom margins are always 0.
     */
    public static RelativeLayout.LayoutParams createLayoutParams(int marginLeft, int marginTop, int width, int height) {
        marginLeft = ScreenAdapter.scaleWidth(marginLeft);
        marginTop = ScreenAdapter.scaleHeight(marginTop);

        int w, h;
        if (-1 == width) {
            w = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (-2 == width) {
            w = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            w = ScreenAdapter.scaleWidth(width);
        }
        if (-1 == height) {
            h = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (-2 == height) {
            h = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            h = ScreenAdapter.scaleHeight(height);
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w, h);
        lp.setMargins(marginLeft, marginTop, 0, 0);
        return lp;
    }



    /**
     * The view must be a TextView, or the cast throws; textSize is in design units and is
     * converted to sp as in scaleView.
     */
    public static void setScaledTextSize(View view, int textSize) {
        TextView textView = (TextView) view;
        float scaledSize = ScreenAdapter.scaleText(textSize) / ScreenAdapter.getScaledDensity();
        textView.setTextSize(scaledSize);
    }
}
