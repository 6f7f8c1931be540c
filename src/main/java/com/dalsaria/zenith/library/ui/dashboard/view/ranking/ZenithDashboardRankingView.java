/*
 * Shows the dashboard's top-three ranking board and a button leading to the full ranking.
 * initViews styles the three slots once: a first-place look, then ranks 2 and 3 with fixed
 * colours. showRankings later binds up to three view models into those slots, or shows an empty
 * placeholder. setUser stores the user whose login state onClick checks when the button is
 * pressed.
 */
package com.dalsaria.zenith.library.ui.dashboard.view.ranking;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.palaemon.util.DensityUtils;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ButtonDrawables;
import com.dalsaria.zenith.library.control.view.XZenithButton;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.XZenithView;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.ui.account.LoginChoiceDialog;
import com.dalsaria.zenith.library.ui.ranking.ZenithRankingActivity;
import com.dalsaria.zenith.library.ui.ranking.vm.ZenithRankingUserVM;

import java.util.List;

/**
 * 首页排行榜
 */
public class ZenithDashboardRankingView extends XZenithRelativeLayout implements View.OnClickListener {

    private XZenithView noneView;

    /**
     * The slots are filled strictly in list order: index 0 goes to first, 1 to second and 2 to
     * third.
     */
    private ZenithDashboardRankingItemView firstItemView;
    private ZenithDashboardRankingItemView secondItemView;
    private ZenithDashboardRankingItemView thirdItemView;

    private XZenithButton moreButton;

    public ZenithDashboardRankingView(Context context) {
        super(context);
        initViews();
    }

    public ZenithDashboardRankingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ZenithDashboardRankingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.zenith_view_dashboard_ranking, this);
        noneView = (XZenithView) findViewById(R.id.view_zenith_dashboard_ranking_none_view);
        firstItemView = (ZenithDashboardRankingItemView) findViewById(R.id.view_zenith_dashboard_ranking_first_riv);
        secondItemView = (ZenithDashboardRankingItemView) findViewById(R.id.view_zenith_dashboard_ranking_sec_riv);
        thirdItemView = (ZenithDashboardRankingItemView) findViewById(R.id.view_zenith_dashboard_ranking_third_riv);
        moreButton = (XZenithButton) findViewById(R.id.view_zenith_dashboard_ranking_more_btn);

        // Init background
        int cornerRadius = DensityUtils.scale(50);
        // The button background is the option gradient, with the corner radius that
        // DensityUtils.scale(50) returns.
        ViewCompat.setBackground(moreButton, ButtonDrawables.createOptionGradient(cornerRadius));

        moreButton.setOnClickListener(this);

        // Slot styles are set here once; showRankings only changes visibility and content.
        firstItemView.showFirstPlace();
        secondItemView.setRank(2, 0xff1be8ed);
        thirdItemView.setRank(3, 0xffff54a8);
    }

    public void showRankings(List<ZenithRankingUserVM> rankingUsers) {
        int size = 0;
        // size is assigned inside the condition, so it holds the list size only when the list is
        // non-null; a null or empty list takes the else branch.
        if (rankingUsers != null && (size = rankingUsers.size()) > 0) {
            noneView.setVisibility(GONE);
            int i = 0;
            // With at least one entry this test always passes; the later tests use the advanced
            // index. For two users, first and second are shown and filled, and third is hidden
            // while keeping any earlier binding.
            if (i < size) {
                firstItemView.setVisibility(VISIBLE);
                firstItemView.setRankingUser(rankingUsers.get(i++));
            }
            if (i < size) {
                secondItemView.setVisibility(VISIBLE);
                secondItemView.setRankingUser(rankingUsers.get(i++));
            } else {
                secondItemView.setVisibility(GONE);
            }
            if (i < size) {
                thirdItemView.setVisibility(VISIBLE);
                // Entries past the third are never shown.
                thirdItemView.setRankingUser(rankingUsers.get(i));
            } else {
                thirdItemView.setVisibility(GONE);
            }
        } else {
            // In the empty state only the placeholder is visible.
            noneView.setVisibility(VISIBLE);
            firstItemView.setVisibility(GONE);
            secondItemView.setVisibility(GONE);
            thirdItemView.setVisibility(GONE);
        }
    }

    /**
     * Starts as the not-logged-in user, so until setUser is called the more button opens the login
     * dialog.
     */
    private ZenithUser user = ZenithUser.USER_NOT_LOGIN;

    public void setUser(ZenithUser user) {
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        // The more button is the only view given this listener, and the id check ignores clicks
        // from any other view.
        if (view.getId() == R.id.view_zenith_dashboard_ranking_more_btn) {
            if (user.isNotLogin()) {
                LoginChoiceDialog.show(getContext());
            } else {
                ZenithRankingActivity.start(getContext());
            }
        }
    }
}
