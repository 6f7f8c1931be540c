package com.dalsaria.zenith.library.provider.dal.net.http.response;

import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.GameStatus;

/**
 * Carries the user record and their game status; both fields stay null until set, and toString
 * then prints "null" for them.
 */
public class ZenithUserInfoResponse extends BaseHttpResponse {

    private ZenithUser userInfo;
    private GameStatus gameUserStatus;

    public ZenithUser getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(ZenithUser userInfo) {
        this.userInfo = userInfo;
    }

    public GameStatus getGameUserStatus() {
        return gameUserStatus;
    }

    public void setGameUserStatus(GameStatus gameUserStatus) {
        this.gameUserStatus = gameUserStatus;
    }

    @Override
    public String toString() {
        return "ZenithUserInfoResponse{" +
                "userInfo=" + userInfo +
                ", gameUserStatus=" + gameUserStatus +
                '}';
    }
}
