package com.dalsaria.zenith.library.provider.dal.net.http.entity.online;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * The answer of a live question: the right option's letter, the counts per option, and whether this user was right.
 */
public class ZenithOnLineQuestionLookAnswer implements Serializable {
    private Integer qid;
    private String question;
    @SerializedName("option")
    private List<ZenithOnLineOption> optionList;
    @SerializedName("timestart")
    private Long timeStart;
    @SerializedName("timeend")
    private Long timeEnd;
    private String answer;
    private Boolean right;
    private Boolean cardUsed;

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

    public String getAnswer() {
        return answer;
    }

    public Boolean getRight() {
        return right;
    }

    public Boolean getCardUsed() {
        return cardUsed;
    }
}
