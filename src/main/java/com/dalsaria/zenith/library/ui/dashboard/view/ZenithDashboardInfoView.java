/*
 * A dashboard panel that shows the current user's avatar, nickname, rank, reward account and card
 * count, plus invite and explain buttons. bindUser stores the user and fills the texts. onClick
 * then routes each tap by view id and by login state: a user who is not logged in gets
 * LoginChoiceDialog, visitors get a WeChat login dialog for invite and card, and logged-in users
 * reach sharing, rewards, ranking or the invite-code dialog. The optional DashboardInfoListener is
 * notified before navigation, and focus callbacks recolor tile texts and swap the avatar ring.
 */
package com.dalsaria.zenith.library.ui.dashboard.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dalsaria.palaemon.util.DensityUtils;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ButtonDrawables;
import com.dalsaria.zenith.library.control.view.XZenithButton;
import com.dalsaria.zenith.library.control.view.XZenithImageView;
import com.dalsaria.zenith.library.control.view.XZenithLinearLayout;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.ui.account.LoginChoiceDialog;
import com.dalsaria.zenith.library.ui.account.LoginOutDialog;
import com.dalsaria.zenith.library.ui.account.ZenithWechatLoginDialog;
import com.dalsaria.zenith.library.ui.award.ZenithAwardActivity;
import com.dalsaria.zenith.library.ui.explain.ZenithExplainActivity;
import com.dalsaria.zenith.library.ui.ranking.ZenithRankingActivity;
import com.dalsaria.zenith.library.ui.share.ShareDialog;
import com.dalsaria.zenith.library.ui.share.InviteCodeDialog;
import com.dalsaria.zenith.library.ui.visitor.VisitorInfoDialog;
import com.dalsaria.zenith.library.util.ResourceUtils;

public class ZenithDashboardInfoView extends XZenithRelativeLayout implements View.OnClickListener, View.OnFocusChangeListener {

    private XZenithImageView avatarIv;
    private ImageView avatarRoundIv;
    private XZenithTextView nicknameTv;

    private XZenithLinearLayout rankLayout;
    private XZenithTextView rankTitleTv;
    private XZenithTextView rankTv;

    private XZenithTextView awardTitleTv;
    private XZenithTextView rewardTv;

    private XZenithTextView cardTitleTv;
    private XZenithTextView cardTv;
    private XZenithLinearLayout cardLayout;

    private XZenithButton inviteBtn;
    private XZenithButton playExplainBtn;

    private XZenithImageView firstGuideCardIv;
    /**
     * Mirrors the visibility of firstGuideCardIv. It is set by setFirstGuideCard and cleared the
     * first time a logged-in user taps the card tile while a listener is present.
     */
    private boolean firstGuide;

    /**
     * Starts as the not-logged-in sentinel, so taps that arrive before bindUser take the
     * login-prompt branches instead of failing on a null user.
     */
    private ZenithUser user = ZenithUser.USER_NOT_LOGIN;
    /**
     * Optional; every call site checks it for null, so the view still navigates without one.
     */
    private DashboardInfoListener listener;

    public ZenithDashboardInfoView(Context context) {
        super(context);
        initViews();
    }

    public ZenithDashboardInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ZenithDashboardInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setOnZenithDashBoardInfoListener(DashboardInfoListener listener) {
        this.listener = listener;
    }

