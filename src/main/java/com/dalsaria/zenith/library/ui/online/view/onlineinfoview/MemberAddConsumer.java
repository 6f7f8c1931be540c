/*
 * Binds a TeamMemberPage and a member list to TeamResultBuilder.addTeamMember, so each accepted
 * ZenithOnlineTeamMember is passed to that static method along with both references captured at
 * create time.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview;

import com.dalsaria.xfunc.func.Consumer;
import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnlineTeamMember;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.team.vm.TeamMemberPage;

import java.util.List;

final class MemberAddConsumer implements Consumer {
    private final TeamMemberPage page;
    private final List members;

    private MemberAddConsumer(TeamMemberPage teamMemberPage, List list) {
        this.page = teamMemberPage;
        this.members = list;
    }

    public static Consumer create(TeamMemberPage teamMemberPage, List list) {
        return new MemberAddConsumer(teamMemberPage, list);
    }

    @Override
    public void accept(Object obj) {
        // The cast runs first, so a value of any other type throws ClassCastException without
        // calling addTeamMember.
        TeamResultBuilder.addTeamMember(this.page, this.members, (ZenithOnlineTeamMember) obj);
    }
}
