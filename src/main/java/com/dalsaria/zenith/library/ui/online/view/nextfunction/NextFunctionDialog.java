/*
 * Shows a one-button notice dialog that closes when its button is clicked. onCreate inflates the
 * layout and then wires the button, with the dialog itself as both click and focus listener. It
 * implements the mid-loss view contract but has no presenter.
 */
package com.dalsaria.zenith.library.ui.online.view.nextfunction;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.View;

import com.dalsaria.palaemon.util.DensityUtils;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ButtonDrawables;
import com.dalsaria.zenith.library.control.view.XZenithButton;
import com.dalsaria.zenith.library.ui.base.BaseDialog;
import com.dalsaria.zenith.library.ui.online.view.midlose.MidloseContract;

/**
 * 单按钮提示对话框，点击按钮后关闭
 */

public class NextFunctionDialog extends BaseDialog implements View.OnClickListener, View.OnFocusChangeListener, MidloseContract.MidloseViewContract {

    private XZenithButton watchButton;//關閉

    public NextFunctionDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowBackground(false);
        setContentView(R.layout.zenith_view_online_next_fuction);
        // Runs after setContentView so that findViewById can find the button in the inflated
        // layout.
        onConfirm();
    }

    private void onConfirm() {
        this.watchButton = (XZenithButton) findViewById(R.id.view_zenith_online_next_fuction_watch_tv);
        ViewCompat.setBackground(watchButton, ButtonDrawables.createOptionGradient(DensityUtils.scale(50)));
        watchButton.setOnClickListener(this);
        // The focus listener is the empty onFocusChange below, so focus changes do nothing.
        watchButton.setOnFocusChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only this button has the dialog as click listener, so this branch is the one path to
        // dismiss.
        if (v == watchButton) {
            dismiss();
        }
    }

    // 焦点状态改变时调用
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }
}
