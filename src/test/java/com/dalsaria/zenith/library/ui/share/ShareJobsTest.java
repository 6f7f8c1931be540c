package com.dalsaria.zenith.library.ui.share;

import android.widget.EditText;
import android.widget.ImageView;

import com.dalsaria.stub.server.StubServer;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.ui.dashboard.DashboardTestSupport;
import com.dalsaria.zenith.library.ui.dashboard.ZenithDashBoardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.dalsaria.zenith.library.ui.dashboard.DashboardTestSupport.latestDialog;
import static com.dalsaria.zenith.library.ui.dashboard.DashboardTestSupport.text;
import static com.dalsaria.zenith.library.ui.dashboard.DashboardTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The share dialog and entering an invite code, from the dashboard of a WeChat user. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

    private ActivityController<ZenithDashBoardActivity> dashboard;

    @Before
    public void setUp() throws Exception {
        DashboardTestSupport.startServer(DashboardTestSupport.quietData());
        dashboard = DashboardTestSupport.startApp();
        DashboardTestSupport.qrLogin(dashboard, "小明");
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void shareDialogShowsTheInviteCodeAndQr() throws Exception {
        dashboard.get().findViewById(R.id.view_zenith_dashboard_info_invite_btn).performClick();
        ShareDialog share = latestDialog(ShareDialog.class);
        assertEquals("27B4E", text(share, R.id.dialog_share_layout_code_tv));
        waitFor("the QR", () -> ((ImageView) share.findViewById(R.id.dialog_share_layout_code_img)).getDrawable() != null);
    }

    @Test
    public void inviteCodeIsCheckedSentOnceAndThenRefused() throws Exception {
        dashboard.get().findViewById(R.id.view_zenith_dashboard_info_card_lt).performClick();
        InviteCodeDialog dialog = latestDialog(InviteCodeDialog.class);
        EditText input = (EditText) dialog.findViewById(R.id.dialog_input_code_layout_etv);

        for (String refused : new String[]{" ", "ABCDEFG"}) {
            input.setText(refused);
            dialog.findViewById(R.id.dialog_input_code_layout_confirm_btn).performClick();
            assertEquals("邀请码非法", ShadowToast.getTextOfLatestToast());
        }
        input.setText("ZZZZZ");
        dialog.findViewById(R.id.dialog_input_code_layout_confirm_btn).performClick();
        waitFor("the refusal", () -> "提交失败，请重试".equals(ShadowToast.getTextOfLatestToast()));

        input.setText("3c5f1");
        dialog.findViewById(R.id.dialog_input_code_layout_confirm_btn).performClick();
        waitFor("the success", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());

        waitFor("the used code", () -> {
            dashboard.get().findViewById(R.id.view_zenith_dashboard_info_card_lt).performClick();
            return "您已经输入过邀请码".equals(ShadowToast.getTextOfLatestToast());
        });
    }
}
