/*
 * A fluent singleton front for analytics that forwards to AnalyticsManager. init must run first,
 * because setDebugModel, the page calls and post all use the manager it assigns. An event is built
 * by chaining event and param, and then post sends the stored id and parameters with the context,
 * if the context still exists. The event id and parameter map stay on the shared instance after
 * post, so later events reuse them unless they are overwritten.
 */
package com.umeng.analytics;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public  class AnalyticsAgent {

    private String eventId;

    private HashMap<String, String> eventReportMap;

    /**
     * Held weakly so that the agent does not keep the context from being garbage collected.
     */
    private WeakReference<Context> contextRef;

    private AnalyticsManager analyticsManager;

    private static AnalyticsAgent instance = new AnalyticsAgent();


    public static AnalyticsAgent getInstance() {
        return instance;
    }


    private AnalyticsAgent() {}

    public AnalyticsAgent init(Context context, AnalyticsID analyticsID, String channel) {
        contextRef = new WeakReference<>(context);
        analyticsManager = AnalyticsManager.getInstance();
        // The context is read back from the new reference at once, while it is still strongly held
        // by the caller.
        analyticsManager.initUMCount(contextRef.get(), analyticsID, channel);
        return this;
    }

    public AnalyticsAgent setDebugModel(boolean isDebug) {
        analyticsManager.setDebugModel(isDebug);
        return this;
    }

    public AnalyticsAgent setAnalyticsActivityLifeCycleListener(Application application) {
        // Activity lifecycle callbacks exist only from API level 14, so older devices skip
        // registration.
        boolean SDK_INT14 = (Build.VERSION.SDK_INT >= 14);
        if (SDK_INT14) {
            application.registerActivityLifecycleCallbacks(getAnalyticsActivityLifeCycleListener());
        }
        return this;
    }

    public void onPageStart(String pageId) {
        analyticsManager.onPageStart(pageId);
    }

    public void onPageEnd(String pageId) {
        analyticsManager.onPageEnd(pageId);
    }


    /*****************************     UI事件上报     *****************************/

    private AnalyticsActivityLifeCycleListener getAnalyticsActivityLifeCycleListener() {
        return AnalyticsActivityLifeCycleListener.get();
    }



    public AnalyticsAgent param(String key, Object value) {
        if (eventReportMap == null) {
            eventReportMap = new HashMap<>();
        }
        // Null values are dropped and others are stored as their String.valueOf text; a repeated
        // key replaces the earlier value.
        if (value != null) {
            eventReportMap.put(key, String.valueOf(value));
        }
        return this;
    }

    public AnalyticsAgent event(String eventId) {
        this.eventId = eventId;
        return this;
    }

    /**
     * 统计UI事件
     */
    public void post() {
        // Posting before any event call throws instead of sending an unnamed event.
        if (eventId == null) {
            throw new IllegalArgumentException("eventId is null.");
        }

        // If init never ran or the context has been collected, the event is skipped without error.
        if (contextRef != null) {
            Context context = contextRef.get();
            if (context != null) {
                analyticsManager.postEvent(context, eventReportMap, eventId);
            }
        }
    }

}
