/*
 * Barrage payload read by Gson, made up of the message list under "list", the online count under
 * "onlineNum" and a "nextTime" value. onlineBarrageVMS has no annotation, so Gson reads and writes
 * it under its own field name. Its setter lets view-model objects be stored next to the raw items
 * they come from.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.entity.online;

import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage.vm.ZenithOnlineBarrageVM;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ZenithOnlineBarrageInfo implements Serializable {
    /**
     * 弹幕  onlineBarrage
     */
    @SerializedName("list")
    private List<OnlineBarrageItem> onlineBarrages;
    @SerializedName("onlineNum")
    private Long onlineNum;
    private List<ZenithOnlineBarrageVM> onlineBarrageVMS;
    /**
     * Primitive, so it stays 0 when the key is absent.
     */
    @SerializedName("nextTime")
    private long nextTime;

    /**
     * onlineNum is boxed and may be missing from the JSON, so null is mapped to 0 to avoid an
     * unboxing NullPointerException.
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

    public List<ZenithOnlineBarrageVM> getOnlineBarrageVMS() {
        return onlineBarrageVMS;
    }

    public void setOnlineBarrageVMS(List<ZenithOnlineBarrageVM> onlineBarrageVMS) {
        this.onlineBarrageVMS = onlineBarrageVMS;
    }

    public long getNextTime() {
        return nextTime;
    }

    public void setNextTime(long nextTime) {
        this.nextTime = nextTime;
    }
}
