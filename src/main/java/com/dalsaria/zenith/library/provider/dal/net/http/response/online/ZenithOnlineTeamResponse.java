package com.dalsaria.zenith.library.provider.dal.net.http.response.online;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZenithOnlineTeamResponse extends OnLineBaseResponse {

    /**
     * Parsed from the key team; null when absent.
     */
    @SerializedName(value = "team")
    private List<ZenithOnlineTeamMember> teamMembers;

    public List<ZenithOnlineTeamMember> getTeamMembers() {
        return teamMembers;
    }

    public void setTeamMembers(List<ZenithOnlineTeamMember> teamMembers) {
        this.teamMembers = teamMembers;
    }
}
