package com.dalsaria.zenith.library.provider.dal.net.http.response;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithExplainConfigItem;

import java.util.List;

public class ZenithExplainResponse extends BaseHttpResponse {
    private List<ZenithExplainConfigItem> rule;

    private List<ZenithExplainConfigItem> question;

    private List<ZenithExplainConfigItem> about;

    /**
     * Each list is null when its key is absent.
     */
    public List<ZenithExplainConfigItem> getRule() {
        return rule;
    }

    public void setRule(List<ZenithExplainConfigItem> rule) {
        this.rule = rule;
    }

    public List<ZenithExplainConfigItem> getQuestion() {
        return question;
    }

    public void setQuestion(List<ZenithExplainConfigItem> question) {
        this.question = question;
    }

    public List<ZenithExplainConfigItem> getAbout() {
        return about;
    }

    public void setAbout(List<ZenithExplainConfigItem> about) {
        this.about = about;
    }

    private String introVideo;

    public String getIntroVideo() {
        return introVideo;
    }
}
