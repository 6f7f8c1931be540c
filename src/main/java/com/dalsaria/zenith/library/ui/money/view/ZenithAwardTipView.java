/*
 * Shows the result of a withdrawal as a face image, a title and a message, with one confirm button
 * that forwards clicks to a TipListener. setStatus switches between success and failure text and
 * images. showFailure sets a fixed failure message for too small an amount. Both leave the confirm
 * button selected and focused so a key press can dismiss the tip.
 */
package com.dalsaria.zenith.library.ui.money.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.palaemon.util.DensityUtils;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ButtonDrawables;
import com.dalsaria.zenith.library.control.view.XZenithButton;
import com.dalsaria.zenith.library.control.view.XZenithImageView;
import com.dalsaria.zenith.library.control.view.XZenithLinearLayout;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.util.ResourceUtils;

public class ZenithAwardTipView extends XZenithLinearLayout {
    /**
     * Null until setTipInterface is called; confirm clicks are ignored while it is null.
     */
    private TipListener tipListener;

    private XZenithButton confirmButton;
    private XZenithTextView messageText;
    private XZenithTextView titleText;
    private XZenithImageView faceImage;

    public ZenithAwardTipView(Context context) {
        super(context);
        initViews();
    }

    public ZenithAwardTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ZenithAwardTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.zenith_view_dialog_award_tip, this);

        this.confirmButton = (XZenithButton) findViewById(R.id.dialog_award_confirm_btn);
        this.confirmButton.requestFocus();

        ViewCompat.setBackground(confirmButton, ButtonDrawables.createOptionGradient(DensityUtils.scaleSize(50)));

        confirmButton.setOnClickListener(v -> onConfirmClick(v));

        this.messageText = (XZenithTextView) findViewById(R.id.dialog_award_tip_message_tv);
        this.titleText = (XZenithTextView) findViewById(R.id.view_dialog_award_tip_title_tv);
        this.faceImage = (XZenithImageView) findViewById(R.id.view_dialog_award_tip_face_iv);
    }

    void onConfirmClick(View v) {
        if (tipListener != null) {
            tipListener.onConfirm();
        }
    }

    /**
     * Takes a boxed Boolean, so a null argument throws when it is unboxed in the first ternary.
     * True picks the default avatar and success text; false picks the failure icon and a retry
     * message.
     */
    public void setStatus(Boolean isSuccess) {
        faceImage.setImageDrawable(ResourceUtils.getDrawable(isSuccess ? R.drawable.icon_avatar_default : R.drawable.icon_failure));
        this.messageText.setText(isSuccess ? "系统将尽快处理，请注意查收" : "抱歉，本次提现失败，请重新尝试");
        this.titleText.setText(isSuccess ? "提现成功" : "提现失败");

        this.confirmButton.setSelected(true);
        this.confirmButton.requestFocus();
    }

    /**
     * Uses the same failure icon and title as setStatus(false), but with a message saying the
     * amount is under 20 and cannot be withdrawn yet. The 20 appears only in this text, not in any
     * check here.
     */
    public void showFailure() {
        this.faceImage.setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_failure));
        this.messageText.setText("抱歉，您的提现金额少于20元\n暂不能提现，期待你的更佳表现");
        this.titleText.setText("提现失败");

        this.confirmButton.setSelected(true);
        this.confirmButton.requestFocus();
    }

    public void setTipInterface(TipListener tipListener) {
        this.tipListener = tipListener;
    }

    public interface TipListener {
        void onConfirm();
    }
}
