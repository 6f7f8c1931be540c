package com.dalsaria.zenith.library.provider.dal.net.http.response.online;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.GameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineBarrageInfo;
import com.google.gson.annotations.SerializedName;

public class ZenithOnlineBarrageResponse extends OnLineBaseResponse {

    /**
     * Parsed from the key barrage; null when absent, so check before reading onlineNum.
     */
    @SerializedName(value = "barrage")
    private ZenithOnlineBarrageInfo onlineBarrageInfo;

    @SerializedName(value = "gameInfo")
    private GameInfo gameInfo;


    /**
     * Null when the response has no gameInfo.
     */
    public GameInfo getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }


    public ZenithOnlineBarrageInfo getOnlineBarrageInfo() {
        return onlineBarrageInfo;
    }

    public void setOnlineBarrageInfo(ZenithOnlineBarrageInfo onlineBarrageInfo) {
        this.onlineBarrageInfo = onlineBarrageInfo;
    }

    public ZenithOnlineBarrageInfo getBarrageInfo() {
        return onlineBarrageInfo;
    }
}
