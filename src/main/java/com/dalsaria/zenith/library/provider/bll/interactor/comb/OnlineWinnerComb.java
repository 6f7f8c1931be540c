/*
 * Carries an online game's winner results: the flow duration, the winner list, the user's game
 * status, game info and a remark, under the id passed to BaseComb. Every field is a plain get/set
 * pair that starts as null.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.comb;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineFlowDuration;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineWinner;

import java.util.List;

public class OnlineWinnerComb extends BaseComb{
    private ZenithOnLineFlowDuration flowDuration;
    private List<ZenithOnLineWinner> winnerList;
    private ZenithUserGameStatus userGameStatus;
    private ZenithGameInfo gameInfo;
    private String remark;

    public OnlineWinnerComb(Long id) {
        super(id);
    }

    public ZenithOnLineFlowDuration getFlowDuration() {
        return flowDuration;
    }

    public void setFlowDuration(ZenithOnLineFlowDuration flowDuration) {
        this.flowDuration = flowDuration;
    }

    public List<ZenithOnLineWinner> getWinnerList() {
        return winnerList;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list show through
     * getWinnerList.
     */
    public void setWinnerList(List<ZenithOnLineWinner> winnerList) {
        this.winnerList = winnerList;
    }

    public ZenithUserGameStatus getUserGameStatus() {
        return userGameStatus;
    }

    public void setUserGameStatus(ZenithUserGameStatus userGameStatus) {
        this.userGameStatus = userGameStatus;
    }

    public ZenithGameInfo getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(ZenithGameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Prints only the flow duration and the winner list; status, game info and remark must be
     * logged separately when they are needed.
     */
    @Override
    public String toString() {
        return "ZenithOnLineWinnerComb{" +
                "onLineFlowDuration=" + flowDuration +
                ", winnerList=" + winnerList +
                '}';
    }
}
