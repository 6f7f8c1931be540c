package com.dalsaria.zenith.library.ui.newbieexperience.vm;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithNewbieQuestion;

import java.util.List;

/**
 * One newbie trial: the questions picked from the response, their view models, the two summary
 * texts and the value answered right (one per right answer).
 */
public class ZenithNewbieVM {
    private String text1;
    private String text2;
    private List<ZenithNewbieQuestion> zenithNewbieQuestionS;
    private List<ZenithNewbieQuestionVM> zenithNewbieQuestionVMS;
    private int userScore;

    public String getText1() {
        return text1;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public String getText2() {
        return text2;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public List<ZenithNewbieQuestion> getZenithNewbieQuestionS() {
        return zenithNewbieQuestionS;
    }

    public void setZenithNewbieQuestionS(List<ZenithNewbieQuestion> zenithNewbieQuestionS) {
        this.zenithNewbieQuestionS = zenithNewbieQuestionS;
    }

    public List<ZenithNewbieQuestionVM> getZenithNewbieQuestionVMS() {
        return zenithNewbieQuestionVMS;
    }

    public void setZenithNewbieQuestionVMS(List<ZenithNewbieQuestionVM> zenithNewbieQuestionVMS) {
        this.zenithNewbieQuestionVMS = zenithNewbieQuestionVMS;
    }

    public void answerARightQuestion() {
        userScore++;
    }

    public int getUserScore() {
        return userScore;
    }
}
