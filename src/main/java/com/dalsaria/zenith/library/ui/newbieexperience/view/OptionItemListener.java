package com.dalsaria.zenith.library.ui.newbieexperience.view;

import android.view.View;

/**
 * Option focus and clicks of the newbie question views, as BaseQuestionView reports them.
 */
interface OptionItemListener {
    void onItemFocusChanged(View itemView, boolean focused);

    void onItemClick(View itemView);
}
