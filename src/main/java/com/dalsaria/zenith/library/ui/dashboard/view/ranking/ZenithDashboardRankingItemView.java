/*
 * Builds a single podium entry of the dashboard ranking. It inflates its own row layout, then a
 * caller picks a style and fills the row with setRankingUser: showFirstPlace enlarges the avatar
 * and shows the win icon, and setRank shows a numbered, coloured circle. The style setters and
 * setRankingUser touch separate children, so they can be called in either order once a constructor
 * has run initViews.
 */
package com.dalsaria.zenith.library.ui.dashboard.view.ranking;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.dalsaria.gonzalez.AutoLayoutConfig;
import com.dalsaria.palaemon.util.DensityUtils;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ButtonDrawables;
import com.dalsaria.zenith.library.control.view.XZenithImageView;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithRankingUser;
import com.dalsaria.zenith.library.ui.ranking.vm.ZenithRankingUserVM;
import com.dalsaria.zenith.library.util.DrawableFactory;

public class ZenithDashboardRankingItemView extends XZenithRelativeLayout {

    //姓名
    private XZenithTextView nicknameView;
    //奖励
    private XZenithTextView rewardView;
    //头像
    private XZenithImageView avatarView;
    private XZenithImageView winIcon;
    private XZenithTextView rankingView;

    public ZenithDashboardRankingItemView(Context context) {
        super(context);
        initViews();
    }

    public ZenithDashboardRankingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ZenithDashboardRankingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // The row is inflated with a null root, so its layout params come only from lp below; the
        // findViewById calls that follow search inside it once addView has attached it.
        View itemView = View.inflate(getContext(), R.layout.zenith_item_view_zenith_dashboard_ranking, null);
        RelativeLayout.LayoutParams lp = new LayoutParams(-1, -2);
        lp.addRule(14, -1);
        addView(itemView, lp);

        nicknameView = (XZenithTextView) findViewById(R.id.item_view_zenith_dashboard_ranking_nickname_tv);
        rewardView = (XZenithTextView) findViewById(R.id.item_view_zenith_dashboard_ranking_reward_tv);
        avatarView = (XZenithImageView) findViewById(R.id.item_view_zenith_dashboard_ranking_avatar_iv);
        winIcon = (XZenithImageView) findViewById(R.id.item_view_zenith_dashboard_ranking_ranking_win_iv);
        rankingView = (XZenithTextView) findViewById(R.id.item_view_zenith_dashboard_ranking_ranking_tv);
    }

    public void showFirstPlace() {
        // First place gets a 220 by 220 avatar, against 190 for ranks set through setRank, and its
        // numeric label is hidden in favour of the win icon.
        resizeView(avatarView, 220, 220);
        winIcon.setVisibility(VISIBLE);
        rankingView.setVisibility(GONE);
    }

    public void setRank(int rank, int rankColor) {
        resizeView(avatarView, 190, 190);
        winIcon.setVisibility(GONE);
        rankingView.setVisibility(VISIBLE);
        rankingView.setText(String.valueOf(rank));
        // The label's background is a circle in the caller's colour, rebuilt on every setRank call
        // at the size DensityUtils.scale(71) returns.
        int pxSize = DensityUtils.scale(71);
        ViewCompat.setBackground(rankingView, DrawableFactory.createCircle(rankColor, pxSize));
    }

    /**
     * Writes the scaleX width and scaleY height into the view's existing layout params in place,
     * so getLayoutParams must not return null for the view passed in.
     */
    private void resizeView(View viewToSize, int drawingWidth, int drawingHeight) {
        AutoLayoutConfig autoLayoutConifg = AutoLayoutConfig.getInstance();
        int mixPadding = autoLayoutConifg.scaleX(drawingWidth);
        int mixTextWidth = autoLayoutConifg.scaleY(drawingHeight);
        ViewGroup.LayoutParams layoutParams = viewToSize.getLayoutParams();
        layoutParams.width = mixPadding;
        layoutParams.height = mixTextWidth;
    }

    public void setRankingUser(ZenithRankingUserVM userVM) {
        // A null view model leaves the previous nickname, reward and avatar showing.
        if (userVM != null) {
            ZenithRankingUser model = userVM.getModel();
            // getNickname receives "--" as its argument, and the reward text comes from the view
            // model rather than from the model.
            nicknameView.setText(model.getNickname("--"));
            rewardView.setText(userVM.getAccountStr());
            try {
                // Glide loads the logo into the avatar, using the default avatar as both
                // placeholder and error image and applying the circle and radius transforms from
                // ButtonDrawables. Any exception thrown while setting up the request is caught,
                // and the avatar keeps what it showed.
                Glide
                        .with(avatarView.getContext())
                        .load(model.getLogo())
                        .placeholder(ButtonDrawables.defaultAvatar)
                        .error(ButtonDrawables.defaultAvatar)
                        .transform(ButtonDrawables.circleTransformHolder.get(), ButtonDrawables.middleRadiusHolder.get())
                        .into(avatarView);
            } catch (Exception ignored) {
            }

        }
    }
}
