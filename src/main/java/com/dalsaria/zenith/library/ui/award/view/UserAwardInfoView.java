/*
 * Shows the user's balance and routes clicks from two buttons, one for withdrawal and one for a
 * custom award page. setUser must run before either button is clicked, since onClick reads the
 * stored user, and setQrCodeUrl supplies what the custom award launcher receives. From either
 * button, a user who is not logged in is sent to login. Otherwise withdrawal opens WithdrawDialog
 * in normal or insufficient-balance mode, depending on isWithdrawable.
 */
package com.dalsaria.zenith.library.ui.award.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.palaemon.scale.ScaleUtil;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.shape.ShapeFactory;
import com.dalsaria.zenith.library.control.view.XButton;
import com.dalsaria.zenith.library.control.view.XRelativeLayout;
import com.dalsaria.zenith.library.control.view.XTextView;
import com.dalsaria.zenith.library.provider.dal.db.model.User;
import com.dalsaria.zenith.library.provider.util.StringUtil;
import com.dalsaria.zenith.library.ui.account.LoginLauncher;
import com.dalsaria.zenith.library.ui.award.custom.CustomAwardLauncher;
import com.dalsaria.zenith.library.ui.money.WithdrawDialog;
import com.dalsaria.zenith.library.util.MoneyUtil;

public class UserAwardInfoView extends XRelativeLayout implements View.OnClickListener {
    private XTextView amountText;
    private XButton outputMoneyButton;
    private XButton customButton;

    private User user;
    private String qrCodeUrl;

    public UserAwardInfoView(Context context) {
        super(context);
        initView();
    }

    public UserAwardInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UserAwardInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_zenith_award_user_info, this);
        amountText = (XTextView) findViewById(R.id.view_zenith_award_user_award_tv);
        outputMoneyButton = (XButton) findViewById(R.id.view_zenith_award_user_info_output_money_btn);
        customButton = (XButton) findViewById(R.id.view_zenith_award_user_info_custom_btn);
        ViewCompat.setBackground(outputMoneyButton, ShapeFactory.create(ScaleUtil.scaleSize(50)));
        ViewCompat.setBackground(customButton, ShapeFactory.create(ScaleUtil.scaleSize(50)));

        outputMoneyButton.setOnClickListener(this);
        customButton.setOnClickListener(this);
    }

    /**
     * The shown balance and the amount isWithdrawable checks both come from user.getAccount("0"),
     * so display and check use the same value.
     */
    public void setUser(User user) {
        this.user = user;
        amountText.setText("¥" + user.getAccount("0"));
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    /**
     * Dispatches on view id; any id other than the two buttons does nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.view_zenith_award_user_info_output_money_btn) {
            if (user.isNotLogin()) {
                LoginLauncher.launch(getContext());
            } else if (isWithdrawable(user.getAccount("0"))) {
                WithdrawDialog.launch(getContext(), user);
            } else {
                WithdrawDialog withdrawDialog = new WithdrawDialog(getContext(), user);
                withdrawDialog.setInsufficientBalance(true);
                withdrawDialog.show();
            }
        } else if (id == R.id.view_zenith_award_user_info_custom_btn) {
            if (user.isNotLogin()) {
                LoginLauncher.launch(getContext());
            } else {
                // qrCodeUrl is passed as stored, and it stays null until setQrCodeUrl is called.
                CustomAwardLauncher.launch(getContext(), qrCodeUrl);
            }
        }
    }

    /**
     * Formats the account string with MoneyUtil, parses the result as a double and compares it
     * with 20, so a parsed 19.99 gives false and 20.0 gives true. An empty formatted string, or
     * any exception while formatting or parsing, leaves the result false.
     */
    private boolean isWithdrawable(String withdrawWorth) {
        boolean isWithdrawable = false;
        try {
            String accountMoneyStr = MoneyUtil.formatMoney(withdrawWorth);
            if (!StringUtil.isEmpty(accountMoneyStr)) {
                isWithdrawable = Double.valueOf(accountMoneyStr) >= 20;
            }
        } catch (Exception e) {
        }
        return isWithdrawable;
    }
}
