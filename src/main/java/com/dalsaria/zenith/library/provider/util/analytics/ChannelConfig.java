package com.dalsaria.zenith.library.provider.util.analytics;

import com.umeng.analytics.AnalyticsID;

/** The analytics app key, and the channel EventTracker.init was given with it. */
public class ChannelConfig extends AnalyticsID {
    private String channel;

    public ChannelConfig(String appKey) {
        super(appKey);
    }

    public String getChannel() {
        return channel;
    }

    void setChannel(String channel) {
        this.channel = channel;
    }
}
