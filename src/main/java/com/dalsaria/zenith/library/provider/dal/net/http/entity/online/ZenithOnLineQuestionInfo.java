package com.dalsaria.zenith.library.provider.dal.net.http.entity.online;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * A live question with its options and its answer window.
 */
public class ZenithOnLineQuestionInfo implements Serializable {
    private Integer qid;
    private String question;
    @SerializedName("option")
    private List<ZenithOnLineOption> optionList;
    private Long timeStart;
    private Long timeEnd;
    @SerializedName("cycle")
    private Integer durationTimeSec;

    public Integer getQid() {
        return qid;
    }

    public String getQuestion() {
        return question;
    }

    public List<ZenithOnLineOption> getOptionList() {
        return optionList;
    }

    public Long getTimeStart() {
        return timeStart;
    }

    public Long getTimeEnd() {
        return timeEnd;
    }

    public Integer getDurationTimeSec() {
        return durationTimeSec;
    }
}
