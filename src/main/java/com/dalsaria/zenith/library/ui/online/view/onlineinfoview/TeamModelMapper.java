package com.dalsaria.zenith.library.ui.online.view.onlineinfoview;

import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.team.vm.TeamMemberPage;

import io.reactivex.functions.Function;

/**
 * Keeps no state, so one shared instance serves every stream.
 */
final class TeamModelMapper implements Function {
    private static final TeamModelMapper INSTANCE = new TeamModelMapper();

    private TeamModelMapper() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj) {
        // The input must be a TeamMemberPage, and the result is its member list.
        return ((TeamMemberPage) obj).getMembers();
    }
}
