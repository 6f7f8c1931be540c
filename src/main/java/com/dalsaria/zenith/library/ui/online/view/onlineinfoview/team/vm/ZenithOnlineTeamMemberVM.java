/*
 * View model over a team member model that adds an alive flag, either computed from the model's
 * game status on first read and cached, or set directly.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.team.vm;

import android.support.annotation.NonNull;

import com.dalsaria.zenith.library.provider.bll.vm.ZenithVM;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnlineTeamMember;

public class ZenithOnlineTeamMemberVM extends ZenithVM<ZenithOnlineTeamMember> {
    /**
     * 小队队员存活状态
     */
    private Boolean isAlive;

    public ZenithOnlineTeamMemberVM(@NonNull ZenithOnlineTeamMember model) {
        super(model);
    }

    public boolean isAlive() {
        // null means not yet computed. A member counts as alive only when a game status exists and
        // its user status converts to CAN_ANSWER. The result is cached, so later changes to the
        // model are not seen unless setAlive overwrites it.
        if (isAlive == null) {
            ZenithUserGameStatus userGameStatus = getModel().getUserGameStatus();
            isAlive = userGameStatus != null && ZenithUserStatus.convert(userGameStatus.getUserStatus()) == ZenithUserStatus.CAN_ANSWER;
        }
        return isAlive;
    }

    public void setAlive(boolean alive) {
        isAlive = alive;
    }
}
