package com.dalsaria.zenith.library.ui.online.view.onlineinfoview;

import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnlineTeamMember;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.team.vm.TeamMemberPage;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.team.vm.ZenithOnlineTeamMemberVM;

import java.util.List;

/**
 * Builds the team page from the team response, one member at a time.
 */
final class TeamResultBuilder {

    /**
     * Adds the member to the list as a view model; each member still alive counts one more in the
     * page size.
     */
    static void addTeamMember(TeamMemberPage page, List<ZenithOnlineTeamMemberVM> list, ZenithOnlineTeamMember member) {
        ZenithOnlineTeamMemberVM vm = new ZenithOnlineTeamMemberVM(member);
        if (vm.isAlive()) {
            page.setPageSize(page.getPageSize() + 1);
        }
        list.add(vm);
    }
}
