/*
 * Collects a real name and a payment account for a withdrawal and hands them to a MoneyPutListener
 * on confirm. initViews inflates the form, focuses the name field and opens its keyboard 500 ms
 * later. D-pad Down on a filled field moves focus from name to account to confirm, while centre or
 * Enter reopens the keyboard. fillInfo can prefill both fields, and onConfirmClick validates both
 * before calling the listener.
 */
package com.dalsaria.zenith.library.ui.money.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dalsaria.palaemon.util.DensityUtils;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ButtonDrawables;
import com.dalsaria.zenith.library.control.view.XZenithButton;
import com.dalsaria.zenith.library.control.view.XZenithLinearLayout;
import com.dalsaria.zenith.library.provider.util.CommonUtil;
import com.dalsaria.zenith.library.util.KeyboardUtils;

public class ZenithMoneyPutView extends XZenithLinearLayout {
    /**
     * Null until setMoneyPutInterface is called; a valid confirm does nothing while it is null.
     */
    private MoneyPutListener moneyPutListener;
    private EditText alipayEtv;
    private EditText nameEtv;
    private XZenithButton confirmButton;

    public ZenithMoneyPutView(Context context) {
        super(context);
        initViews();
    }

    public ZenithMoneyPutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ZenithMoneyPutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.zenith_view_dialog_money_put, this);

        alipayEtv = (EditText) findViewById(R.id.view_dialog_money_put_alipay_etv);
        nameEtv = (EditText) findViewById(R.id.view_dialog_money_put_name_etv);
        confirmButton = (XZenithButton) findViewById(R.id.view_dialog_money_put_confirm_btn);

        ViewCompat.setBackground(alipayEtv, ButtonDrawables.createStrokedSolid(DensityUtils.scaleSize(50)));
        ViewCompat.setBackground(nameEtv, ButtonDrawables.createStrokedSolid(DensityUtils.scaleSize(50)));

        // Posted on the name field's queue, so it runs 500 ms later, after the synchronous
        // requestFocus below.
        nameEtv.postDelayed(() -> showNameKeyboard(), 500);

        nameEtv.setOnEditorActionListener((v, actionId, event) -> {
            return onNameEditorAction(v, actionId, event);
        });

        alipayEtv.setOnEditorActionListener((v, actionId, event) -> {
            return onAlipayEditorAction(v, actionId, event);
        });

        nameEtv.requestFocus();

        ViewCompat.setBackground(confirmButton, ButtonDrawables.createOptionGradient(DensityUtils.scaleSize(50)));
        confirmButton.setOnClickListener(v -> onConfirmClick(v));
    }

    void showNameKeyboard() {
        KeyboardUtils.showKeyboard(nameEtv);
    }

    /**
     * Consumes only key-down events. Down with a non-empty name moves focus to the account field;
     * Down on an empty name returns false so default navigation applies. Centre or Enter reopens
     * the keyboard on the name field. A null event, as sent by IME action keys, returns false.
     */
    boolean onNameEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean flag = false;
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (!CommonUtil.isEmpty(nameEtv.getText())) {
                    alipayEtv.requestFocus();
                    flag = true;
                }
            } else {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER ||
                        event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    KeyboardUtils.showKeyboard(nameEtv);
                    flag = true;
                }
            }
        }
        return flag;
    }

    /**
     * Mirrors onNameEditorAction one step further down the chain: Down on a filled account goes to
     * the confirm button, and centre or Enter reopens the account keyboard.
     */
    boolean onAlipayEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean flag = false;
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (!CommonUtil.isEmpty(alipayEtv.getText())) {
                    confirmButton.requestFocus();
                    flag = true;
                }
            } else {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER ||
                        event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    KeyboardUtils.showKeyboard(alipayEtv);
                    flag = true;
                }
            }
        }
        return flag;
    }

    /**
     * Checks the account before the name, so with both blank only the account toast appears. The
     * listener receives the name first and the account second, the reverse of the order read here.
     */
    void onConfirmClick(View v) {
        String alipay = alipayEtv.getText().toString();
        String name = nameEtv.getText().toString();
        if (CommonUtil.isBlank(alipay)) {
            Toast.makeText(getContext(), "请输入支付宝帐号", Toast.LENGTH_SHORT).show();
        } else if (CommonUtil.isBlank(name)) {
            Toast.makeText(getContext(), "请输入真实姓名", Toast.LENGTH_SHORT).show();
        } else {
            if (moneyPutListener != null) {
                moneyPutListener.onMoneyPut(name, alipay);
            }
        }
    }

    /**
     * Prefills only non-blank values, leaving the current text otherwise. A non-blank account also
     * moves focus to the confirm button, whatever the name value.
     */
    public void fillInfo(String name, String account) {
        if(!CommonUtil.isBlank(name) && nameEtv != null){
            nameEtv.setText(name);
        }
        if(!CommonUtil.isBlank(account)){
            if(alipayEtv != null){
                alipayEtv.setText(account);
            }
            if(confirmButton != null){
                confirmButton.requestFocus();
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null turns confirm into validation only.
     */
    public void setMoneyPutInterface(MoneyPutListener moneyPutInterface) {
        this.moneyPutListener = moneyPutInterface;
    }

    public interface MoneyPutListener {
        void onMoneyPut(String name, String alipay);
    }
}
