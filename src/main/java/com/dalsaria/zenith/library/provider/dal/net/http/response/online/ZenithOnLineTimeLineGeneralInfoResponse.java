package com.dalsaria.zenith.library.provider.dal.net.http.response.online;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineTimeLine;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The game timeline: the video, its duration and the points in it (ms from the video start).
 */
public class ZenithOnLineTimeLineGeneralInfoResponse extends OnLineBaseResponse {
    private String videoUrl;
    private String videoUrlBackup;
    private Long duration;
    @SerializedName("timeline")
    private List<ZenithOnLineTimeLine> onLineTimeLineList;
    private ZenithGameInfo gameInfo;

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoUrlBackup() {
        return videoUrlBackup;
    }

    public Long getDuration() {
        return duration;
    }

    public List<ZenithOnLineTimeLine> getOnLineTimeLineList() {
        return onLineTimeLineList;
    }

    public ZenithGameInfo getGameInfo() {
        return gameInfo;
    }
}
