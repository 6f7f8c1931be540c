/*
 * Shows the top three of a ranking list in three fixed slots of an inflated layout. The first
 * entry gets the first-place styling, and the second and third get rank numbers with their own
 * colors.
 */
package com.dalsaria.zenith.library.ui.ranking.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.ui.dashboard.view.ranking.ZenithDashboardRankingItemView;
import com.dalsaria.zenith.library.ui.ranking.vm.ZenithRankingUserVM;

import java.util.List;

public class RankingHeaderView extends XZenithRelativeLayout {


    public RankingHeaderView(Context context) {
        super(context);
        initView();
    }

    public RankingHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RankingHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Called from every constructor, so the three slots exist as children before setData looks
     * them up by id.
     */
    private void initView() {
        inflate(getContext(), R.layout.zenith_view_ranking_header, this);
    }

    /**
     * Fills as many slots as the list has entries, up to three. Extra entries are ignored, and an
     * empty list leaves every slot untouched. The list must not be null, since size() is called on
     * it directly.
     */
    public void setData(List<ZenithRankingUserVM> list) {
        ZenithDashboardRankingItemView secRIV = (ZenithDashboardRankingItemView) findViewById(R.id.view_zenith_ranking_header_sec_riv);
        ZenithDashboardRankingItemView firRIV = (ZenithDashboardRankingItemView) findViewById(R.id.view_zenith_ranking_header_first_riv);
        ZenithDashboardRankingItemView thiRIV = (ZenithDashboardRankingItemView) findViewById(R.id.view_zenith_ranking_header_third_riv);
        if (list.size() >= 1) {
            firRIV.setRankingUser(list.get(0));
            firRIV.showFirstPlace();
        }
        if (list.size() >= 2) {
            secRIV.setRankingUser(list.get(1));
            secRIV.setRank(2, 0xFF1BE8ED);
        }
        if (list.size() >= 3) {
            thiRIV.setRankingUser(list.get(2));
            thiRIV.setRank(3, 0xFFFF54A8);
        }
    }

}
