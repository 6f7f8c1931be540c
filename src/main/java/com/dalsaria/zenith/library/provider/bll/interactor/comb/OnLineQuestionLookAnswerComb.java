/*
 * Gathers the data for showing a question's answer in one on-line game: the user's game status,
 * the User, the answer lookup result, a recorded question state kept as a String, and the game
 * info. The constructor sets nothing beyond the game id passed to BaseComb, so each field stays
 * null until its setter runs.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.comb;

import com.dalsaria.zenith.library.provider.dal.db.model.User;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.GameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineQuestionLookAnswer;

import java.io.Serializable;

public class OnLineQuestionLookAnswerComb extends BaseComb implements Serializable {
    private ZenithUserGameStatus userGameStatus;
    private User user;
    private ZenithOnLineQuestionLookAnswer onLineQuestionLookAnswer;
    /**
     * Stored as an opaque String; this class neither reads nor builds its contents.
     */
    private String recordQuestionStateSp;
    private GameInfo gameInfo;


    public OnLineQuestionLookAnswerComb(Long onLineGameId) {
        super(onLineGameId);

    }


    public ZenithUserGameStatus getUserGameStatus() {
        return userGameStatus;
    }

    public void setUserGameStatus(ZenithUserGameStatus userGameStatus) {
        this.userGameStatus = userGameStatus;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public ZenithOnLineQuestionLookAnswer getOnLineQuestionLookAnswer() {
        return onLineQuestionLookAnswer;
    }

    public void setOnLineQuestionLookAnswer(ZenithOnLineQuestionLookAnswer onLineQuestionLookAnswer) {
        this.onLineQuestionLookAnswer = onLineQuestionLookAnswer;
    }

    public String getRecordQuestionStateSp() {
        return recordQuestionStateSp;
    }

    public void setRecordQuestionStateSp(String recordQuestionStateSp) {
        this.recordQuestionStateSp = recordQuestionStateSp;
    }

    public GameInfo getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    @Override
    public String toString() {
        // Prints the status, the user and the answer result only, leaving out the recorded state
        // and the game info. The user part carries every User field through User.toString.
        return "OnLineQuestionLookAnswerComb{" +
                "currentUserGameStatus=" + userGameStatus +
                ", user=" + user +
                ", onLineQuestionLookAnswer=" + onLineQuestionLookAnswer +
                '}';
    }
}
