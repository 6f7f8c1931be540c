package com.dalsaria.zenith.library.provider.util.analytics;

import com.dalsaria.stub.server.StubServer;
import com.dalsaria.stub.server.ZenithHandlers;
import com.dalsaria.zenith.library.ui.ranking.ZenithRankingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static com.dalsaria.zenith.library.ui.ScreenTestSupport.await;
import static com.dalsaria.zenith.library.ui.ScreenTestSupport.login;
import static com.dalsaria.zenith.library.ui.ScreenTestSupport.requested;
import static com.dalsaria.zenith.library.ui.ScreenTestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsJobTest {

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /** The app's start sets up TalkingData and Umeng; a page's event reaches Umeng and the statistics POST. */
    @Test
    public void startAndAPageEventReachTheAnalytics() throws Exception {
        assertTrue(logged("TCAgent", "init "));
        assertTrue(logged("MobclickAgent", "start "));
        startServer();
        login(0);

        Robolectric.setupActivity(ZenithRankingActivity.class);
        await(() -> requested("/public/statistics/"));

        StubServer.Request post = StubServer.requests().stream()
                .filter(r -> r.path.startsWith("/public/statistics/")).findFirst().get();
        assertEquals("POST", post.method);
        assertEquals("home3_ranking", ZenithHandlers.param(post, "eventid"));
        assertTrue(logged("MobclickAgent", "onEvent home3_ranking"));
        assertTrue(logged("MobclickAgent", "onResume " + ZenithRankingActivity.class.getName()));
    }

    private static boolean logged(String tag, String start) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.startsWith(start));
    }
}
