package com.dalsaria.msg.push.install;

import android.widget.RelativeLayout;

/**
 * ViewScaler's layout params, with the choice of scaling the design values or using them as they are.
 */
public class LayoutFactory extends ViewScaler {

    public RelativeLayout.LayoutParams createLayoutParams(int marginLeft, int marginTop, int width, int height, boolean scaled) {
        if (scaled) {
            return createLayoutParams(marginLeft, marginTop, width, height);
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
        lp.setMargins(marginLeft, marginTop, 0, 0);
        return lp;
    }
}
