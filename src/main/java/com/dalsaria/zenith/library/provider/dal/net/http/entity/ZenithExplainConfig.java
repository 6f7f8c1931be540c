package com.dalsaria.zenith.library.provider.dal.net.http.entity;

import java.util.List;

/**
 * The explain texts and the intro video url (fields in ExplainConfig).
 */
public class ZenithExplainConfig extends ExplainConfig {
    public ZenithExplainConfig(String introVideo, List<ExplainConfigItem> rule, List<ExplainConfigItem> question,
                               List<ExplainConfigItem> about) {
        super(introVideo, rule, question, about);
    }
}
