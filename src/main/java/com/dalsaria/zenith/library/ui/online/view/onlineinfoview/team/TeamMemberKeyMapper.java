/*
 * Singleton key mapper whose a() returns -214_340 for any item, the same number
 * ZenithTeamRecyclerViewZenith registers TeamMemberAdapter under.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.team;

import com.wangjie.seizerecyclerview.a.a_2;

final class TeamMemberKeyMapper implements a_2 {
    private static final a_2 INSTANCE = new TeamMemberKeyMapper();

    private TeamMemberKeyMapper() {
    }

    public static a_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object a(Object o) {
        return -214_340;
    }
}
