/*
 * Wraps an online team member and reports whether that member is still alive in the game,
 * computing the answer once from the member's game status and caching it until setAlive overrides
 * it.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.team.vm;

import android.support.annotation.NonNull;

import com.dalsaria.zenith.library.provider.bll.vm.VM;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.UserGameStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.response.online.OnlineTeamMember;

public class OnlineTeamMemberVM extends VM<OnlineTeamMember> {
    /**
     * Boxed so that null means not yet computed; once isAlive or setAlive assigns it, isAlive
     * never reads the model again.
     */
    private Boolean isAlive;

    public OnlineTeamMemberVM(@NonNull OnlineTeamMember model) {
        super(model);
    }

    public boolean isAlive() {
        if (isAlive == null) {
            UserGameStatus userGameStatus = getModel().getUserGameStatus();
            // A missing game status counts as not alive; otherwise only a converted user status of
            // CAN_ANSWER counts as alive.
            isAlive = userGameStatus != null && ZenithUserStatus.convert(userGameStatus.getUserStatus()) == ZenithUserStatus.CAN_ANSWER;
        }
        return isAlive;
    }

    public void setAlive(boolean alive) {
        isAlive = alive;
    }
}
