/*
 * Walks the user through claiming an award in three steps inside one dialog. ZenithMoneyPutView
 * collects the payout name and account, prefilled from the user. ZenithAwardPhoneCheckView then
 * verifies a phone by code, and ZenithAwardTipView shows success or failure. Each step's listener
 * callback hides the current view and shows the next one. Code requests and account binding go
 * through the injected presenter, which answers through showResult.
 */
package com.dalsaria.zenith.library.ui.money;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.ui.base.BaseDialog;
import com.dalsaria.zenith.library.ui.money.view.ZenithAwardPhoneCheckView;
import com.dalsaria.zenith.library.ui.money.view.ZenithAwardTipView;
import com.dalsaria.zenith.library.ui.money.view.ZenithMoneyPutView;

import javax.inject.Inject;

public class ZenithAwardDialog extends BaseDialog implements ZenithAwardContract.View, ZenithAwardPhoneCheckView.PhoneCheckListener,
        ZenithAwardTipView.TipListener, ZenithMoneyPutView.MoneyPutListener {

    @Inject
    ZenithAwardPresenter presenter;
    private ZenithAwardPhoneCheckView phoneCheckView;
    private ZenithMoneyPutView moneyPutView;
    private ZenithAwardTipView tipView;
    private String aliPay;
    private String aliName;
    private boolean showTipOnly = false;
    private ZenithUser user;

    public ZenithAwardDialog(Context context, ZenithUser user) {
        super(context);
        setShowBackground(true);

        this.user = user;
    }

    public static void showDialog(Context context, ZenithUser user) {
        ZenithAwardDialog dialog = new ZenithAwardDialog(context,user);
        dialog.show();
        // blurBackground is given the context cast to Activity, so any other kind of Context
        // raises ClassCastException here.
        dialog.blurBackground((Activity) context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenith_dialog_award_layout);
        // Injection must come before attachView, because the presenter field is null until the
        // injector sets it.
        createComponent().inject(this);
        presenter.attachView(this);

        moneyPutView = (ZenithMoneyPutView) findViewById(R.id.dialog_award_layout_mpv);
        moneyPutView.setMoneyPutInterface(this);
        // fillInfo takes the name first and the account second, the reverse of the order login
        // later uses.
        moneyPutView.fillInfo(user.getAliname(), user.getAlipay());
        moneyPutView.requestFocus();
        
        phoneCheckView = (ZenithAwardPhoneCheckView) findViewById(R.id.dialog_award_layout_phone_check_view);
        phoneCheckView.setPhoneCheckInterface(this);

        tipView = (ZenithAwardTipView) findViewById(R.id.dialog_award_layout_tip_view);
        tipView.setTipInterface(this);

        // Read only here, when the dialog is first created, so setShowTipOnly has an effect only
        // if it is called before the dialog is shown.
        if (showTipOnly) {
            moneyPutView.setVisibility(View.GONE);
            phoneCheckView.setVisibility(View.GONE);
            tipView.setVisibility(View.VISIBLE);
            tipView.showFailure();
        }

    }

    @Override
    public void onMoneyPut(String aliName, String aliPay) {
        this.aliName = aliName;
        this.aliPay = aliPay;

        moneyPutView.setVisibility(View.GONE);

        phoneCheckView.setVisibility(View.VISIBLE);
        phoneCheckView.requestFocus();
        phoneCheckView.showAwardInfo(user.getAccount(), aliName, aliPay);
    }

    @Override
    public void requestLogin(String phone) {
        presenter.requestLogin(phone);
    }

    @Override
    public void onCodeSubmitted(String phone, String code) {
        presenter.bindAccount(aliPay, aliName, phone, code);
    }

    @Override
    public void showResult(Boolean success) {
        phoneCheckView.setVisibility(View.GONE);
        tipView.setVisibility(View.VISIBLE);
        tipView.setStatus(success);
    }

    public void setShowTipOnly(boolean showTipOnly) {
        this.showTipOnly = showTipOnly;
    }


    @Override
    public void onConfirm() {
        dismiss();
    }
}
