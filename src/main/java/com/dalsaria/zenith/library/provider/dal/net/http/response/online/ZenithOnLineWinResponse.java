package com.dalsaria.zenith.library.provider.dal.net.http.response.online;

import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineFlowDuration;
import com.google.gson.annotations.SerializedName;

/**
 * The win: the updated user (card, account), the game and when the win screen shows.
 */
public class ZenithOnLineWinResponse extends OnLineBaseResponse {
    private ZenithGameInfo gameInfo;
    private ZenithUser userInfo;
    @SerializedName("data")
    private ZenithOnLineFlowDuration flowDuration;

    public ZenithGameInfo getGameInfo() {
        return gameInfo;
    }

    public ZenithUser getUserInfo() {
        return userInfo;
    }

    public ZenithOnLineFlowDuration getFlowDuration() {
        return flowDuration;
    }
}
