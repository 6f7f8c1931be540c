/*
 * Gathers the online game state into one object: game info, the current user, that user's answer
 * status and the flow duration, all under the id handed to BaseComb. Each field starts null and is
 * filled on its own through its setter, so a reader must allow for any of them still being null.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.comb;

import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineFlowDuration;

/**
 * 游戏当前状态返回
 */

public class OnlineFlowComb extends BaseComb {

    //游戏基本信息
    private ZenithGameInfo gameInfo;
    //当前用户信息
    private ZenithUser user;
    //当前用户的答题状态
    private ZenithUserGameStatus userGameStatus;
    //时间轴信息

    private ZenithOnLineFlowDuration flowDuration;

    /**
     * The id goes straight to BaseComb; the constructor sets none of this class's own fields.
     */
    public OnlineFlowComb(Long id) {
        super(id);
    }

    public ZenithGameInfo getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(ZenithGameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser getUser() {
        return user;
    }

    /** Another name of setUser. */
    public void setUserInfo(com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser user) {
        setUser(user);
    }

    public void setUser(com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser user) {
        this.user = user;
    }

    public ZenithUserGameStatus getUserGameStatus() {
        return userGameStatus;
    }

    public void setUserGameStatus(ZenithUserGameStatus userGameStatus) {
        this.userGameStatus = userGameStatus;
    }

    public ZenithOnLineFlowDuration getFlowDuration() {
        return flowDuration;
    }

    public void setFlowDuration(ZenithOnLineFlowDuration flowDuration) {
        this.flowDuration = flowDuration;
    }

}
