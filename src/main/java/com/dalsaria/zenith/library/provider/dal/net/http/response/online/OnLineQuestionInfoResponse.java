package com.dalsaria.zenith.library.provider.dal.net.http.response.online;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.GameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.UserGameStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.OnLineQuestionInfo;
import com.google.gson.annotations.SerializedName;

/**
 * 获取问题之后
 */

public class OnLineQuestionInfoResponse extends OnLineBaseResponse {


    /**
     * Parsed from the JSON key question.
     */
    @SerializedName(value = "question")
    private OnLineQuestionInfo onLineQuestionInfo;

    /**
     * Uses the field name gameInfo as its key; null when absent.
     */
    private GameInfo gameInfo;


    public OnLineQuestionInfo getOnLineQuestionInfo() {
        return onLineQuestionInfo;
    }

    public void setOnLineQuestionInfo(OnLineQuestionInfo onLineQuestionInfo) {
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


    public GameInfo getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

}
