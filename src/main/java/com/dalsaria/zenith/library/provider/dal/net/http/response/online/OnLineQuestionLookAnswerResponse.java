package com.dalsaria.zenith.library.provider.dal.net.http.response.online;

import com.dalsaria.zenith.library.provider.dal.db.model.User;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.GameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.OnLineQuestionLookAnswer;
import com.google.gson.annotations.SerializedName;

/**
 * 查看答题之后
 */

public class OnLineQuestionLookAnswerResponse extends OnLineBaseResponse {


    /**
     * Parsed from the JSON key result.
     */
    @SerializedName(value = "result")
    private OnLineQuestionLookAnswer onLineQuestionAnswer;


    /**
     * The userInfo object is parsed straight into the User model class.
     */
    @SerializedName(value = "userInfo")
    private User user;

    /**
     * Key is the field name gameInfo; null when absent.
     */
    private GameInfo gameInfo;

    public OnLineQuestionLookAnswer getOnLineQuestionAnswer() {
        return onLineQuestionAnswer;
    }

    public void setOnLineQuestionAnswer(OnLineQuestionLookAnswer onLineQuestionAnswer) {
        this.onLineQuestionAnswer = onLineQuestionAnswer;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public GameInfo getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    /**
     * Leaves out gameInfo and the inherited userGameStatus.
     */
    @Override
    public String toString() {
        return "OnLineQuestionLookAnswerResponse{" +
                "onLineQuestionAnswer=" + onLineQuestionAnswer +
                ", user=" + user +
                '}';
    }
}
