package com.dalsaria.zenith.library.provider.dal.net.http.response;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithNewbieQuestion;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The trial questions and how many of them to ask.
 */
public class ZenithNewbieResponse extends ZenithBaseHttpResponse {
    @SerializedName("list")
    private List<ZenithNewbieQuestion> newbieQuestions;
    @SerializedName("num")
    private int showQuestionNum;
    private String text1;
    private String text2;

    public List<ZenithNewbieQuestion> getNewbieQuestions() {
        return newbieQuestions;
    }

    public int getShowQuestionNum() {
        return showQuestionNum;
    }

    public String getText1() {
        return text1;
    }

    public String getText2() {
        return text2;
    }
}
