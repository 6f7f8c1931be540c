/*
 * Defines the two sides of the ranking screen. View2 receives the day, week and month lists, the
 * current user and the game info; Presenter has one load method for each of those.
 */
package com.dalsaria.zenith.library.ui.ranking;

import com.dalsaria.zenith.library.provider.bll.interactor.comb.ResultComb;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.ui.ranking.callback.RankingUserCallback;
import com.dalsaria.zenith.library.ui.ranking.view.ZenithRankingTabView;
import com.dalsaria.zenith.library.ui.ranking.vm.ZenithRankingUserVM;

import java.util.List;

public interface ZenithRankingContract {

    /**
     * View2 also takes the item-selection and tab-selection callbacks, so one activity handles
     * list, tab and panel updates.
     */
    interface View2 extends com.dalsaria.mvparchitecture.viewer.Viewer, RankingUserCallback, ZenithRankingTabView.RankingTabSelectedCallback {

        void setDayRankingList(List<ZenithRankingUserVM> vms);

        void setWeekRankingList(List<ZenithRankingUserVM> vms);

        void setMonthRankingList(List<ZenithRankingUserVM> vms);

        void setCurrentUser(ZenithUser user);

        void setGameInfo(ResultComb<ZenithGameInfo> model);


    }

    /**
     * Each load method is paired with the View2 setter for the same data. Results are delivered
     * later through that setter, not returned.
     */
    interface Presenter extends com.dalsaria.mvparchitecture.base.BasePresenter {

        void loadDayRanking();

        void loadWeekRanking();

        /**
         * 获取月榜单
         */
        void loadMonthRanking();


        void loadCurrentUser();

        void loadGameInfo();
    }
}
