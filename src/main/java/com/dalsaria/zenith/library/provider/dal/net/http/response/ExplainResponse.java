/*
 * Parsed reply holding three ExplainConfigItem lists, matched by field name to the keys "rule",
 * "question" and "about", plus an introVideo string. Every getter returns its field as is, so a
 * missing key gives null, not an empty list.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.response;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ExplainConfigItem;

import java.util.List;

public class ExplainResponse extends BaseHttpResponse {
    private List<ExplainConfigItem> rule;

    private List<ExplainConfigItem> question;

    private List<ExplainConfigItem> about;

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
     * Has no setter, so only parsing fills it.
     */
    private String introVideo;

    public String getIntroVideo() {
        return introVideo;
    }
}
