package com.dalsaria.zenith.library.ui.online.view.onlineinfoview;

import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.team.vm.TeamMemberPage;

import io.reactivex.functions.Consumer;

/**
 * Hands each emitted TeamMemberPage to the presenter's dispatchTeamCount. The presenter is held for
 * the consumer's whole lifetime.
 */
final class TeamViewModelConsumer implements Consumer {
    private final OnLineInfoPresenter presenter;

    private TeamViewModelConsumer(OnLineInfoPresenter onLineInfoPresenter) {
        this.presenter = onLineInfoPresenter;
    }

    public static Consumer create(OnLineInfoPresenter onLineInfoPresenter) {
        return new TeamViewModelConsumer(onLineInfoPresenter);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // Any element that is not a TeamMemberPage throws ClassCastException here.
        this.presenter.dispatchTeamCount((TeamMemberPage) obj);
    }
}
