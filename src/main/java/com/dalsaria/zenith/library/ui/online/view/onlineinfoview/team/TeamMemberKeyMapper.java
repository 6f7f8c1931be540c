package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.team;

import com.wangjie.seizerecyclerview.Func1R;

/**
 * Stateless shared mapper that gives every item the same key, -214_340.
 */
final class TeamMemberKeyMapper implements Func1R {
    private static final Func1R INSTANCE = new TeamMemberKeyMapper();

    private TeamMemberKeyMapper() {
    }

    public static Func1R getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return -214_340;
    }
}
