/*
 * Plain mutable holder for one page of team member VMs plus its page index, page size and
 * timestamp; the setters store values as given, with no checks.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.team.vm;

import java.util.List;

public class TeamMemberPage {
    private int pageIndex;
    private int pageSize;
    private long timestamp;

    /**
     * Null until setMembers is called; the numeric fields start at 0.
     */
    private List<ZenithOnlineTeamMemberVM> members;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<ZenithOnlineTeamMemberVM> getMembers() {
        return members;
    }

    public void setMembers(List<ZenithOnlineTeamMemberVM> members) {
        this.members = members;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
