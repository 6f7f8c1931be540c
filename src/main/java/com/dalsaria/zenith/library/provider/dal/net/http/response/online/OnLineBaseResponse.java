/*
 * Base reply for online game calls that adds a UserGameStatus to BaseHttpResponse. Subclasses such
 * as OnLineQuestionDoAnswerResponse inherit it. Gson matches the JSON key "userGameStatus" through
 * the field name, so the differently named accessors do not affect parsing.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.response.online;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.UserGameStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.response.BaseHttpResponse;

public class OnLineBaseResponse extends BaseHttpResponse {


    protected UserGameStatus userGameStatus;

    public UserGameStatus getGameUserStatus() {
        return userGameStatus;
    }

    public void setGameUserStatus(UserGameStatus userGameStatus) {
        this.userGameStatus = userGameStatus;
    }


    @Override
    public String toString() {
        return "OnLineBaseResponse{" +
                "gameUserStatus=" + userGameStatus +
                '}';
    }
}
