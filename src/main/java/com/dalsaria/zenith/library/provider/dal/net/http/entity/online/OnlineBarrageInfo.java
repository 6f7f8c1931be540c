/*
 * Holds one fetch of the online barrage feed: Gson fills the viewer count from "onlineNum", the
 * barrage items from "list" and nextTime from "nextTime". A list of OnlineBarrageVM view models
 * sits beside the parsed items and is read and written only through its own getter and setter.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.entity.online;

import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage.vm.OnlineBarrageVM;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OnlineBarrageInfo implements Serializable {

    @SerializedName(value = "onlineNum")
    private Long onlineNum;
    @SerializedName(value = "list")
    private List<OnlineBarrageItem> onlineBarrages;

    private List<OnlineBarrageVM> onlineBarrageVMS;

    /**
     * Because this is a primitive long, a missing "nextTime" key leaves it at 0 rather than null.
     */
    @SerializedName(value = "nextTime")
    private long nextTime;

    /**
     * A missing count returns 0. Unboxing the null Long directly would throw.
     */
    public long getOnlineNum() {
        return onlineNum == null ? 0 : onlineNum;
    }

    public void setOnlineNum(Long onlineNum) {
        this.onlineNum = onlineNum;
    }

    public List<OnlineBarrageItem> getOnlineBarrages() {
        return onlineBarrages;
    }

    public void setOnlineBarrages(List<OnlineBarrageItem> onlineBarrages) {
        this.onlineBarrages = onlineBarrages;
    }

    public List<OnlineBarrageVM> getOnlineBarrageVMS() {
        return onlineBarrageVMS;
    }

    public void setOnlineBarrageVMS(List<OnlineBarrageVM> onlineBarrageVMS) {
        this.onlineBarrageVMS = onlineBarrageVMS;
    }

    public long getNextTime() {
        return nextTime;
    }

    public void setNextTime(long nextTime) {
        this.nextTime = nextTime;
    }
}
