/*
 * Shows the dialog for a player who is knocked out mid-game, filling its texts from the answer
 * view model passed in. onCreate inflates the layout, injects the presenter through the component
 * and registers the dialog with it, then binds the two buttons and sets the title. The title
 * depends on the question id in the look-answer data. An id of five or less gives fixed strings,
 * and a higher id shows how many opponents were beaten, with the number colored. The share button
 * leads to login or sharing depending on the user's type, and the look button dismisses.
 */
package com.dalsaria.zenith.library.ui.online.view.midlose;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.dalsaria.palaemon.util.DensityUtils;
import com.dalsaria.xlog.Logger2;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ButtonDrawables;
import com.dalsaria.zenith.library.control.view.XZenithButton;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineQuestionLookAnswer;
import com.dalsaria.zenith.library.ui.account.ZenithWechatLoginDialog;
import com.dalsaria.zenith.library.ui.base.BaseDialog;
import com.dalsaria.zenith.library.ui.online.view.onlineshowanswer.vm.ZenithOnLineShowAnswerVM;
import com.dalsaria.zenith.library.ui.share.ShareDialog;
import com.dalsaria.zenith.library.util.ResourceUtils;

import javax.inject.Inject;

/**
 * 对局中途出局时显示的对话框
 */
public class MidloseDialog extends BaseDialog implements View.OnClickListener, View.OnFocusChangeListener, MidloseContract.MidloseViewContract {

    /**
     * Filled by createComponent().inject(this) in onCreate and null before that. The field is
     * package-private so the members injector can write it.
     */
    @Inject
    MidlosePresenter presenter;

    private XZenithTextView titleText;
    private XZenithTextView subtitleText;
    private XZenithButton shareButton;
    private XZenithButton lookButton;

    /**
     * When this is null, onConfirm returns before finding any view. No click listener is then set,
     * and the texts keep their layout values.
     */
    private ZenithOnLineShowAnswerVM model;

    public MidloseDialog(Context context, ZenithOnLineShowAnswerVM model) {
        super(context);
        this.model = model;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowBackground(false);
        setContentView(R.layout.zenith_view_online_midlose);

        // Injection has to come before addLifecycleView, which is called on the injected
        // presenter.
        createComponent().inject(this);
        presenter.addLifecycleView(this);

        onConfirm();
    }

    private void onConfirm() {
        if (model == null) {
            return;
        }
        titleText = (XZenithTextView) findViewById(R.id.view_zenith_online_mid_lose_title_tv);
        subtitleText = (XZenithTextView) findViewById(R.id.view_zenith_online_mid_lose_subtitle_tv);
        shareButton = (XZenithButton) findViewById(R.id.view_zenith_online_mid_lose_share_tv);
        lookButton = (XZenithButton) findViewById(R.id.view_zenith_online_mid_lose_look_tv);

        ViewCompat.setBackground(shareButton, ButtonDrawables.createOptionGradient(DensityUtils.scale(50)));
        ViewCompat.setBackground(lookButton, ButtonDrawables.createOptionGradient(DensityUtils.scale(50)));

        shareButton.setOnClickListener(this);
        lookButton.setOnClickListener(this);

        shareButton.setOnFocusChangeListener(this);
        lookButton.setOnFocusChangeListener(this);

        // The question id serves as the count that picks which title branch runs. If it is null,
        // neither title is set.
        ZenithOnLineQuestionLookAnswer lookAnswer = model.getModel().getOnLineQuestionLookAnswer();
        Integer totalcount = lookAnswer.getQid();
        if (lookAnswer.getQid() != null) {
            // getBeat(0) supplies the beaten-opponents number shown only in the longer-game title.
            Integer opponentCount = model.getModel().getUserGameStatus().getBeat(0);

            // Example: an id of 5 shows the fixed short-game strings, while an id of 6 builds the
            // beaten-count title.
            if (totalcount <= 5) {
                titleText.setText(ResourceUtils.getString(R.string.out_title_less_than_five));
                subtitleText.setText(ResourceUtils.getString(R.string.out_sub_title_less_than_five));
            } else {
                Logger2.debug("dev", this.getClass().getName()+ "----------------beat people");
                String destStr = "你打败了" + opponentCount + "人";
                // Start index 4 skips the four-character prefix, and end length-1 leaves out the
                // final character. Example: 12 beaten gives a 7-character string, and indexes 4 up
                // to 6 cover only "12", so only the number is colored.
                SpannableString ss5 = buildColorSpan(destStr, 0xFF8E45FF, 4, destStr.length() - 1);
                titleText.setText(ss5);
                subtitleText.setText(ResourceUtils.getString(R.string.out_sub_title_big_than_five));
            }
        }
    }

    /**
     * Wraps source in one ForegroundColorSpan over the range from start up to end. With
     * SPAN_INCLUSIVE_EXCLUSIVE, text later inserted at start takes the color but text inserted at
     * end does not. Both indexes must lie within the string, or setSpan throws.
     */
    private SpannableString buildColorSpan(String source, int color, int start, int end) {
        SpannableString ss = new SpannableString(source);
        ForegroundColorSpan span5 = new ForegroundColorSpan(color);
        ss.setSpan(span5, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return ss;
    }

    @Override
    public void onClick(View v) {
        //邀请
        if (v == shareButton) {
            // A visitor gets the login dialog in visitor-invite mode, and a registered user gets
            // the share dialog. In both cases this dialog stays open.
            if (model != null) {
                ZenithUser user = model.getModel().getUser();
                if (user.isVisitor()) {
                    ZenithWechatLoginDialog.showWithLoginType(getContext(), ZenithWechatLoginDialog.LoginType.vistorInvite);
                } else if (user.isUser()) {
                    ShareDialog.show(findActivity(getContext()), user);
                }
            }
        } else if (v == lookButton) {//关闭
            // Only the look button closes this dialog.
            dismiss();
        }
    }

    /**
     * Walks the getBaseContext chain of ContextWrapper objects and returns the first Activity. It
     * returns null when a context that is not a wrapper ends the chain first.
     */
    private Activity findActivity(Context context) {
        Context context1 = context;
        while ((context1 instanceof ContextWrapper)) {
            if ((context1 instanceof Activity)) {
                return (Activity) context1;
            }
            context1 = ((ContextWrapper) context1).getBaseContext();
        }
        return null;
    }

    // 焦点状态改变时调用
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Both branches are empty, so focus changes on either button have no effect.
        if ((v == this.shareButton) && (hasFocus)) {
        } else if ((v == this.lookButton) && (hasFocus)) {
        }
    }
}
