package com.dalsaria.zenith.library.provider.dal.net.http.response.online;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.UserGameStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineQuestionInfo;
import com.google.gson.annotations.SerializedName;

/**
 * 获取问题之后
 */

public class ZenithOnLineQuestionInfoResponse extends OnLineBaseResponse {


    /**
     * Parsed from the JSON key question.
     */
    @SerializedName(value = "question")
    private ZenithOnLineQuestionInfo onLineQuestionInfo;

    /**
     * Uses the field name gameInfo as its key; null when absent.
     */
    private ZenithGameInfo gameInfo;


    public ZenithOnLineQuestionInfo getOnLineQuestionInfo() {
        return onLineQuestionInfo;
    }

    public void setOnLineQuestionInfo(ZenithOnLineQuestionInfo onLineQuestionInfo) {
        this.onLineQuestionInfo = onLineQuestionInfo;
    }

    /**
     * Same field and behaviour as the base accessors.
     */
    @Override
    public UserGameStatus getGameUserStatus() {
        return userGameStatus;
    }

    @Override
    public void setGameUserStatus(UserGameStatus userGameStatus) {
        this.userGameStatus = userGameStatus;
    }


    public ZenithGameInfo getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(ZenithGameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

}
