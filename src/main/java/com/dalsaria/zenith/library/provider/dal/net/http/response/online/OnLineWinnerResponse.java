package com.dalsaria.zenith.library.provider.dal.net.http.response.online;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.OnLineFlowDuration;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.OnLineWinner;
import com.dalsaria.zenith.library.provider.dal.net.http.response.BaseHttpResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 中奖人名单
 */

public class OnLineWinnerResponse extends BaseHttpResponse {

    /**
     * Parsed from the JSON key data.
     */
    @SerializedName(value = "data")
    private OnLineFlowDuration onLineFlowDuration;


    /**
     * Parsed from the key winner; null when absent, not empty.
     */
    @SerializedName(value = "winner")
    private List<OnLineWinner> winnerList;


    public OnLineFlowDuration getOnLineFlowDuration() {
        return onLineFlowDuration;
    }

    public void setOnLineFlowDuration(OnLineFlowDuration onLineFlowDuration) {
        this.onLineFlowDuration = onLineFlowDuration;
    }

    public List<OnLineWinner> getWinnerList() {
        return winnerList;
    }

    public void setWinnerList(List<OnLineWinner> winnerList) {
        this.winnerList = winnerList;
    }


    /**
     * Field values are joined through their own toString, printing null for missing parts.
     */
    @Override
    public String toString() {
        return "OnLineWinnerResponse{" +
                "onLineFlowDuration=" + onLineFlowDuration +
                ", winnerList=" + winnerList +
                '}';
    }
}
