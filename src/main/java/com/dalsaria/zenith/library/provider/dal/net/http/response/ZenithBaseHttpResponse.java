package com.dalsaria.zenith.library.provider.dal.net.http.response;

import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Fields every service reply carries: code 0 means success, msg the server's message, nowTime the server clock.
 */
public class ZenithBaseHttpResponse implements Serializable {
    public static final int CODE_SUCCESS = 0;

    @SerializedName("code")
    private Integer code;
    @SerializedName("msg")
    private String message;
    @SerializedName("nowTime")
    private Long nowTime;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Long getNowTime() {
        return nowTime;
    }

    public void setNowTime(Long nowTime) {
        this.nowTime = nowTime;
    }

    /**
     * @param whenNoCode the answer for a reply that carries no code
     */
    public boolean isBizSucceed(boolean whenNoCode) {
        return code == null ? whenNoCode : code == CODE_SUCCESS;
    }

    public RxCompatException toCompatException() {
        return new RxCompatException(code == null ? -1 : code, message);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{code=" + code + ", msg='" + message + "', nowTime=" + nowTime + '}';
    }
}
