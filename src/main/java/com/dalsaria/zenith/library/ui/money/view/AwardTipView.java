/*
 * Shows the result of a withdrawal as a face image, a title and a message, with one confirm button
 * that forwards clicks to a TipCallback. After inflation the confirm button takes focus. setStatus
 * fills the three views for success or failure, and showFailure fills them for a withdrawal
 * refused because the amount is under 20 yuan. Both methods also mark the button selected and
 * focus it again. The callback is optional; without it the button does nothing.
 */
package com.dalsaria.zenith.library.ui.money.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.palaemon.util.SizeUtil;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.drawable.ShapeFactory;
import com.dalsaria.zenith.library.control.view.XButton;
import com.dalsaria.zenith.library.control.view.XImageView;
import com.dalsaria.zenith.library.control.view.XLinearLayout;
import com.dalsaria.zenith.library.control.view.XTextView;
import com.dalsaria.zenith.library.util.ResourceUtil;

/**
 * Describe :系统提示
 */

public class AwardTipView extends XLinearLayout {


    /**
     * Set through setTipInterface; while null, confirm clicks are ignored.
     */
    private TipCallback tipCallback;
    private XButton confirmButton;
    private XTextView messageText;
    private XTextView titleText;
    private XImageView faceImage;


    public AwardTipView(Context context) {
        super(context);
        initViews();
    }

    public AwardTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AwardTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    private void initViews() {
        inflate(getContext(), R.layout.view_dialog_award_tip, this);
        confirmButton = (XButton) findViewById(R.id.dialog_award_confirm_btn);
        // Focus goes to the button immediately, since it is the view's only control.
        confirmButton.requestFocus();
        ViewCompat.setBackground(confirmButton, ShapeFactory.createRoundBackground(SizeUtil.scale(50)));
        confirmButton.setOnClickListener(this::onConfirmClick);
        messageText = (XTextView) findViewById(R.id.dialog_award_tip_message_tv);
        titleText = (XTextView) findViewById(R.id.view_dialog_award_tip_title_tv);
        faceImage = (XImageView) findViewById(R.id.view_dialog_award_tip_face_iv);
    }


    /**
     * Forwards the click to the callback only if one has been registered.
     */
    void onConfirmClick(View v) {
        if (tipCallback != null) {
            tipCallback.onConfirmed();
        }
    }


    /**
     * True selects the default avatar, a success title and a "will be processed soon" message;
     * false selects the failure icon, a failure title and a message asking the user to try again.
     */
    public void setStatus(Boolean isSuccess) {
        faceImage.setImageDrawable(ResourceUtil.getDrawable(isSuccess ? R.mipmap.icon_avatar_default : R.mipmap.icon_failure));
        messageText.setText(isSuccess ? "系统将尽快处理，请注意查收" : "抱歉，本次提现失败，请重新尝试");
        titleText.setText(isSuccess ? "提现成功" : "提现失败");
        confirmButton.setSelected(true);
        confirmButton.requestFocus();
    }


    /**
     * Shows the failure icon with a message that amounts under 20 yuan cannot be withdrawn yet,
     * whatever the earlier state was.
     */
    public void showFailure() {
        faceImage.setImageDrawable(ResourceUtil.getDrawable(R.mipmap.icon_failure));
        messageText.setText("抱歉，您的提现金额少于20元\n暂不能提现，期待你的更佳表现");
        titleText.setText("提现失败");
        confirmButton.setSelected(true);
        confirmButton.requestFocus();
    }

    public void setTipInterface(TipCallback tipCallback) {
        this.tipCallback = tipCallback;
    }

    public interface TipCallback {

        void onConfirmed();

    }

}
