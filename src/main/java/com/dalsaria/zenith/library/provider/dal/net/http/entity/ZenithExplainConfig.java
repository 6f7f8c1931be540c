package com.dalsaria.zenith.library.provider.dal.net.http.entity;

import java.util.List;

/**
 * The explain texts (in ExplainConfig) and the intro video url.
 */
public class ZenithExplainConfig extends ExplainConfig {
    private String introVideo;

    public String getIntroVideo() {
        return introVideo;
    }

    public ZenithExplainConfig(String introVideo, List<ZenithExplainConfigItem> rule, List<ZenithExplainConfigItem> question,
                               List<ZenithExplainConfigItem> about) {
        super(rule, question, about);
        this.introVideo = introVideo;
    }
}