    private void initViews() {
        // Attaches the inflated layout to this view; every lookup below depends on this having run
        // first.
        inflate(getContext(), R.layout.zenith_view_dashboard_info, this);

        firstGuideCardIv = (XZenithImageView) findViewById(R.id.view_zenith_dashboard_info_first_guide_card_iv);
        nicknameTv = (XZenithTextView) findViewById(R.id.view_zenith_dashboard_info_nickname_tv);
        avatarIv = (XZenithImageView) findViewById(R.id.view_zenith_dashboard_info_avatar_iv);

        rankLayout = (XZenithLinearLayout) findViewById(R.id.view_zenith_dashboard_info_rank_lt);
        rankTitleTv = (XZenithTextView) findViewById(R.id.view_zenith_dashboard_info_rank_title_tv);
        rankTv = (XZenithTextView) findViewById(R.id.view_zenith_dashboard_info_rank_tv);

        awardTitleTv = (XZenithTextView) findViewById(R.id.view_zenith_dashboard_info_award_title_tv);
        rewardTv = (XZenithTextView) findViewById(R.id.view_zenith_dashboard_info_reward_tv);

        cardLayout = (XZenithLinearLayout) findViewById(R.id.view_zenith_dashboard_info_card_lt);
        cardTitleTv = (XZenithTextView) findViewById(R.id.view_zenith_dashboard_info_card_title_tv);
        cardTv = (XZenithTextView) findViewById(R.id.view_zenith_dashboard_info_card_tv);

        avatarRoundIv = (ImageView) findViewById(R.id.view_zenith_dashboard_info_avatar_round_iv);

        inviteBtn = (XZenithButton) findViewById(R.id.view_zenith_dashboard_info_invite_btn);
        playExplainBtn = (XZenithButton) findViewById(R.id.view_zenith_dashboard_info_play_explain_btn);

        XZenithLinearLayout rewardTvLayout = (XZenithLinearLayout) findViewById(R.id.view_zenith_dashboard_info_my_reward_view);
        rewardTvLayout.setOnClickListener(this);
        rewardTvLayout.setFocusRightView(cardLayout);

        // The three info tiles use a gradient built from 20dp, while the two buttons further down
        // use 50dp.
        ViewCompat.setBackground(rewardTvLayout, ButtonDrawables.createOptionGradient(DensityUtils.dpToPx(20)));
        ViewCompat.setBackground(cardLayout, ButtonDrawables.createOptionGradient(DensityUtils.dpToPx(20)));
        ViewCompat.setBackground(rankLayout, ButtonDrawables.createOptionGradient(DensityUtils.dpToPx(20)));

        rankLayout.setOnClickListener(this);
        // Each tile's focus change recolors its own title and value pair through the matching
        // update method.
        rankLayout.setOnFocusChangeListener((v, hasFocus) -> updateRankColor(v, hasFocus));

        rewardTvLayout.setOnClickListener(this);
        rewardTvLayout.setOnFocusChangeListener((v, hasFocus) -> updateRewardColor(v, hasFocus));

        cardLayout.setOnClickListener(this);
        cardLayout.setOnFocusChangeListener((v, hasFocus) -> updateCardColor(v, hasFocus));

        ViewCompat.setBackground(inviteBtn, ButtonDrawables.createOptionGradient(DensityUtils.dpToPx(50)));
        ViewCompat.setBackground(playExplainBtn, ButtonDrawables.createOptionGradient(DensityUtils.dpToPx(50)));

        inviteBtn.setOnClickListener(this);
        playExplainBtn.setOnClickListener(this);
        avatarIv.setOnClickListener(this);
        // Only the avatar uses this class's onFocusChange, which swaps the ring image around it.
        avatarIv.setOnFocusChangeListener(this);
    }

    void updateRankColor(View v, boolean focussed) {
        // Focused text turns white, and unfocused text returns to the muted color #9B8BB2; the
        // same rule is repeated for reward and card.
        rankTitleTv.setTextColor(focussed ? Color.WHITE : Color.parseColor("#9B8BB2"));
        rankTv.setTextColor(focussed ? Color.WHITE : Color.parseColor("#9B8BB2"));
    }

    void updateRewardColor(View v, boolean focussed) {
        awardTitleTv.setTextColor(focussed ? Color.WHITE : Color.parseColor("#9B8BB2"));
        rewardTv.setTextColor(focussed ? Color.WHITE : Color.parseColor("#9B8BB2"));
    }

    void updateCardColor(View v, boolean focussed) {
        cardTitleTv.setTextColor(focussed ? Color.WHITE : Color.parseColor("#9B8BB2"));
        cardTv.setTextColor(focussed ? Color.WHITE : Color.parseColor("#9B8BB2"));
    }

    /**
     * Replaces the stored user that onClick consults, so the branches taken by later taps follow
     * the last user bound here.
     */
    public void bindUser(@NonNull ZenithUser user) {
        this.user = user;
        if (user.isNotLogin()) {
            nicknameTv.setText("请登录");
            avatarIv.setImageResource(R.drawable.icon_avatar_defult);
        } else {
            nicknameTv.setText(user.getNickname());
            // Loads the logo with the default avatar as both placeholder and error image, then
            // applies a circle transform and a radius transform in that order.
            Glide.with(getContext())
                    .load(user.getLogo())
                    .placeholder(R.drawable.icon_avatar_defult)
                    .error(R.drawable.icon_avatar_defult)
                    .transform(ButtonDrawables.circleTransformHolder.get(), ButtonDrawables.middleRadiusHolder.get())
                    .into(avatarIv);

            Integer rank = user.getRank();
            // A null rank shows the text_null string; otherwise the number is printed as is, for
            // example rank 12 becomes "12". Card is handled the same way below.
            rankTv.setText(rank == null ? ResourceUtils.getString(R.string.text_null) : String.valueOf(rank));
            // Passes text_null as the fallback that getAccount is given for the reward text.
            rewardTv.setText(user.getAccount(ResourceUtils.getString(R.string.text_null)));
            Integer card = user.getCard();
            cardTv.setText(card == null ? ResourceUtils.getString(R.string.text_null) : String.valueOf(card));
        }
    }

