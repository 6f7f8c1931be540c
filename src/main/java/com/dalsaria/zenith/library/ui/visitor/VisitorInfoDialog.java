/*
 * Shows a dialog card for a ZenithUser: avatar and nickname and, for a logged-in user, rank,
 * account and card values, plus an invite button. showDialog builds and shows the dialog, then
 * sets its owner activity and blurred background. Showing it runs onCreate, which inflates the
 * layout, styles and focuses the invite button and binds the user given to the constructor.
 * Clicking invite opens ZenithWechatLoginDialog and closes this dialog.
 */
package com.dalsaria.zenith.library.ui.visitor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.dalsaria.palaemon.util.DensityUtils;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ButtonDrawables;
import com.dalsaria.zenith.library.control.view.XZenithImageView;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.ui.account.ZenithWechatLoginDialog;
import com.dalsaria.zenith.library.ui.base.BaseDialog;
import com.dalsaria.zenith.library.util.ResourceUtils;

public class VisitorInfoDialog
        extends BaseDialog
        implements View.OnClickListener {

    /**
     * Set by the constructor and replaced on each bindUser call.
     */
    private ZenithUser user;

    private XZenithImageView avatarImage;
    private ImageView roundAvatarImage;
    private XZenithTextView nicknameText;

    private XZenithTextView rankText;
    private XZenithTextView rewardText;
    private XZenithTextView cardText;

    private XZenithTextView inviteButton;

    /**
     * c must be an Activity or the casts throw ClassCastException; show() runs onCreate on first
     * display, so the views are bound before the owner and blur are applied.
     */
    public static void showDialog(Context c, ZenithUser user) {
        VisitorInfoDialog visitorInfoDialog = new VisitorInfoDialog(c, user);
        visitorInfoDialog.show();
        visitorInfoDialog.setOwnerActivity((Activity)c);
        visitorInfoDialog.blurBackground((Activity)c);
    }

    public VisitorInfoDialog(Context context, ZenithUser user) {
        super(context);
        setShowBackground(true);
        this.user = user;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenith_dialog_visitor_info_layout);

        avatarImage = (XZenithImageView) findViewById(R.id.zenith_dialog_visitor_info_layout_avatar_iv);
        roundAvatarImage = (ImageView) findViewById(R.id.zenith_dialog_visitor_info_layout_avatar_round_iv);
        nicknameText = (XZenithTextView) findViewById(R.id.zenith_dialog_visitor_info_layout_nickname_tv);

        rankText = (XZenithTextView) findViewById(R.id.zenith_dialog_visitor_info_layout_rank_tv);
        rewardText = (XZenithTextView) findViewById(R.id.zenith_dialog_visitor_info_layout_reward_tv);
        cardText = (XZenithTextView) findViewById(R.id.zenith_dialog_visitor_info_layout_card_tv);

        inviteButton = (XZenithTextView) findViewById(R.id.zenith_dialog_visitor_info_layout_invite_btn);
        ViewCompat.setBackground(inviteButton, ButtonDrawables.createOptionGradient(DensityUtils.scale(50)));
        // Gives the invite button focus when the dialog opens.
        inviteButton.requestFocus();
        inviteButton.setOnClickListener(this);
        // Binding waits until here because bindUser writes to views that only exist after
        // setContentView and the lookups above.
        bindUser(user);
    }

    /**
     * Must only run after onCreate, since it writes to the views found there. A logged-out user
     * gets the fixed prompt and default avatar, and the rank, reward and card texts keep whatever
     * they already show.
     */
    public void bindUser(@NonNull ZenithUser user) {
        this.user = user;

        if (user.isNotLogin()) {
            nicknameText.setText("请登录");
            avatarImage.setImageResource(R.drawable.icon_avatar_defult);
        } else {
            nicknameText.setText(user.getNickname());
            // Glide loads the logo without blocking, shows the default avatar while loading and on
            // failure, and applies both transformations before setting the image.
            Glide.with(getContext())
                    .load(user.getLogo())
                    .placeholder(R.drawable.icon_avatar_defult)
                    .error(R.drawable.icon_avatar_defult)
                    .transform(new BitmapTransformation[]{ButtonDrawables.BitmapPoolHolder.get(),
                            ButtonDrawables.CircleTransformHolder.get()})
                    .into(avatarImage);
            Integer rank = user.getRank();
            // A null rank shows the text_null string and rank 12 shows "12"; the card value below
            // follows the same rule, and getAccount is given that same string.
            rankText.setText(rank == null ? ResourceUtils.getString(R.string.text_null) : String.valueOf(rank));
            rewardText.setText(user.getAccount(ResourceUtils.getString(R.string.text_null)));
            Integer card = user.getCard();
            cardText.setText(card == null ? ResourceUtils.getString(R.string.text_null) : String.valueOf(card));
        }
    }

    @Override
    public void onClick(View v) {
        // Only the invite button is registered with this listener; the login dialog is shown
        // before this one is dismissed.
        if (v == inviteButton) {
            ZenithWechatLoginDialog.showDialog(getContext());
            dismiss();
        }
    }
}
