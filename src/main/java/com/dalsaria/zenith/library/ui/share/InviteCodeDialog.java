/*
 * Shows a dialog where the user types an invite code and submits it. onCreate injects the
 * presenter, binds itself as the view, styles the input and confirm button, and opens the
 * keyboard. A tap on confirm checks the text and hands the upper-cased code to the presenter,
 * which calls onConfirm back to dismiss the dialog once the request completes. The static
 * showDialog creates the dialog, shows it and blurs the activity behind it in one step.
 */
package com.dalsaria.zenith.library.ui.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dalsaria.palaemon.util.DensityUtils;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.control.glide.ButtonDrawables;
import com.dalsaria.zenith.library.provider.util.CommonUtil;
import com.dalsaria.zenith.library.ui.base.BaseDialog;
import com.dalsaria.zenith.library.ui.share.transformation.InviteCodeTransformationMethod;
import com.dalsaria.zenith.library.util.KeyboardUtils;

import javax.inject.Inject;

public class InviteCodeDialog extends BaseDialog implements InviteCodeContract.View {
    /**
     * Set by createComponent().inject(this) in onCreate, so it is null before that call.
     */
    @Inject
    InviteCodePresenterImpl presenter;

    public InviteCodeDialog(Context context) {
        super(context);
        this.setShowBackground(true);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenith_dialog_input_code_layout);
        // Injection must come before bind, or presenter would still be null on the next line.
        createComponent().inject(this);
        presenter.bind(this);
        EditText input_user_info = (EditText) findViewById(R.id.dialog_input_code_layout_etv);
        ViewCompat.setBackground(input_user_info, ButtonDrawables.createStrokedSolid(DensityUtils.dp(50)));
        input_user_info.setTransformationMethod(new InviteCodeTransformationMethod(true));
        input_user_info.requestFocus();
        // Enter or D-pad center on key down is consumed here
        input_user_info.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            // A null event leaves handled false, so the action passes on to default handling.
            if (event != null) {
                if ((event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER)
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    handled = true;
                    KeyboardUtils.showKeyboard(input_user_info);
                }
            }
            return handled;
        });
        // Opens the keyboard 500 ms later rather than during onCreate itself.
        input_user_info.postDelayed(() -> KeyboardUtils.showKeyboard(input_user_info), 500);
        Button dialog_inputcode_input_ok_img = (Button) findViewById(R.id.dialog_input_code_layout_confirm_btn);

        ViewCompat.setBackground(dialog_inputcode_input_ok_img, ButtonDrawables.createOptionGradient(DensityUtils.dp(50)));

        dialog_inputcode_input_ok_img.setOnClickListener((view) ->
                onConfirmClick(input_user_info, view));
    }

    void onConfirmClick(EditText input_user_info, View view) {
        String inviteCode = input_user_info.getText().toString();
        // Blank input or more than six characters shows a toast and sends nothing: "abcdefg" (7)
        // is rejected, while "ab12" (4) goes on as "AB12".
        if (CommonUtil.isBlank(inviteCode) || inviteCode.length() > 6) {
            Toast.makeText(ZenithApplication.instance, "邀请码非法", Toast.LENGTH_SHORT).show();
            return;
        }
        presenter.requestLogin(inviteCode.toUpperCase());
    }

    @Override
    public void onConfirm() {
        this.dismiss();
    }

    /**
     * context must be an Activity, since it is cast for blurBackground; any other Context throws
     * ClassCastException after the dialog is already shown.
     */
    public static void showDialog(Context context) {
        InviteCodeDialog inviteCodeDialog = new InviteCodeDialog(context);
        inviteCodeDialog.show();
        inviteCodeDialog.blurBackground(((Activity) context));
    }

}
