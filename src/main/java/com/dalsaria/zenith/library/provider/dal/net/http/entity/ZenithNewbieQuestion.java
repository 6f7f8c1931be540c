package com.dalsaria.zenith.library.provider.dal.net.http.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * A trial question; rightAnswer is the key of the right option.
 */
public class ZenithNewbieQuestion implements Serializable {
    private String title;
    @SerializedName("options")
    private List<ZenithNewbieQuestionOption> newbieQuestionOptions;
    @SerializedName("answer")
    private String rightAnswer;

    public String getTitle() {
        return title;
    }

    public List<ZenithNewbieQuestionOption> getNewbieQuestionOptions() {
        return newbieQuestionOptions;
    }

    public String getRightAnswer() {
        return rightAnswer;
    }
}
