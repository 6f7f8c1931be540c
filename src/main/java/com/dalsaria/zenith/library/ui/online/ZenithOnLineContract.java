/*
 * Defines both sides of the online screen's model-view-presenter split. View2 lists the callbacks
 * the presenter drives (user loaded or updated, errors, first guide consumed, game ready with a
 * countdown, reward click). Presenter lists the requests the view makes, including the timeline
 * entry at a video time in milliseconds.
 */
package com.dalsaria.zenith.library.ui.online;

import android.support.annotation.Nullable;
import android.support.annotation.NonNull;

import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineTimeLine;

public interface ZenithOnLineContract {
    interface View2 extends com.dalsaria.mvparchitecture.viewer.Viewer {
        void onUserLoaded(ZenithUser user);

        void onError(String message);

        void onUserUpdated(@NonNull ZenithUser user);

        void onFirstGuideConsumed();

        void onGameReady(long countdownSeconds, ZenithGameInfo gameInfo);

        void onRewardClick();
    }

    interface Presenter extends com.dalsaria.mvparchitecture.base.BasePresenter {

        /**
         * Null means no entry at that time; the activity checks before showing one.
         */
        @Nullable
        ZenithOnLineTimeLine getTimeLine(long timeMs);

        void loadUser();

        void requestUserUpdate();


        void loadGameInfo();
    }
}
