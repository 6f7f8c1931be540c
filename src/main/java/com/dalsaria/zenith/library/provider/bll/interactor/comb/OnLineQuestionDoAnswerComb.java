/*
 * Carries the outcome of answering a question in one on-line game: an integer code and the user's
 * game status, set through setters after the constructor passes the game id to BaseComb.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.comb;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;

import java.io.Serializable;

/**
 * 回答问题
 */
public class OnLineQuestionDoAnswerComb extends BaseComb implements Serializable {
    /**
     * Stays 0 until setCode runs, since an int field cannot be null.
     */
    private int code;
    private ZenithUserGameStatus userGameStatus;

    public OnLineQuestionDoAnswerComb(Long onLineGameId) {
        super(onLineGameId);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ZenithUserGameStatus getUserGameStatus() {
        return userGameStatus;
    }

    public void setUserGameStatus(ZenithUserGameStatus userGameStatus) {
        this.userGameStatus = userGameStatus;
    }

    @Override
    public String toString() {
        // Prints the status under the label currentUserGameStatus, not under the field name.
        return "OnLineQuestionDoAnswerComb{" +
                "code=" + code +
                ", currentUserGameStatus=" + userGameStatus +
                '}';
    }
}
