/*
 * Holds the text items for the rule, common-question and about sections, plus an optional intro
 * video. The three-argument constructor stores the lists as given and leaves introVideo null. The
 * four-argument constructor delegates to it first and then sets the video, which has no setter
 * afterwards.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 文案文本
 */
public class ExplainConfig implements Serializable {

    private List<ExplainConfigItem> rule;// 规则
    private List<ExplainConfigItem> question;// 常见问题
    private List<ExplainConfigItem> about;

    public ExplainConfig(List<ExplainConfigItem> rule, List<ExplainConfigItem> question, List<ExplainConfigItem> about) {
        this.rule = rule;
        this.question = question;
        this.about = about;
    }

    public List<ExplainConfigItem> getRule() {
        return rule;
    }

    public void setRule(List<ExplainConfigItem> rule) {
        this.rule = rule;
    }

    public List<ExplainConfigItem> getQuestion() {
        return question;
    }

    public void setQuestion(List<ExplainConfigItem> question) {
        this.question = question;
    }

    public List<ExplainConfigItem> getAbout() {
        return about;
    }

    public void setAbout(List<ExplainConfigItem> about) {
        this.about = about;
    }

    /**
     * Declared after the methods, and set only by the four-argument constructor; it is read
     * through getIntroVideo.
     */
    private String introVideo;

    public ExplainConfig(String introVideo, List<ExplainConfigItem> rule, List<ExplainConfigItem> question,
                         List<ExplainConfigItem> about) {
        this(rule, question, about);
        this.introVideo = introVideo;
    }

    public String getIntroVideo() {
        return introVideo;
    }
}