    /**
     * Shows or hides the guide image and records the state that the card click later consumes.
     */
    public void setFirstGuideCard(boolean show) {
        firstGuide = show;
        firstGuideCardIv.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        // The avatar branch calls v.getId() again, which yields the same value as i.
        int i = v.getId();
        // Invite: a user who is not logged in is sent to login, a visitor to WeChat login for
        // inviting, and only a full user notifies the listener and opens ShareDialog.
        if (i == R.id.view_zenith_dashboard_info_invite_btn) {
            if (user.isNotLogin()) {
                LoginChoiceDialog.showDialog(getContext());
            } else if (user.isVisitor()) {
                ZenithWechatLoginDialog.showDialog(getContext(), ZenithWechatLoginDialog.LoginType.vistorInvite);
            } else {
                if (listener != null) listener.onInviteClick();
                ShareDialog.showDialog(getContext(), user);
            }
        } else if (v.getId() == R.id.view_zenith_dashboard_info_avatar_iv) {
            if (user.isNotLogin()) {
                LoginChoiceDialog.showDialog(getContext());
            } else {
                // The listener is notified for both visitors and users; if the user is neither,
                // nothing else opens.
                if (listener != null) listener.onAvatarClick();
                if (user.isVisitor()) {
                    VisitorInfoDialog.showDialog(getContext(), user);
                } else if (user.isUser()) {
                    LoginOutDialog.showDialog(getContext(),user);
                }
            }
        } else if (i == R.id.view_zenith_dashboard_info_my_reward_view) {
            if (user.isNotLogin()) {
                LoginChoiceDialog.showDialog(getContext());
            } else {
                // Unlike invite and card, rewards are open to visitors as well.
                if (listener != null) listener.onRewardClick();
                ZenithAwardActivity.start(getContext());
            }
        } else if (i == R.id.view_zenith_dashboard_info_card_lt) {
            if (user.isNotLogin()) {
                LoginChoiceDialog.showDialog(getContext());
            } else if (user.isVisitor()) {
                //visitor revive
                ZenithWechatLoginDialog.showDialog(getContext(), ZenithWechatLoginDialog.LoginType.vistorRevive);
            } else {
                // The listener hears the tap before the code checks whether an invite code was
                // already used.
                if (listener != null) listener.onCardClick();
                // getInviteUsed is passed false as its fallback. When it returns true, a toast
                // says the code was already entered; otherwise InviteCodeDialog opens.
                if (user != null && user.isLogin() && user.getInviteUsed(false)) {
                    Toast.makeText(getContext(), "您已经输入过邀请码", Toast.LENGTH_SHORT).show();
                } else {
                    InviteCodeDialog.showDialog(getContext());
                }
                // The guide is only consumed when a listener exists to persist it; without one,
                // the flag and the image both stay.
                if (firstGuide && listener != null) {
                    firstGuide = false;
                    listener.onFirstGuideConsumed();
                    firstGuideCardIv.setVisibility(GONE);
                }
            }
        } else if (i == R.id.view_zenith_dashboard_info_rank_lt) {
            if (user.isNotLogin()) {
                LoginChoiceDialog.showDialog(getContext());
            } else {
                // Rank notifies no listener; it only checks login before starting the activity.
                ZenithRankingActivity.start(getContext());
            }
        } else if (i == R.id.view_zenith_dashboard_info_play_explain_btn) {
            // Explain is not gated on login and always starts ZenithExplainActivity, notifying the
            // listener first if one is set.
            if (listener != null) listener.onPlayExplainClick();
            getContext().startActivity(new Intent(getContext(), ZenithExplainActivity.class));
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The ring drawable is re-read on each focus change: header_round_focus while the avatar
        // is focused, header_round_normal otherwise.
        if (v == avatarIv) {
            Drawable round = null;
            round = ResourceUtils.getDrawable(hasFocus ? R.drawable.header_round_focus : R.drawable.header_round_normal);
            avatarRoundIv.setImageDrawable(round);
        }
    }

    /**
     * Callbacks fire before the dialog or activity for their tap is shown. onFirstGuideConsumed
     * fires at most once for each time setFirstGuideCard(true) is called.
     */
    public interface DashboardInfoListener {

        void onInviteClick();

        void onAvatarClick();

        void onRewardClick();

        void onCardClick();

        void onPlayExplainClick();

        void onFirstGuideConsumed();
    }
}
