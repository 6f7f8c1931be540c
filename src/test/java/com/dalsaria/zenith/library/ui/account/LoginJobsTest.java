package com.dalsaria.zenith.library.ui.account;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;

import com.dalsaria.stub.server.StubServer;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.provider.bll.event.ZenithUserLoginEvent;
import com.dalsaria.zenith.library.provider.support.bus.EventBus;
import com.dalsaria.zenith.library.ui.dashboard.DashboardTestSupport;
import com.dalsaria.zenith.library.ui.dashboard.ZenithDashBoardActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import static com.dalsaria.zenith.library.ui.dashboard.DashboardTestSupport.latestDialog;
import static com.dalsaria.zenith.library.ui.dashboard.DashboardTestSupport.text;
import static com.dalsaria.zenith.library.ui.dashboard.DashboardTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

/** Visitor, WeChat QR and phone WeChat login, and logout, from the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    private ActivityController<ZenithDashBoardActivity> dashboard;

    @Before
    public void setUp() throws Exception {
        DashboardTestSupport.startServer(DashboardTestSupport.quietData());
        dashboard = DashboardTestSupport.startApp();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    private String nickname() {
        return DashboardTestSupport.nickname(dashboard);
    }

    private void clickAvatar() {
        dashboard.get().findViewById(R.id.view_zenith_dashboard_info_avatar_iv).performClick();
    }

    @Test
    public void visitorLogin() throws Exception {
        DashboardTestSupport.visitorLogin(dashboard);
    }

    @Test
    public void failedVisitorLoginShowsItsMessage() throws Exception {
        clickAvatar();
        LoginChoiceDialog choice = latestDialog(LoginChoiceDialog.class);
        StubServer.stop();
        choice.findViewById(R.id.zenith_dialog_login_vistor_rl).performClick();
        waitFor("the failure toast", () -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(choice.isShowing());
    }

    @Test
    public void wechatQrLoginThenLogout() throws Exception {
        StubServer.data().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("hp", 3);
        DashboardTestSupport.qrLogin(dashboard, "小明");
        waitFor("the user's lives", () -> ((android.widget.RatingBar) dashboard.get()
                .findViewById(R.id.zenith_view_dashboard_red_packet_blood_rbv)).getRating() == 3f);

        clickAvatar();
        LoginOutDialog logout = latestDialog(LoginOutDialog.class);
        logout.findViewById(R.id.view_zenith_dashboard_info_invite_btn).performClick();
        DashboardTestSupport.restart(dashboard);
        waitFor("logged out", () -> "请登录".equals(nickname()));
        waitFor("the logout request", () -> StubServer.requests().stream().anyMatch(r -> r.path.startsWith("/user/logout")));
    }

    /**
     * Phone WeChat login with WeChat installed: the SendAuth request carries the code's app id, and WeChat's reply,
     * sent to <package>.wxapi.WXEntryActivity as WeChat sends it, reaches /v1/login/ through the broadcast.
     */
    @Test
    public void phoneWechatLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        wechat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.metaData = new Bundle();
        wechat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", Build.SDK_INT);
        shadowOf(app.getPackageManager()).installPackage(wechat);

        Robolectric.buildActivity(ZenithMobileLoginActivity.class, new Intent()
                .putExtra(ZenithMobileLoginActivity.EXTRA_TYPE_KEY, ZenithMobileLoginActivity.TYPE_LOGIN)).setup();
        assertEquals("weixin://sendreq?appid=" + ZenithMobileLoginActivity.createShareConfig(1).getAppId(),
                shadowOf(app).getNextStartedActivity().getStringExtra("_mmessage_content"));

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "acct-4815";
        resp.state = "zenith_wechat_login";
        MMessageActV2.Args reply = new MMessageActV2.Args();
        reply.targetPkgName = app.getPackageName();
        reply.bundle = new Bundle();
        resp.toBundle(reply.bundle);
        reply.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(app, reply);
        Intent delivered = shadowOf(app).getNextStartedActivity();
        ActivityInfo entry = app.getPackageManager().getActivityInfo(delivered.getComponent(), 0);
        Robolectric.buildActivity(Class.forName(entry.targetActivity).asSubclass(Activity.class), delivered).setup();
        DashboardTestSupport.restart(dashboard);
        waitFor("the WeChat user", () -> "小明".equals(nickname()));
    }

    @Test
    public void visitorLoginTypeShowsItsTips() throws Exception {
        StubServer.data().getAsJsonObject("wechat").addProperty("scanAfter", Long.MAX_VALUE);
        ZenithWechatLoginDialog.show(dashboard.get(), ZenithWechatLoginDialog.LoginType.vistorRevive);
        ZenithWechatLoginDialog dialog = latestDialog(ZenithWechatLoginDialog.class);
        assertEquals(dashboard.get().getString(R.string.login_wechat_vistor_revive_top), text(dialog, R.id.dialog_login_wechat_des_top_tv));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_login_wechat_des_bottom_tv).getVisibility());
        assertNotEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_login_wechat_tip_tv).getVisibility());
        dialog.dismiss();
    }

    /** The QR poll (every 2 s) runs through tick 120 and then closes the dialog, 240 s after the QR showed. */
    @Test
    public void qrPollClosesTheDialogAtItsLastTick() throws Exception {
        StubServer.data().getAsJsonObject("wechat").addProperty("scanAfter", Long.MAX_VALUE);
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            long before = StubServer.requests().stream().filter(r -> r.path.startsWith("/v1/login")).count();
            ZenithWechatLoginDialog.show(dashboard.get());
            ZenithWechatLoginDialog dialog = latestDialog(ZenithWechatLoginDialog.class);
            waitFor("the first poll", () -> {
                clock.triggerActions();
                return StubServer.requests().stream().filter(r -> r.path.startsWith("/v1/login")).count() > before;
            });
            clock.advanceTimeBy(238, TimeUnit.SECONDS);
            waitFor("tick 119", () -> true);
            assertTrue(dialog.isShowing());
            clock.advanceTimeBy(2, TimeUnit.SECONDS);
            waitFor("the close at tick 120", () -> !dialog.isShowing());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    /** Once closed, the WeChat dialog logs no one in: neither its poll (the QR is scanned after the close) nor a login event reaches it. */
    @Test
    public void closedWechatDialogLogsNoOneIn() throws Exception {
        StubServer.data().getAsJsonObject("wechat").addProperty("scanAfter", 3000);
        ZenithWechatLoginDialog.show(dashboard.get());
        waitFor("the first poll", () -> StubServer.requests().stream().anyMatch(r -> r.path.startsWith("/v1/login")));
        latestDialog(ZenithWechatLoginDialog.class).dismiss();
        EventBus.getInstance().post(new ZenithUserLoginEvent("acct-4815"));
        long end = System.currentTimeMillis() + 5500;
        waitFor("the scan and the event", () -> System.currentTimeMillis() > end);
        assertNull(shadowOf(dashboard.get()).getNextStartedActivity());
    }
}
