/*
 * Holds the outcome of submitting an answer: an int code and the user's game status afterwards,
 * under the BaseComb id.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.comb;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;

import java.io.Serializable;

public class ZenithOnLineQuestionDoAnswerComb extends BaseComb implements Serializable {

    /**
     * A primitive, so it reads 0 until setCode is called, and 0 cannot be told apart from an unset
     * code.
     */
    private int code;
    private ZenithUserGameStatus userGameStatus;

    public ZenithOnLineQuestionDoAnswerComb(Long id) {
        super(id);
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
        return "ZenithOnLineQuestionDoAnswerComb{" +
                "code=" + code +
                ", currentUserGameStatus=" + userGameStatus +
                '}';
    }
}
