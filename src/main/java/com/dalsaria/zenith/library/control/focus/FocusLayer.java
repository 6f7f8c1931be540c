/*
 * Declares a drawn focus layer: hide it, show it on a view, shift it by an offset, reset it, set
 * its parameters and expose the paint view.
 */
package com.dalsaria.zenith.library.control.focus;

import android.support.annotation.Nullable;
import android.view.View;

import com.dalsaria.palaemon.view.FocusPaintView;
import com.dalsaria.palaemon.view.FocusParams;

/**
 * 声明焦点层
 */

interface FocusLayer {
    /**
     * 隐藏焦点层
     */
    void hideFocus();

    /**
     * 移动焦点指定长度距离
     */
    void moveFocusOffset(int offsetX, int offsetY);

    /**
     * 显示焦点层
     *
     * @param targetView 焦点至指定view上
     */
    void showFocusOn(@Nullable View targetView);

    void setFocusParams(FocusParams params);

    void resetFocus();

    FocusPaintView getPaintView();
}
