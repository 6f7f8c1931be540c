package com.dalsaria.zenith.library.ui.visitor;

import com.dalsaria.stub.server.StubServer;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.ui.dashboard.DashboardTestSupport;
import com.dalsaria.zenith.library.ui.dashboard.ZenithDashBoardActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.dalsaria.zenith.library.ui.dashboard.DashboardTestSupport.latestDialog;
import static com.dalsaria.zenith.library.ui.dashboard.DashboardTestSupport.text;
import static com.dalsaria.zenith.library.ui.dashboard.DashboardTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The visitor's profile dialog, and the sync offered after a WeChat login from a visitor with progress. */
@RunWith(RobolectricTestRunner.class)
public class VisitorJobsTest {

    @After
    public void tearDown() {
        StubServer.stop();
    }

    private ActivityController<ZenithDashBoardActivity> start(String visitorAccount) throws Exception {
        JsonObject data = DashboardTestSupport.quietData();
        data.getAsJsonObject("visitor").addProperty("account", visitorAccount);
        DashboardTestSupport.startServer(data);
        ActivityController<ZenithDashBoardActivity> dashboard = DashboardTestSupport.startApp();
        DashboardTestSupport.visitorLogin(dashboard);
        return dashboard;
    }

    @Test
    public void visitorInfoShowsTheLocalVisitor() throws Exception {
        ActivityController<ZenithDashBoardActivity> dashboard = start("0.00");
        dashboard.get().findViewById(R.id.view_zenith_dashboard_info_avatar_iv).performClick();
        VisitorInfoDialog info = latestDialog(VisitorInfoDialog.class);
        assertEquals(DashboardTestSupport.nickname(dashboard), text(info, R.id.zenith_dialog_visitor_info_layout_nickname_tv));
    }

    @Test
    public void wechatLoginFromAVisitorWithProgressOffersTheSync() throws Exception {
        ActivityController<ZenithDashBoardActivity> dashboard = start("3.00");
        DashboardTestSupport.qrLogin(dashboard, "小明");
        VisitorSyncDialog sync = latestDialog(VisitorSyncDialog.class);
        sync.findViewById(R.id.zenith_dialog_visitor_sync_layout_sync_btn).performClick();
        waitFor("the sync", () -> "同步成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(StubServer.requests().stream().anyMatch(r -> r.path.startsWith("/user/sync")));
    }
}
