/*
 * Tells whether team mode is on, read from the JSON key "teamOn".
 */
package com.dalsaria.zenith.library.provider.dal.net.http.response;

import com.google.gson.annotations.SerializedName;

public class TeamModeResponse extends BaseHttpResponse {

    /**
     * 关闭
     */
    public static final int TYPE_CLOSED = 0;
    /**
     * 开启
     */
    public static final int TYPE_OPENED = 1;


    @SerializedName(value = "teamOn")
    private Integer teamMode;


    /**
     * A missing value maps to TYPE_CLOSED (0). Any other number passes through unchecked, so 2
     * returns 2, not TYPE_OPENED.
     */
    public int getTeamMode() {
        return teamMode == null ? TYPE_CLOSED : teamMode;
    }

    public void setTeamMode(Integer teamMode) {
        this.teamMode = teamMode;
    }
}
