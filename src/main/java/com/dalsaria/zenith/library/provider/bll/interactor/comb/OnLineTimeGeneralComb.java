/*
 * Holds the timeline data for one on-line game: a video URL, the list of timeline points, the game
 * info, the user's game status and a duration. The constructor passes only the game id to
 * BaseComb, and the other fields start null and are set one by one. The list is kept by reference,
 * so changes the caller makes after setOnLineTimeLineList show through getOnLineTimeLineList.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.comb;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.GameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.OnLineTimeLine;

import java.io.Serializable;
import java.util.List;

/**
 * 时间线
 */
public class OnLineTimeGeneralComb extends BaseComb implements Serializable {
    private String videoUrl;
    private List<OnLineTimeLine> onLineTimeLineList;
    private GameInfo gameInfo;
    private ZenithUserGameStatus userGameStatus;
    /**
     * A boxed Long, so it is null until setDuration runs, and unboxing it without a check would
     * throw.
     */
    private Long duration;

    public OnLineTimeGeneralComb(Long onLineGameId) {
        super(onLineGameId);
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public List<OnLineTimeLine> getOnLineTimeLineList() {
        return onLineTimeLineList;
    }

    public void setOnLineTimeLineList(List<OnLineTimeLine> onLineTimeLineList) {
        this.onLineTimeLineList = onLineTimeLineList;
    }

    public GameInfo getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public ZenithUserGameStatus getUserGameStatus() {
        return userGameStatus;
    }

    public void setUserGameStatus(ZenithUserGameStatus userGameStatus) {
        this.userGameStatus = userGameStatus;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    @Override
    public String toString() {
        // The duration is not part of this text.
        return "OnLineTimeGeneralComb{" +
                "videoUrl='" + videoUrl + '\'' +
                ", onLineTimeLineList=" + onLineTimeLineList +
                ", gameInfo=" + gameInfo +
                ", currentUserGameStatus=" + userGameStatus +
                '}';
    }
}
