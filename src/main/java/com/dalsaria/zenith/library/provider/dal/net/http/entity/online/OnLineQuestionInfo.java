/*
 * Holds one online quiz question as Gson parses it from JSON: an id, the question text, start and
 * end times, an option list read from the "option" key and a duration read from the "cycle" key.
 * Parsing fills the fields directly, and callers read them through the getters. qid has no setter,
 * so only parsing sets it.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.entity.online;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 题目内容实体
 */

public class OnLineQuestionInfo implements Serializable {
    private int defaultValue = -1;
    private Integer qid;
    private String question;
    private Long timeStart;
    private Long timeEnd;
    /**
     * Filled from the JSON key "option" rather than from the field name.
     */
    @SerializedName(value = "option")
    private List<ZenithOnLineOption> optionList;


    /**
     * Filled from the JSON key "cycle" rather than from the field name.
     */
    @SerializedName(value = "cycle")
    private Integer durationTimeSec;

    /**
     * Returns null when the parsed data had no qid, because, unlike OnLineTimeLine.getQid, there
     * is no -1 fallback here.
     */
    public Integer getQid() {
        return qid;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public List<ZenithOnLineOption> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<ZenithOnLineOption> optionList) {
        this.optionList = optionList;
    }

    public Long getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(Long timeStart) {
        this.timeStart = timeStart;
    }

    public Long getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(Long timeEnd) {
        this.timeEnd = timeEnd;
    }

    public Integer getDurationTimeSec() {
        return durationTimeSec;
    }

    public void setDurationTimeSec(Integer durationTimeSec) {
        this.durationTimeSec = durationTimeSec;
    }


    /**
     * Labels qid as "id" and prints neither durationTimeSec nor anything inside the options beyond
     * the list's own toString.
     */
    @Override
    public String toString() {
        return "OnLineQuestionInfo{" +
                "defaultValue=" + defaultValue +
                ", id=" + qid +
                ", question='" + question + '\'' +
                ", timeStart=" + timeStart +
                ", timeEnd=" + timeEnd +
                ", optionList=" + optionList +
                '}';
    }
}
