package com.dalsaria.zenith.library.provider.dal.net.http.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 文案文本
 */
public class ExplainConfig implements Serializable {

    private List<ZenithExplainConfigItem> rule;// 规则
    private List<ZenithExplainConfigItem> question;// 常见问题
    private List<ZenithExplainConfigItem> about;

    /**
     * Stores the three lists as given, with no copies and no null checks, so any of them may be
     * null.
     */
    public ExplainConfig(List<ZenithExplainConfigItem> rule, List<ZenithExplainConfigItem> question, List<ZenithExplainConfigItem> about) {
        this.rule = rule;
        this.question = question;
        this.about = about;
    }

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

}
