package com.dalsaria.zenith.library.provider.dal.net.http.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One withdrawal: amount, time (ms) and status text.
 */
public class ZenithCashLogItem implements Serializable {
    private String money;
    @SerializedName("time")
    private Long logTime;
    private String status;

    public String getMoney() {
        return money;
    }

    public Long getLogTime() {
        return logTime;
    }

    public String getStatus() {
        return status;
    }

    public long getLogTime(long defaultLogTime) {
        return logTime != null ? logTime : defaultLogTime;
    }
}
