/*
 * Carries a question id, a type code and a request start time for the online quiz timeline. getQid
 * turns a missing id into -1, so callers always get a plain int.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.entity.online;

import java.io.Serializable;

public class OnLineTimeLine implements Serializable {
    private int defaultValue = -1;
    private Integer qid;
    private Integer type;
    private Long timeRequestStart;

    /**
     * When qid is null, this returns defaultValue (-1). The check is needed because unboxing a
     * null Integer into the int return type would throw a NullPointerException.
     */
    public int getQid() {
        return this.qid == null ? defaultValue : this.qid;
    }

    public void setQid(Integer qid) {
        this.qid = qid;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getTimeRequestStart() {
        return timeRequestStart;
    }

    public void setTimeRequestStart(Long timeRequestStart) {
        this.timeRequestStart = timeRequestStart;
    }

    @Override
    public String toString() {
        return "OnLineTimeLine{" +
                "defaultValue=" + defaultValue +
                ", qid=" + qid +
                ", type=" + type +
                ", timeRequestStart=" + timeRequestStart +
                '}';
    }
}
