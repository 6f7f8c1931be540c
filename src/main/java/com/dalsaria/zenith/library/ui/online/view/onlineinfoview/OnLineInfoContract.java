/*
 * Defines the two halves of the online info screen's MVP pairing. The presenter side exposes load
 * requests for barrages, team members, self comments, the user and team info, and the view side
 * receives each result through a matching show method.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview;

import android.support.annotation.NonNull;

import com.dalsaria.mvparchitecture.base.BasePresenter;
import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineBarrageInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineSelfComment;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.team.vm.ZenithOnlineTeamMemberVM;

import java.util.List;

public interface OnLineInfoContract {


    interface ContractPresenter extends BasePresenter {
        void loadBarrages(long nextTime);

        void loadTeamMembers(long page);

        void loadSelfComments();

        void loadUser();

        void loadTeamInfo(boolean hide);
    }

    interface ContractView extends Presenter {
        void showBarrageInfo(@NonNull ZenithOnlineBarrageInfo info);

        void showTeamMemberList(@NonNull List<ZenithOnlineTeamMemberVM> info);

        void showSelfComments(List<ZenithOnlineSelfComment> data);

        void showUser(@NonNull ZenithUser user);

        /**
         * Receives the team count values. The view in this document displays only index, which the
         * presenter fills with the number of team members returned.
         */
        void showTeamCount(int pageSize, int index, long timestamp);

        void showNowTime(long nowTime);
    }


}
