package com.dalsaria.zenith.library.provider.dal.net.http.response.online;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OnlineTeamResponse extends OnLineBaseResponse {

    /**
     * Parsed from the key team; null when absent.
     */
    @SerializedName(value = "team")
    private List<OnlineTeamMember> teamMembers;

    public List<OnlineTeamMember> getTeamMembers() {
        return teamMembers;
    }

    public void setTeamMembers(List<OnlineTeamMember> teamMembers) {
        this.teamMembers = teamMembers;
    }
}
