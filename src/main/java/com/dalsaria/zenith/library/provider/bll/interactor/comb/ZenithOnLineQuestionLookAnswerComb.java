/*
 * Groups the data for showing a question's correct answer: the user's game status, the user, the
 * look-answer entity and game info, under the id passed to BaseComb. Fields begin null and are
 * filled one at a time through setters. Because it implements Serializable, each non-null field
 * object must itself be serializable when the instance is written out.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.comb;

import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineQuestionLookAnswer;

import java.io.Serializable;

public class ZenithOnLineQuestionLookAnswerComb extends BaseComb implements Serializable {

    private ZenithUserGameStatus userGameStatus;
    private ZenithUser user;
    private ZenithOnLineQuestionLookAnswer onLineQuestionLookAnswer;
    private ZenithGameInfo gameInfo;

    /**
     * Only the id is set here.
     */
    public ZenithOnLineQuestionLookAnswerComb(Long id) {
        super(id);
    }

    public ZenithUserGameStatus getUserGameStatus() {
        return userGameStatus;
    }

    public void setUserGameStatus(ZenithUserGameStatus userGameStatus) {
        this.userGameStatus = userGameStatus;
    }

    /**
     * The fully qualified name refers to the same ZenithUser type that the import names.
     */
    public com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser getUser() {
        return user;
    }

    public void setUser(com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser user) {
        this.user = user;
    }

    public ZenithOnLineQuestionLookAnswer getOnLineQuestionLookAnswer() {
        return onLineQuestionLookAnswer;
    }

    public void setOnLineQuestionLookAnswer(ZenithOnLineQuestionLookAnswer onLineQuestionLookAnswer) {
        this.onLineQuestionLookAnswer = onLineQuestionLookAnswer;
    }

    public ZenithGameInfo getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(ZenithGameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    /**
     * Includes status, user and answer, but not game info.
     */
    @Override
    public String toString() {

        return "ZenithOnLineQuestionLookAnswerComb{" +
                "currentUserGameStatus=" + userGameStatus +
                ", user=" + user +
                ", onLineQuestionLookAnswer=" + onLineQuestionLookAnswer +
                '}';
    }

}
