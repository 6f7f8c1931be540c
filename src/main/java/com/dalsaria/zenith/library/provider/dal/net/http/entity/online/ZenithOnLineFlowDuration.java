package com.dalsaria.zenith.library.provider.dal.net.http.entity.online;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * When the win or winner screen shows, and how many won.
 */
public class ZenithOnLineFlowDuration implements Serializable {
    @SerializedName("timestart")
    private Long timeStart;
    @SerializedName("timeend")
    private Long timeEnd;
    private Integer winNum;

    public Long getTimeStart() {
        return timeStart;
    }

    public Long getTimeEnd() {
        return timeEnd;
    }

    public Integer getWinNum() {
        return winNum;
    }
}
