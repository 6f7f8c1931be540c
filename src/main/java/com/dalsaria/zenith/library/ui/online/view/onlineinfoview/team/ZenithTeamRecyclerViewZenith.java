/*
 * Auto-scrolling recycler view of team member VMs whose one override, createAdapter, wires
 * TeamMemberKeyMapper and TeamMemberAdapter into a new c.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.team;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.zenith.library.control.view.ZenithAutoScrollRecyclerView;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.team.adapter.TeamMemberAdapter;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.team.vm.ZenithOnlineTeamMemberVM;
import com.wangjie.seizerecyclerview.a.c;

public class ZenithTeamRecyclerViewZenith extends ZenithAutoScrollRecyclerView<ZenithOnlineTeamMemberVM> {

    public ZenithTeamRecyclerViewZenith(Context context) {
        super(context);
        initView();
    }

    public ZenithTeamRecyclerViewZenith(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ZenithTeamRecyclerViewZenith(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Builds a fresh c on each call. TeamMemberAdapter receives that same c, so its view holders
     * read items from it. The key -214_340 equals what TeamMemberKeyMapper returns for every item,
     * so both numbers have to change together.
     */
    @Override
    protected c<ZenithOnlineTeamMemberVM> createAdapter() {
        c<ZenithOnlineTeamMemberVM> adapter = new c<>();
        adapter.a(TeamMemberKeyMapper.getInstance());
        adapter.a(-214_340, new TeamMemberAdapter(getContext(), adapter));
        return adapter;
    }

    private void initView() {
    }
}
