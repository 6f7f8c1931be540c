/*
 * Inflates the money-record dialog layout into this linear layout. Each of the three constructors
 * runs the same inflation after the superclass setup, so the view holds no state beyond that
 * layout.
 */
package com.dalsaria.zenith.library.ui.money.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.view.XZenithLinearLayout;

public class MoneyRecordView extends XZenithLinearLayout {

    public MoneyRecordView(Context context) {
        super(context);
        initViews();
    }

    public MoneyRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MoneyRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.zenith_view_dialog_money_record, this);
    }
}
