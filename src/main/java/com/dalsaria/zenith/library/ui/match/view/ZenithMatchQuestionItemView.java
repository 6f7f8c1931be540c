/*
 * An answer option row with no behaviour of its own beyond ZenithMatchAnswerItemView; the answer
 * view casts its three option rows to this type.
 */
package com.dalsaria.zenith.library.ui.match.view;

import android.content.Context;
import android.util.AttributeSet;

public class ZenithMatchQuestionItemView extends ZenithMatchAnswerItemView {
    public ZenithMatchQuestionItemView(Context context) {
        super(context);
        initView();
    }

    public ZenithMatchQuestionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ZenithMatchQuestionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Private, so it does not replace the parent's initView; both run, the parent's first, and
     * this one does nothing.
     */
    private void initView() {

    }
}
