/*
 * Builds a phone-verification form for a withdrawal: a phone field, a code field, a send-code
 * button and a confirm button, all inflated from one layout. initViews wires Enter-key handlers
 * that move focus from the phone field to the send-code button and from the code field to the
 * confirm button. It also wires click handlers that validate input and report to the
 * PhoneCheckListener given through setPhoneCheckInterface. Sending a code starts a 60-second
 * countdown on the code button, and detaching from the window cancels it. showAwardInfo fills the
 * summary text with amount, name and account.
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

import com.dalsaria.palaemon.util.DensityUtils;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ButtonDrawables;
import com.dalsaria.zenith.library.control.view.XZenithButton;
import com.dalsaria.zenith.library.control.view.XZenithLinearLayout;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.provider.util.CommonUtil;

public class ZenithAwardPhoneCheckView extends XZenithLinearLayout {
    /**
     * Receives the send-code and submit events; null until setPhoneCheckInterface is called.
     */
    private PhoneCheckListener phoneCheckListener;

    private XZenithTextView accountText;
    private XZenithButton codeButton;
    /**
     * Holds the running countdown so cancelCountDown can stop it; null before the first send and
     * after cancellation.
     */
    private CountDownTimer countDownTimer;

    public ZenithAwardPhoneCheckView(Context context) {
        super(context);
        initViews();
    }

    public ZenithAwardPhoneCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ZenithAwardPhoneCheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.zenith_view_dialog_award_phone_check, this);

        EditText phoneEtv = (EditText) findViewById(R.id.view_dialog_award_phone_check_phone_etv);
        EditText codeEtv = (EditText) findViewById(R.id.view_dialog_award_phone_check_code_etv);

        ViewCompat.setBackground(phoneEtv, ButtonDrawables.createStrokedSolid(DensityUtils.scaleSize(50)));
        ViewCompat.setBackground(codeEtv, ButtonDrawables.createStrokedSolid(DensityUtils.scaleSize(50)));

        phoneEtv.requestFocus();

        this.accountText = (XZenithTextView) findViewById(R.id.view_dialog_award_phone_check_account_tv);
        this.accountText.setTypeface(null);
        this.codeButton = (XZenithButton) findViewById(R.id.view_dialog_award_phone_check_code_btn);

        XZenithButton confirmButton = (XZenithButton) findViewById(R.id.view_dialog_award_phone_check_confirm_btn);

        ViewCompat.setBackground(confirmButton, ButtonDrawables.createPurpleGradient(DensityUtils.scaleSize(50)));

        // Runs showSoftInput from the phone field's message queue 500 ms later, after the
        // requestFocus above has already taken effect; a missing input service skips it.
        phoneEtv.postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) phoneEtv.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(phoneEtv, 0);
            }
        }, 500);

        phoneEtv.setOnEditorActionListener((v, actionId, event) ->
                onPhoneEditorAction(phoneEtv, v, actionId, event));
        // Same rule as onPhoneEditorAction but for the code field: an Enter key-down on a
        // non-empty code moves focus to confirm and consumes the event, and everything else
        // returns false for default handling.
        codeEtv.setOnEditorActionListener((v, actionId, event) -> {
            boolean flag = false;
            if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    if (!CommonUtil.isEmpty(codeEtv.getText())) {
                        confirmButton.requestFocus();
                        flag = true;
                    }
                }
            }
            return flag;
        });

        ViewCompat.setBackground(codeButton, ButtonDrawables.createOptionGradient(DensityUtils.scaleSize(50)));

        codeButton.setOnClickListener(v -> onSendCodeClick(phoneEtv, codeEtv, v));
        confirmButton.setOnClickListener(v -> onConfirmClick(phoneEtv, codeEtv, v));
    }

    /**
     * Only an Enter key-down with a non-empty phone moves focus to the send-code button and
     * returns true. A null event (as IME action keys send), key-up, other keys or an empty field
     * all return false.
     */
    boolean onPhoneEditorAction(EditText phoneEtv, TextView v, int actionId, KeyEvent event) {
        boolean flag = false;
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                if (!CommonUtil.isEmpty(phoneEtv.getText())) {
                    codeButton.requestFocus();
                    flag = true;
                }
            }
        }
        return flag;
    }

    /**
     * A blank phone only shows a toast asking for a valid number. With a listener set, focus moves
     * to the code field, the listener is asked to send a code, and the countdown starts. With no
     * listener nothing happens, so the button stays clickable.
     */
    void onSendCodeClick(EditText phoneEtv, EditText codeEtv, View v) {
        String phone = phoneEtv.getText().toString();
        if (CommonUtil.isBlank(phone)) {
            Toast.makeText(getContext(), "请输入有效手机号码", Toast.LENGTH_SHORT).show();
        } else if (phoneCheckListener != null) {
            codeEtv.requestFocus();
            phoneCheckListener.requestLogin(phone);
            startCountDown();
        }
    }

    /**
     * Checks phone first, then code, and shows one toast for the first blank field. Both raw
     * strings reach onCodeSubmitted only when both are filled and a listener exists; no format
     * check is made here.
     */
    void onConfirmClick(EditText phoneEtv, EditText codeEtv, View v) {
        String phone = phoneEtv.getText().toString();
        if (CommonUtil.isBlank(phone)) {
            Toast.makeText(getContext(), "请输入有效手机号码", Toast.LENGTH_SHORT).show();
        } else {
            String code = codeEtv.getText().toString();
            if (CommonUtil.isBlank(code)) {
                Toast.makeText(getContext(), "请输入有效验证码", Toast.LENGTH_SHORT).show();
            } else {
                if (phoneCheckListener != null) {
                    phoneCheckListener.onCodeSubmitted(phone, code);
                }
            }
        }
    }

    /**
     * Disables the send-code button, shows the remaining whole seconds once a second for 60 s,
     * then re-enables it with a retry label. Example: with 59400 ms left, integer division gives
     * 59, so the button reads 59 followed by the ＂ mark.
     */
    private void startCountDown() {
        codeButton.setClickable(false);
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                codeButton.setText(String.valueOf(millisUntilFinished / 1000) + "＂");
            }

            @Override
            public void onFinish() {
                codeButton.setClickable(true);
                codeButton.setText("重新获取");
            }
        };
        countDownTimer.start();
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Cancels the countdown when the view leaves the window so its callbacks stop writing to the
     * button after detach.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelCountDown();
    }

    /**
     * Writes two lines into the account text: the withdrawal amount, then the name and payment
     * account separated by a bar, concatenated exactly as given.
     */
    public void showAwardInfo(String awardMoney, String name, String account) {
        String accountInfo =
                "提现金额：" + awardMoney + "\n" +
                        "姓名：" + name + " | 支付宝账号：" + account;
        this.accountText.setText(accountInfo);
    }

    public void setPhoneCheckInterface(PhoneCheckListener phoneCheckInterface) {
        this.phoneCheckListener = phoneCheckInterface;
    }

    /**
     * Implemented by the host to send a verification code and to handle the submitted phone and
     * code. Neither method is called when the phone field is blank, and onCodeSubmitted is not
     * called when the code field is blank.
     */
    public interface PhoneCheckListener {

        /**
         * 发送验证码
         *
         * @param phone 手机号
         */
        void requestLogin(String phone);

        /**
         * 验证码输入完毕，提交
         *
         * @param phone 手机号
         * @param code  验证码
         */
        void onCodeSubmitted(String phone, String code);
    }
}
