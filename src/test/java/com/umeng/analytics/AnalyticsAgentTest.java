package com.umeng.analytics;

import android.app.Activity;
import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsAgentTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AnalyticsAgent.getInstance().init(app, new AnalyticsID("umeng-key"), "test-channel")
                .setAnalyticsActivityLifeCycleListener(app);
    }

    private static List<String> umengLog() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void eventsAndActivityPagesReachUmeng() {
        AnalyticsAgent.getInstance().setDebugModel(false).event("pl_yaoqingma").param("code", 42).param("none", null).post();
        Robolectric.buildActivity(Activity.class).setup().pause();

        List<String> log = umengLog();
        assertTrue(log.toString(), log.contains("start appKey=umeng-key channel=test-channel"));
        assertTrue(log.toString(), log.contains("onEvent pl_yaoqingma {code=42}"));
        assertTrue(log.toString(), log.contains("onResume " + Activity.class.getName()));
        assertTrue(log.toString(), log.contains("onPause " + Activity.class.getName()));
    }

    @Test
    public void debugModeKeepsPagesButStillPostsEvents() {
        AnalyticsAgent.getInstance().setDebugModel(true).event("dz_timu").post();
        AnalyticsAgent.getInstance().onPageStart("page");
        Robolectric.buildActivity(Activity.class).setup();

        List<String> log = umengLog();
        assertTrue(log.toString(), log.toString().contains("onEvent dz_timu"));
        assertEquals(false, log.toString().contains("onResume") || log.toString().contains("onPageStart"));
    }
}
