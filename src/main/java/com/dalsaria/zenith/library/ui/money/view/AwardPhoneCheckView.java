/*
 * Builds a form that collects a phone number and a verification code before a withdrawal is
 * confirmed, and reports each step to a registered PhoneCheckCallback. Construction inflates the
 * layout, focuses the phone field and opens the soft keyboard half a second later. Pressing Enter
 * in a non-empty field moves focus on to the next control. Requesting a code hands the number to
 * the callback and locks the code button for a 60-second countdown, while confirming passes phone
 * and code together. Until setPhoneCheckInterface is called, both buttons only validate input, and
 * the countdown is cancelled when the view leaves its window.
 */
package com.dalsaria.zenith.library.ui.money.view;

import android.content.Context;
import android.os.CountDownTimer;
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
import com.dalsaria.zenith.library.control.view.XTextView;
import com.dalsaria.zenith.library.provider.util.StringUtil;

/**
 * Describe : 确认手机号
 */

public class AwardPhoneCheckView extends XLinearLayout {

    /**
     * Receiver of the phone and code events; while null, both buttons only validate input and show
     * toasts.
     */
    private PhoneCheckCallback phoneCheckCallback;
    private XTextView accountText;
    /**
     * Kept as a field because the countdown rewrites this button's text and clickability after
     * construction.
     */
    private XButton codeButton;
    /**
     * The running countdown, or null when none has started or after cancelCountDown has run.
     */
    private CountDownTimer countDownTimer;

    /**
     * Every constructor ends in initViews, so the child views and listeners exist however the view
     * is created.
     */
    public AwardPhoneCheckView(Context context) {
        super(context);
        initViews();
    }

    public AwardPhoneCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AwardPhoneCheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_dialog_award_phone_check, this);
        final EditText phoneEdit = (EditText) findViewById(R.id.view_dialog_award_phone_check_phone_etv);
        EditText codeEdit = (EditText) findViewById(R.id.view_dialog_award_phone_check_code_etv);
        // The phone field takes focus at once, but the keyboard is opened only through the
        // runnable posted 500 ms later below.
        phoneEdit.requestFocus();

        accountText = (XTextView) findViewById(R.id.view_dialog_award_phone_check_account_tv);

        codeButton = (XButton) findViewById(R.id.view_dialog_award_phone_check_code_btn);
        XButton confirmButton = (XButton) findViewById(R.id.view_dialog_award_phone_check_confirm_btn);
        ViewCompat.setBackground(confirmButton, ShapeFactory.createRoundAccentBackground(SizeUtil.scale(50)));

        phoneEdit.postDelayed(() -> showKeyboard(phoneEdit), 500);
        // Enter chains focus from the phone field to the code button, and from the code field to
        // the confirm button.
        phoneEdit.setOnEditorActionListener((textView, i, keyEvent) -> onPhoneEditorAction(phoneEdit, textView, i, keyEvent));
        codeEdit.setOnEditorActionListener((textView, i, keyEvent) -> onCodeEditorAction(codeEdit, confirmButton, textView, i, keyEvent));

        ViewCompat.setBackground(codeButton, ShapeFactory.createRoundBackground(SizeUtil.scale(50)));

        codeButton.setOnClickListener(v -> onCodeRequestClick(phoneEdit, codeEdit, v));
        confirmButton.setOnClickListener(v -> onConfirmClick(phoneEdit, codeEdit, v));

    }

    /**
     * Asks the input method service to show the keyboard for the given field; if the service is
     * unavailable, nothing happens.
     */
    static void showKeyboard(EditText phoneEdit) {
        InputMethodManager imm = (InputMethodManager) phoneEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(phoneEdit, 0);
        }
    }

    /**
     * Returns true only for an Enter key-down while the phone field has text, which consumes the
     * event and moves focus to the code button. A null event or any other key returns false so
     * default handling continues, and the action id i is not read.
     */
    boolean onPhoneEditorAction(EditText phoneEdit, TextView textView, int i, KeyEvent keyEvent) {
        if (keyEvent != null
                && keyEvent.getAction() == KeyEvent.ACTION_DOWN
                && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && !StringUtil.isEmpty(phoneEdit.getText())) {
            codeButton.requestFocus();
            return true;
        }
        return false;
    }

    static boolean onCodeEditorAction(EditText codeEdit, XButton confirmButton, TextView textView, int i, KeyEvent keyEvent) {
        if (keyEvent != null
                && keyEvent.getAction() == KeyEvent.ACTION_DOWN
                && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && !StringUtil.isEmpty(codeEdit.getText())) {
            confirmButton.requestFocus();
            return true;
        }
        return false;
    }

    /**
     * A blank number shows a toast. Otherwise, and only if a callback is set, focus moves to the
     * code field, the callback gets the number and the countdown starts, so without a callback the
     * click does nothing.
     */
    void onCodeRequestClick(EditText phoneEdit, EditText codeEdit, View v) {
        String phone = phoneEdit.getText().toString();
        if (StringUtil.isBlank(phone)) {
            Toast.makeText(getContext(), "请输入有效手机号码", Toast.LENGTH_SHORT).show();
        } else if (phoneCheckCallback != null) {
            codeEdit.requestFocus();
            phoneCheckCallback.onPhoneEntered(phone);
            startCountDown();
        }
    }

    /**
     * Checks the phone first and then the code, showing a toast for the first blank one;
     * onCodeSubmitted runs only when both have text and a callback is set.
     */
    void onConfirmClick(EditText phoneEdit, EditText codeEdit, View v) {
        String phone = phoneEdit.getText().toString();
        if (StringUtil.isBlank(phone)) {
            Toast.makeText(getContext(), "请输入有效手机号码", Toast.LENGTH_SHORT).show();
        } else {
            String code = codeEdit.getText().toString();
            if (StringUtil.isBlank(code)) {
                Toast.makeText(getContext(), "请输入有效验证码", Toast.LENGTH_SHORT).show();
            } else if (phoneCheckCallback != null) {
                phoneCheckCallback.onCodeSubmitted(phone, code);
            }
        }
    }

    private void startCountDown() {
        // Clicks stay disabled while the countdown runs, so another code cannot be requested until
        // onFinish enables the button again.
        codeButton.setClickable(false);
        // 60 000 ms in total with 1 000 ms ticks; each tick shows whole seconds left, so 42 500 ms
        // remaining displays as 42 followed by the seconds mark.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                codeButton.setText(String.valueOf(millisUntilFinished / 1000) + "＂");
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the button becomes clickable again and shows a label
                // for requesting a new code.
                codeButton.setClickable(true);
                codeButton.setText("重新获取");
            }
        };
        countDownTimer.start();
    }

    /**
     * Stops the timer so its callbacks no longer touch the button; does nothing when no timer
     * exists.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here stops the timer from updating the button after the view has left the
        // window.
        cancelCountDown();
    }

    public void setAccountInfo(String orderCost, String name, String alipay) {
        // Puts the amount on the first line, and the name and Alipay account on the second,
        // separated by a bar.
        accountText.setText("提现金额：" + orderCost + "\n姓名：" + name + " | 支付宝账号：" + alipay);
    }

    public void setPhoneCheckInterface(PhoneCheckCallback phoneCheckCallback) {
        this.phoneCheckCallback = phoneCheckCallback;
    }

    /**
     * onPhoneEntered fires when a code is requested for a non-blank number; onCodeSubmitted fires
     * at confirm when both fields have text.
     */
    public interface PhoneCheckCallback {

        void onPhoneEntered(String phone);

        void onCodeSubmitted(String phone, String code);

    }
}
