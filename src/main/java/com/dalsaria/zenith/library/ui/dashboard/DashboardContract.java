/*
 * Declares the dashboard's presenter and view halves. The presenter side offers an initial load, a
 * first-guide query, refresh triggers for each area (user, network, notice, team, enabled flag, or
 * all at once) and login and switch requests. The view side receives the results as user, main
 * config, game info, ranking and team-mode updates.
 */
package com.dalsaria.zenith.library.ui.dashboard;

import android.support.annotation.NonNull;

import com.dalsaria.mvparchitecture.base.BasePresenter;
import com.dalsaria.mvparchitecture.viewer.BaseViewer;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ResultComb;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithMainConfig;
import com.dalsaria.zenith.library.ui.dashboard.view.ZenithDashboardInfoView;
import com.dalsaria.zenith.library.ui.dashboard.view.vm.ZenithGameInfoVM;
import com.dalsaria.zenith.library.ui.ranking.vm.ZenithRankingUserVM;

import java.util.List;

public interface DashboardContract {

    interface DashboardPresenter extends BasePresenter {

        void loadData();

        boolean isFirstGuide();

        void refreshUser();

        void refreshNetwork();

        void refreshNotice();

        void refreshAll();

        void refreshTeam();

        void refreshEnabledFlag();

        void onLoginRequest();

        void onSwitchRequest();

    }

    /**
     * Also extends the info card's listener, so any implementer receives that card's first-guide
     * and click callbacks as well as the presenter's results.
     */
    interface DashboardView
            extends BaseViewer,
            ZenithDashboardInfoView.DashboardInfoListener {

        void showUser(ZenithUser zenithUser);

        void showMainConfig(ZenithMainConfig zenithMainConfig);

        void updateUser(@NonNull ZenithUser zenithUser);

        void showGameInfo(ResultComb<ZenithGameInfoVM> resultComb);

        void showGameInfoError(String message);

        void showRankingUsers(List<ZenithRankingUserVM> vmList);

        /**
         * Boxed so a missing result can be passed; the dashboard activity ignores null and leaves
         * the notice card's mode unchanged.
         */
        void showTeamMode(Boolean zenithTeamInfoRst);

        void showNotice(boolean zenithTeamInfoRst);

    }
}
