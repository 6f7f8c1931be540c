package com.dalsaria.zenith.library.ui.splash;

import android.view.View;
import android.widget.RatingBar;

import com.dalsaria.stub.server.StubServer;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.ui.dashboard.DashboardTestSupport;
import com.dalsaria.zenith.library.ui.dashboard.ZenithDashBoardActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ZenithSplashActivityTest {

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /** Launcher -> splash (guide video on the first launch) -> dashboard with the user card, next game and lives. */
    @Test
    public void launcherReachesTheDashboard() throws Exception {
        DashboardTestSupport.startServer(DashboardTestSupport.data());
        ZenithDashBoardActivity dashboard = DashboardTestSupport.startApp().get();
        DashboardTestSupport.printScreen(dashboard);

        assertTrue(StubServer.requests().stream().anyMatch(r -> r.path.startsWith("/v1/boot")));
        assertEquals("请登录", DashboardTestSupport.text(dashboard, R.id.view_zenith_dashboard_info_nickname_tv));
        assertTrue(DashboardTestSupport.text(dashboard, R.id.view_zenith_dashboard_notice_enter_btn).endsWith("后开始"));
        assertEquals(5, ((RatingBar) dashboard.findViewById(R.id.zenith_view_dashboard_red_packet_blood_rbv)).getRating(), 0f);
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.view_zenith_dashboard_notice_share_btn).getVisibility());
    }
}
