package com.dalsaria.zenith.library.provider.dal.net.http.response.online;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.OnLineFlowDuration;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineWinner;
import com.dalsaria.zenith.library.provider.dal.net.http.response.BaseHttpResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 中奖人名单
 */

public class ZenithOnLineWinnerResponse extends BaseHttpResponse {

    /**
     * Parsed from the JSON key data.
     */
    @SerializedName(value = "data")
    private OnLineFlowDuration onLineFlowDuration;


    /**
     * Parsed from the key winner; null when absent, not empty.
     */
    @SerializedName(value = "winner")
    private List<ZenithOnLineWinner> winnerList;


    public OnLineFlowDuration getOnLineFlowDuration() {
        return onLineFlowDuration;
    }

    public void setOnLineFlowDuration(OnLineFlowDuration onLineFlowDuration) {
        this.onLineFlowDuration = onLineFlowDuration;
    }

    public List<ZenithOnLineWinner> getWinnerList() {
        return winnerList;
    }

    public void setWinnerList(List<ZenithOnLineWinner> winnerList) {
        this.winnerList = winnerList;
    }


    /**
     * Field values are joined through their own toString, printing null for missing parts.
     */
    @Override
    public String toString() {
        return "ZenithOnLineWinnerResponse{" +
                "onLineFlowDuration=" + onLineFlowDuration +
                ", winnerList=" + winnerList +
                '}';
    }

    private ZenithUserGameStatus userGameStatus;
    private ZenithGameInfo gameInfo;

    public ZenithUserGameStatus getUserGameStatus() {
        return userGameStatus;
    }

    public ZenithGameInfo getGameInfo() {
        return gameInfo;
    }
}
