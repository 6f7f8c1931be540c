package com.dalsaria.zenith.library.provider.dal.net.http.response.online;

import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.OnLineQuestionLookAnswer;
import com.google.gson.annotations.SerializedName;

/**
 * 查看答题之后
 */

public class ZenithOnLineQuestionLookAnswerResponse extends OnLineBaseResponse {


    /**
     * Parsed from the JSON key result.
     */
    @SerializedName(value = "result")
    private OnLineQuestionLookAnswer onLineQuestionAnswer;


    /**
     * The userInfo object is parsed straight into the User model class.
     */
    @SerializedName(value = "userInfo")
    private ZenithUser user;

    /**
     * Key is the field name gameInfo; null when absent.
     */
    private ZenithGameInfo gameInfo;

    public OnLineQuestionLookAnswer getOnLineQuestionAnswer() {
        return onLineQuestionAnswer;
    }

    public void setOnLineQuestionAnswer(OnLineQuestionLookAnswer onLineQuestionAnswer) {
        this.onLineQuestionAnswer = onLineQuestionAnswer;
    }

    public ZenithUser getUser() {
        return user;
    }

    public void setUser(ZenithUser user) {
        this.user = user;
    }

    public ZenithGameInfo getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(ZenithGameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    /**
     * Leaves out gameInfo and the inherited userGameStatus.
     */
    @Override
    public String toString() {
        return "ZenithOnLineQuestionLookAnswerResponse{" +
                "onLineQuestionAnswer=" + onLineQuestionAnswer +
                ", user=" + user +
                '}';
    }
}
