package com.dalsaria.zenith.library.provider.dal.net.http.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The explain texts and the intro video url.
 */
public class ZenithExplainConfig implements Serializable {
    private String introVideo;
    private List<ZenithExplainConfigItem> rule;
    private List<ZenithExplainConfigItem> question;
    private List<ZenithExplainConfigItem> about;

    public String getIntroVideo() {
        return introVideo;
    }

    public List<ZenithExplainConfigItem> getRule() {
        return rule;
    }

    public List<ZenithExplainConfigItem> getQuestion() {
        return question;
    }

    public List<ZenithExplainConfigItem> getAbout() {
        return about;
    }

    public ZenithExplainConfig(String introVideo, List<ZenithExplainConfigItem> rule, List<ZenithExplainConfigItem> question,
                               List<ZenithExplainConfigItem> about) {
        this.introVideo = introVideo;
        this.rule = rule;
        this.question = question;
        this.about = about;
    }
}
