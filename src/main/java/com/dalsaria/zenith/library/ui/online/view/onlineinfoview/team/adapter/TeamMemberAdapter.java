/*
 * Creates TeamMemberViewHolder instances through a(parent), handing each one the c of member VMs
 * given to the constructor, so every holder reads items from that shared source.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.team.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.team.vm.ZenithOnlineTeamMemberVM;
import com.wangjie.seizerecyclerview.a.c;
import com.wangjie.seizerecyclerview.a.d;

public class TeamMemberAdapter extends d {

    private final c<ZenithOnlineTeamMemberVM> members;

    public TeamMemberAdapter(Context context, c<ZenithOnlineTeamMemberVM> members) {
        super(context);
        this.members = members;
    }

    @Override
    public com.wangjie.seizerecyclerview.c a(ViewGroup parent) {
        return new TeamMemberViewHolder(parent, members);
    }
}
