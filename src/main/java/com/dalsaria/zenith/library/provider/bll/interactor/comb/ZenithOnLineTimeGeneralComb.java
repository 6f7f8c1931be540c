/*
 * Collects the video side of an online game: a video address, a playing address and a backup
 * address, the timeline list, game info, the user's status and the video length, under the
 * BaseComb id. Each value is held as it was set, with no checks and nothing derived from the
 * others, so the caller decides which URL to play.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.comb;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineTimeLine;

import java.io.Serializable;
import java.util.List;

public class ZenithOnLineTimeGeneralComb extends BaseComb implements Serializable {
    //视频地址
    private String videoUrl;
    /**
     * Kept separate from videoUrl; nothing in this class links the two.
     */
    private String playingUrl;

    //视频时间轴
    private List<ZenithOnLineTimeLine> onLineTimeLineList;
    //节目详情
    private ZenithGameInfo gameInfo;

    private ZenithUserGameStatus userGameStatus;

    //视频时长
    private Long duration;
    private String videoUrlBackup;

    public ZenithOnLineTimeGeneralComb(Long id) {
        super(id);
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public List<ZenithOnLineTimeLine> getOnLineTimeLineList() {
        return onLineTimeLineList;
    }

    public void setOnLineTimeLineList(List<ZenithOnLineTimeLine> onLineTimeLineList) {
        this.onLineTimeLineList = onLineTimeLineList;
    }

    public ZenithGameInfo getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(ZenithGameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public ZenithUserGameStatus getUserGameStatus() {
        return userGameStatus;
    }

    public void setUserGameStatus(ZenithUserGameStatus userGameStatus) {
        this.userGameStatus = userGameStatus;
    }

    /**
     * Duration is a boxed Long, so it is null until set, and unboxing an unset value into a long
     * throws NullPointerException.
     */
    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public String getVideoUrlBackup() {
        return videoUrlBackup;
    }

    public void setVideoUrlBackup(String videoUrlBackup) {
        this.videoUrlBackup = videoUrlBackup;
    }

    public String getPlayingUrl() {
        return playingUrl;
    }

    public void setPlayingUrl(String playingUrl) {
        this.playingUrl = playingUrl;
    }

    /**
     * Prints none of playingUrl, videoUrlBackup or duration.
     */
    @Override
    public String toString() {
        return "ZenithOnLineTimeGeneralComb{" +
                "videoUrl='" + videoUrl + '\'' +
                ", onLineTimeLineList=" + onLineTimeLineList +
                ", gameInfo=" + gameInfo +
                ", currentUserGameStatus=" + userGameStatus +
                '}';
    }
}
