/*
 * Shows a dialog to a user who joins late, with a watch button and an invite button whose clicks
 * the dialog handles itself. onCreate inflates the layout and then wires both buttons, so the
 * button fields stay null until the dialog is first created. The user given at construction
 * decides what the invite button does. A visitor gets a login prompt, a registered user gets a
 * share dialog, and every click on either button then dismisses the dialog.
 */
package com.dalsaria.zenith.library.ui.online.view.comelate;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.View;

import com.dalsaria.palaemon.util.DensityUtils;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ButtonDrawables;
import com.dalsaria.zenith.library.control.view.XZenithButton;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.ui.account.ZenithWechatLoginDialog;
import com.dalsaria.zenith.library.ui.base.BaseDialog;
import com.dalsaria.zenith.library.ui.online.view.midlose.MidloseContract;
import com.dalsaria.zenith.library.ui.share.ShareDialog;

/**
 * 迟到进入时显示的对话框
 */

public class LateComeDialog extends BaseDialog implements View.OnClickListener, View.OnFocusChangeListener, MidloseContract.MidloseViewContract {

    private XZenithButton watchButton;//關閉
    private XZenithButton inviteButton;//分享

    /**
     * May be null, in which case the invite button skips the invite step and only dismisses.
     */
    private ZenithUser user;

    public LateComeDialog(Context context, ZenithUser user) {
        super(context);
        this.user = user;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowBackground(false);
        setContentView(R.layout.zenith_view_online_come_late);
        // Must run after setContentView, because findViewById searches the layout that was just
        // inflated.
        onConfirm();
    }

    private void onConfirm() {
        this.watchButton = (XZenithButton) findViewById(R.id.view_zenith_online_come_late_watch_tv);
        this.inviteButton = (XZenithButton) findViewById(R.id.view_zenith_online_come_late_invite_watch_tv);

        // createOptionGradient is called once per button, so the two buttons do not share one
        // drawable object.
        ViewCompat.setBackground(watchButton, ButtonDrawables.createOptionGradient(DensityUtils.scale(50)));
        ViewCompat.setBackground(inviteButton, ButtonDrawables.createOptionGradient(DensityUtils.scale(50)));

        watchButton.setOnClickListener(this);
        inviteButton.setOnClickListener(this);

        // Focus changes go to onFocusChange, which is empty here.
        watchButton.setOnFocusChangeListener(this);
        inviteButton.setOnFocusChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        // The watch button has no action of its own and reaches the dismiss call below.
        if (v == watchButton) {

        } else if (v == inviteButton) {
            //判断邀请流程
            if (user != null) {
                // A visitor is sent to the login dialog in visitor-invite mode instead of sharing.
                // A user that is neither a visitor nor a user gets no invite step.
                if (user.isVisitor()) {
                    ZenithWechatLoginDialog.showWithLoginType(getContext(), ZenithWechatLoginDialog.LoginType.vistorInvite);
                } else if (user.isUser()) {
                    // ShareDialog is given an Activity, so the dialog's context is unwrapped first
                    // through findActivity.
                    ShareDialog.show(findActivity(getContext()), user);
                }
            }
        }
        // Runs for every click after the invite step, so both buttons close the dialog.
        dismiss();
    }

    /**
     * Follows getBaseContext through the ContextWrapper chain and returns the first Activity
     * found. It returns null if the chain reaches a context that is not a wrapper before any
     * Activity turns up.
     */
    private Activity findActivity(Context context) {
        Context context1 = context;
        while ((context1 instanceof ContextWrapper)) {
            if ((context1 instanceof Activity)) {
                return (Activity) context1;
            }
            context1 = ((ContextWrapper) context1).getBaseContext();
        }
        return null;
    }

    // 焦点状态改变时调用
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }
}
