package com.dalsaria.zenith.library.provider.bll.interactor.comb;

import java.io.Serializable;

/** A combined result, stamped with the server time of the response it came from. */
public class BaseComb implements Serializable {
    private Long nowTime;

    public BaseComb(Long nowTime) {
        this.nowTime = nowTime;
    }

    public Long getNowTime() {
        return nowTime;
    }

    public void setNowTime(Long nowTime) {
        this.nowTime = nowTime;
    }
}
