/*
 * Collects the user's real name and Alipay account for a withdrawal and hands them to a
 * PutCallback on submit. Construction inflates the layout, focuses the name field, opens the
 * keyboard after 500 ms and wires Enter so that focus moves from the name field to the Alipay
 * field and then to the confirm button. Submitting checks the Alipay field first and then the
 * name, showing a toast for the first blank one. fillInfo can prefill known values, and it moves
 * focus to the button when an account is supplied.
 */
package com.dalsaria.zenith.library.ui.money.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dalsaria.palaemon.util.SizeUtil;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.drawable.ShapeFactory;
import com.dalsaria.zenith.library.control.view.XButton;
import com.dalsaria.zenith.library.control.view.XLinearLayout;
import com.dalsaria.zenith.library.provider.util.StringUtil;

/**
 * Describe : 用户提现
 */

public class MoneyPutView extends XLinearLayout {

    /**
     * Kept as fields because the listeners, showKeyboard and fillInfo read them after
     * construction.
     */
    private EditText alipayEdit;
    private EditText nameEdit;
    private XButton confirmButton;

    private PutCallback putCallback;


    public MoneyPutView(Context context) {
        super(context);
        initViews();
    }

    public MoneyPutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MoneyPutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_dialog_money_put, this);
        alipayEdit = (EditText) findViewById(R.id.view_dialog_money_put_alipay_etv);
        nameEdit = (EditText) findViewById(R.id.view_dialog_money_put_name_etv);
        confirmButton = (XButton) findViewById(R.id.view_dialog_money_put_confirm_btn);
        // Opens the keyboard for the name field through a runnable posted 500 ms after
        // construction, not immediately.
        nameEdit.postDelayed(this::showKeyboard,500);
        nameEdit.setOnEditorActionListener(this::onNameEditorAction);
        alipayEdit.setOnEditorActionListener(this::onAlipayEditorAction);
        nameEdit.requestFocus();
        ViewCompat.setBackground(confirmButton, ShapeFactory.createRoundBackground(SizeUtil.scale(50)));
        confirmButton.setOnClickListener(this::onSubmitClick);
    }

    void showKeyboard(){
        InputMethodManager imms =(InputMethodManager) nameEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imms!=null){
            imms.showSoftInput(nameEdit,0);
        }
    }
    /**
     * Consumes only an Enter key-down while the name field has text, passing focus to the Alipay
     * field; a null event or any other key returns false.
     */
    boolean onNameEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (keyEvent != null
                && keyEvent.getAction() == KeyEvent.ACTION_DOWN
                && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && !StringUtil.isEmpty(nameEdit.getText())) {
            alipayEdit.requestFocus();
            return true;
        }
        return false;
    }

    /**
     * Follows the same rule for the Alipay field, but passes focus to the confirm button.
     */
    boolean onAlipayEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (keyEvent != null
                && keyEvent.getAction() == KeyEvent.ACTION_DOWN
                && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && !StringUtil.isEmpty(alipayEdit.getText())) {
            confirmButton.requestFocus();
            return true;
        }
        return false;
    }

    /**
     * Checks the Alipay account before the name, so with both blank only the account toast
     * appears. The callback receives the name first and then the account, and nothing happens when
     * no callback is set.
     */
    void onSubmitClick(View v) {
        String alipay = alipayEdit.getText().toString();
        String name = nameEdit.getText().toString();
        if (StringUtil.isBlank(alipay)) {
            Toast.makeText(getContext(), "请输入支付宝帐号", Toast.LENGTH_SHORT).show();
        } else if (StringUtil.isBlank(name)) {
            Toast.makeText(getContext(), "请输入真实姓名", Toast.LENGTH_SHORT).show();
        } else if (putCallback != null) {
            putCallback.onPutSubmitted(name, alipay);
        }
    }

    /**
     * A blank argument leaves its field untouched, so existing input survives. Focus jumps to the
     * button only when a non-blank account is given: fillInfo("", "x") sets the account and
     * focuses the button but keeps whatever name was typed.
     */
    public void fillInfo(String name, String alipay) {
        if (!StringUtil.isBlank(name)) {
            if (nameEdit != null) {
                nameEdit.setText(name);
            }
        }

        if (!StringUtil.isBlank(alipay)) {
            if (alipayEdit != null) {
                alipayEdit.setText(alipay);
            }

            if (confirmButton != null) {
                confirmButton.requestFocus();
            }
        }
    }


    /**
     * Until this is set, a valid submit has no effect.
     */
    public void setMoneyPutInterface(PutCallback putCallback) {
        this.putCallback = putCallback;
    }

    /**
     * onPutSubmitted receives the name and then the account, and neither is blank by
     * StringUtil.isBlank.
     */
    public interface PutCallback {

        void onPutSubmitted(String name, String alipay);

    }
}
