/*
 * Shows the current user's balance with two buttons, a withdraw button and a custom button, both
 * handled by this view's onClick. setUser must run before any click, because both branches read
 * the stored user. setQrCodeUrl only stores the page object that the custom button passes to
 * QrCodeDialog. A withdraw click opens a login prompt, a visitor login prompt, the full award
 * dialog, or a tip-only award dialog, depending on login state and on the balance test in
 * isWithdrawable.
 */
package com.dalsaria.zenith.library.ui.award.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.palaemon.util.DensityUtils;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ButtonDrawables;
import com.dalsaria.zenith.library.control.view.XZenithButton;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.CashLogPage;
import com.dalsaria.zenith.library.provider.util.CommonUtil;
import com.dalsaria.zenith.library.ui.account.LoginChoiceDialog;
import com.dalsaria.zenith.library.ui.account.ZenithWechatLoginDialog;
import com.dalsaria.zenith.library.ui.award.qrdialog.QrCodeDialog;
import com.dalsaria.zenith.library.ui.money.ZenithAwardDialog;
import com.dalsaria.zenith.library.util.StyleTextUtils;

public class ZenithUserAwardInfoView extends XZenithRelativeLayout
        implements View.OnClickListener {
    private XZenithTextView balanceView;
    private XZenithButton outputMoneyButton;
    private XZenithButton customButton;

    private ZenithUser user;
    private CashLogPage qrCodeUrl;

    public ZenithUserAwardInfoView(Context context) {
        super(context);
        initView();
    }

    public ZenithUserAwardInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ZenithUserAwardInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.zenith_view_award_user_info, this);
        balanceView = (XZenithTextView) findViewById(R.id.view_zenith_award_user_award_tv);
        outputMoneyButton = (XZenithButton) findViewById(R.id.view_zenith_award_user_info_output_money_btn);
        customButton = (XZenithButton) findViewById(R.id.view_zenith_award_user_info_custom_btn);

        // Both buttons get the same gradient background, built from a density-scaled 50, and both
        // report clicks to this view.
        ViewCompat.setBackground(outputMoneyButton,
                ButtonDrawables.createOptionGradient(DensityUtils.scale(50)));
        ViewCompat.setBackground(customButton,
                ButtonDrawables.createOptionGradient(DensityUtils.scale(50)));
        outputMoneyButton.setOnClickListener(this);
        customButton.setOnClickListener(this);
    }

    /**
     * 设置可提现
     */
    public void setUser(ZenithUser user) {
        this.user = user;
        // The balance text comes from the same getAccount("0") call that isWithdrawable parses at
        // click time, so the value shown and the value tested come from one source.
        balanceView.setText("\u00A5" + user.getAccount("0"));
    }

    /**
     * 设置二维码链接
     */
    public void setQrCodeUrl(CashLogPage qrCodeUrl) {
        // The value is only stored; it may still be null when the custom button is clicked, and it
        // is passed on as it is.
        this.qrCodeUrl = qrCodeUrl;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Login state is checked before visitor state, so only a logged-in non-visitor reaches the
        // balance check.
        if (viewId == R.id.view_zenith_award_user_info_output_money_btn) {//提现
            if (user.isNotLogin()) {
                LoginChoiceDialog.show(getContext());
            } else if (user.isVisitor()) {
                ZenithWechatLoginDialog.show(getContext(), ZenithWechatLoginDialog.LoginType.vistorWithdraw);
            } else {
                // When the balance is below the threshold, the dialog is built directly and put in
                // tip-only mode instead of going through showDialog.
                if (isWithdrawable(user.getAccount("0"))) {
                    ZenithAwardDialog.showDialog(getContext(), user);
                } else {
                    ZenithAwardDialog dialog = new ZenithAwardDialog(getContext(), user);
                    dialog.setShowTipOnly(true);
                    dialog.show();
                }
            }
        } else if (viewId == R.id.view_zenith_award_user_info_custom_btn) {
            // Visitors are not filtered here, unlike the withdraw branch; only the logged-out
            // state blocks the QR dialog.
            if (user.isNotLogin()) {
                LoginChoiceDialog.show(getContext());
            } else {
                QrCodeDialog.show(getContext(), qrCodeUrl);
            }
        }
    }

    /**
     * Returns true only when the stripped text parses to at least 20. For example, "25.5" gives
     * 25.5, so true; "19.99" gives false; empty text or text that fails to parse gives false,
     * because the exception is caught and the flag stays false.
     */
    private boolean isWithdrawable(String account) {
        boolean is = false;
        try {
            String account2 = StyleTextUtils.stripSeparators(account);
            if (!CommonUtil.isEmpty(account2)) {
                if (Double.valueOf(account2) >= 20) {
                    is = true;
                }
            }
        } catch (Exception e) {
        }
        return is;
    }
}
