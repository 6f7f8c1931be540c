/*
 * RxJava Consumer that forwards each ZenithOnlineTeamResponse to the presenter's syncNowTime; the
 * presenter is captured at create time.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview;

import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnlineTeamResponse;

import io.reactivex.functions.Consumer;

final class TeamResponseConsumer implements Consumer {
    private final OnLineInfoPresenter presenter;

    private TeamResponseConsumer(OnLineInfoPresenter onLineInfoPresenter) {
        this.presenter = onLineInfoPresenter;
    }

    public static Consumer create(OnLineInfoPresenter onLineInfoPresenter) {
        return new TeamResponseConsumer(onLineInfoPresenter);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // Any other emitted type throws ClassCastException from accept before syncNowTime runs.
        this.presenter.syncNowTime((ZenithOnlineTeamResponse) obj);
    }
}
