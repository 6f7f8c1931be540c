package com.dalsaria.zenith.library.provider.dal.net.http.response.online;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.GameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.OnlineBarrageInfo;
import com.google.gson.annotations.SerializedName;

public class OnlineBarrageResponse extends OnLineBaseResponse {

    /**
     * Parsed from the key barrage; null when absent, so check before reading onlineNum.
     */
    @SerializedName(value = "barrage")
    private OnlineBarrageInfo onlineBarrageInfo;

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


    public OnlineBarrageInfo getOnlineBarrageInfo() {
        return onlineBarrageInfo;
    }

    public void setOnlineBarrageInfo(OnlineBarrageInfo onlineBarrageInfo) {
        this.onlineBarrageInfo = onlineBarrageInfo;
    }
}
