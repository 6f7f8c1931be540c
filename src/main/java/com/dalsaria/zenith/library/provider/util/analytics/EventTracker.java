package com.dalsaria.zenith.library.provider.util.analytics;

import android.app.Application;
import android.content.Context;

import com.umeng.analytics.AnalyticsAgent;

/** The app's face of com.umeng.analytics.AnalyticsAgent; it keeps the channel config it was given. */
public final class EventTracker {
    private static final EventTracker INSTANCE = new EventTracker();

    private ChannelConfig channelConfig;

    private EventTracker() {
    }

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public EventTracker init(Context context, ChannelConfig config, String channel) {
        config.setChannel(channel);
        channelConfig = config;
        AnalyticsAgent.getInstance().init(context, config, channel);
        return this;
    }

    public ChannelConfig getChannelConfig() {
        return channelConfig;
    }

    public EventTracker setDebug(boolean debug) {
        AnalyticsAgent.getInstance().setDebugModel(debug);
        return this;
    }

    public EventTracker registerLifecycle(Application application) {
        AnalyticsAgent.getInstance().setAnalyticsActivityLifeCycleListener(application);
        return this;
    }

    public EventTracker setEventId(String eventId) {
        AnalyticsAgent.getInstance().event(eventId);
        return this;
    }

    public void post() {
        AnalyticsAgent.getInstance().post();
    }
}
