package com.dalsaria.zenith.library.provider.dal.net.http.response.online;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.response.BaseHttpResponse;

public class OnLineBaseResponse extends BaseHttpResponse {


    /**
     * Parsed from the key userGameStatus, the field name, even though the accessors say
     * GameUserStatus; protected so subclasses share it.
     */
    protected ZenithUserGameStatus userGameStatus;

    /**
     * Null when the response carries no status.
     */
    public ZenithUserGameStatus getGameUserStatus() {
        return userGameStatus;
    }

    public void setGameUserStatus(ZenithUserGameStatus userGameStatus) {
        this.userGameStatus = userGameStatus;
    }


    @Override
    public String toString() {
        return "OnLineBaseResponse{" +
                "gameUserStatus=" + userGameStatus +
                '}';
    }
}
