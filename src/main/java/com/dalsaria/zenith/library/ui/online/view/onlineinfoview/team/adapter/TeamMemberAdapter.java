package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.team.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.team.vm.ZenithOnlineTeamMemberVM;
import com.wangjie.seizerecyclerview.MultiSeizeAdapter;
import com.wangjie.seizerecyclerview.ViewHolderOwner;

/**
 * Creates team member view holders. Each holder gets the shared list adapter so it can look up its
 * own item.
 */
public class TeamMemberAdapter extends ViewHolderOwner {

    private final MultiSeizeAdapter<ZenithOnlineTeamMemberVM> members;

    public TeamMemberAdapter(Context context, MultiSeizeAdapter<ZenithOnlineTeamMemberVM> members) {
        super(context);
        this.members = members;
    }

    @Override
    public com.wangjie.seizerecyclerview.BaseViewHolder createViewHolder(ViewGroup parent) {
        return new TeamMemberViewHolder(parent, members);
    }
}
