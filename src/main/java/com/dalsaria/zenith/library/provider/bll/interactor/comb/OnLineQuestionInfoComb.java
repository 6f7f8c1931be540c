/*
 * Bundles what answering a question needs for one on-line game: the question, the user's game
 * status, the last saved question info as a string, and the game info. The constructor only passes
 * the game id to BaseComb. Every other field starts null and is filled by its setter with no
 * checks or copies, so callers must null-check what they read.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.comb;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.GameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.OnLineQuestionInfo;

import java.io.Serializable;

/**
 * 回答问题需要的结构体
 */
public class OnLineQuestionInfoComb extends BaseComb implements Serializable {
    private OnLineQuestionInfo onLineQuestionInfo;
    private ZenithUserGameStatus userGameStatus;
    /**
     * Held as a plain String, and nothing in this class parses or checks its format.
     */
    private String lastSavedQuestionInfo;// 上一次保存的问题信息
    private GameInfo gameInfo;


    public OnLineQuestionInfoComb(Long onLineGameId) {
        super(onLineGameId);
    }

    public OnLineQuestionInfo getOnLineQuestionInfo() {
        return onLineQuestionInfo;
    }

    public void setOnLineQuestionInfo(OnLineQuestionInfo onLineQuestionInfo) {
        this.onLineQuestionInfo = onLineQuestionInfo;
    }

    public ZenithUserGameStatus getUserGameStatus() {
        return userGameStatus;
    }

    public void setUserGameStatus(ZenithUserGameStatus userGameStatus) {
        this.userGameStatus = userGameStatus;
    }

    public String getLastSavedQuestionInfo() {
        return lastSavedQuestionInfo;
    }

    public void setLastSavedQuestionInfo(String lastSavedQuestionInfo) {
        this.lastSavedQuestionInfo = lastSavedQuestionInfo;
    }

    public GameInfo getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    @Override
    public String toString() {
        // Prints only the question and the status, the status under the label
        // currentUserGameStatus, so the saved question info and the game info do not appear in the
        // text it builds.
        return "OnLineQuestionInfoComb{" +
                "onLineQuestionInfo=" + onLineQuestionInfo +
                ", currentUserGameStatus=" + userGameStatus +
                '}';
    }
}
