package com.dalsaria.zenith.library.ui.money;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsaria.stub.server.StubServer;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.provider.bll.event.ZenithUpdateUserInfoEvent;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.support.bus.EventBus;
import com.dalsaria.zenith.library.ui.account.LoginChoiceDialog;
import com.dalsaria.zenith.library.ui.account.ZenithWechatLoginDialog;
import com.dalsaria.zenith.library.ui.award.ZenithAwardActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.dalsaria.zenith.library.ui.ScreenTestSupport.await;
import static com.dalsaria.zenith.library.ui.ScreenTestSupport.login;
import static com.dalsaria.zenith.library.ui.ScreenTestSupport.requested;
import static com.dalsaria.zenith.library.ui.ScreenTestSupport.serverUser;
import static com.dalsaria.zenith.library.ui.ScreenTestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ZenithAwardDialogTest {
    private Dialog dialog;

    @Before
    public void setUp() throws Exception {
        startServer();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /** The reward page of the data's user 0 with the given balance, and its withdraw button pressed. */
    private Dialog withdraw(String balance) {
        serverUser(0).addProperty("account", balance);
        login(0);
        ZenithAwardActivity activity = Robolectric.setupActivity(ZenithAwardActivity.class);
        TextView balanceView = (TextView) activity.findViewById(R.id.view_zenith_award_user_award_tv);
        await(() -> balanceView.getText().length() > 0);
        activity.findViewById(R.id.view_zenith_award_user_info_output_money_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private void type(int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    private void click(int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String tipTitle() {
        return ((TextView) dialog.findViewById(R.id.view_dialog_award_tip_title_tv)).getText().toString();
    }

    /** Steps 1 and 2: name and Alipay account, then the phone and a code sent to it. */
    private void fillAccountAndRequestCode() {
        type(R.id.view_dialog_money_put_name_etv, "张三");
        type(R.id.view_dialog_money_put_alipay_etv, "zhangsan@example.com");
        click(R.id.view_dialog_money_put_confirm_btn);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_award_layout_phone_check_view).getVisibility());
        type(R.id.view_dialog_award_phone_check_phone_etv, "13800138000");
        click(R.id.view_dialog_award_phone_check_code_btn);
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withdrawsTheBalanceInThreeSteps() {
        boolean[] updated = {false};
        EventBus.getInstance().register(ZenithUpdateUserInfoEvent.class).subscribe(e -> updated[0] = true);
        dialog = withdraw("25.00");
        assertTrue(dialog instanceof ZenithAwardDialog);
        fillAccountAndRequestCode();
        type(R.id.view_dialog_award_phone_check_code_etv, "246810");
        click(R.id.view_dialog_award_phone_check_confirm_btn);
        await(() -> dialog.findViewById(R.id.dialog_award_layout_tip_view).getVisibility() == View.VISIBLE);

        assertEquals("提现成功", tipTitle());
        JsonObject server = serverUser(0);
        assertEquals("zhangsan@example.com", server.get("alipay").getAsString());
        assertEquals("张三", server.get("aliname").getAsString());
        ZenithUser saved = ZenithApplication.instance.userComponent.getListInteractor().getLocalUser().blockingFirst();
        assertEquals("0.00", saved.getAccount());
        await(() -> updated[0]);
    }

    @Test
    public void aWrongCodeShowsTheFailureTip() {
        dialog = withdraw("25.00");
        fillAccountAndRequestCode();
        type(R.id.view_dialog_award_phone_check_code_etv, "000000");
        click(R.id.view_dialog_award_phone_check_confirm_btn);
        await(() -> dialog.findViewById(R.id.dialog_award_layout_tip_view).getVisibility() == View.VISIBLE);
        assertEquals("提现失败", tipTitle());
    }

    @Test
    public void theCodeButtonCountsDownSixtySeconds() {
        dialog = withdraw("25.00");
        fillAccountAndRequestCode();
        TextView code = (TextView) dialog.findViewById(R.id.view_dialog_award_phone_check_code_btn);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(code.isClickable());
        assertTrue(code.getText().toString().startsWith("5"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(code.isClickable());
        assertEquals("重新获取", code.getText().toString());
    }

    @Test
    public void emptyFieldsAreRefused() {
        dialog = withdraw("25.00");
        type(R.id.view_dialog_money_put_name_etv, "张三");
        click(R.id.view_dialog_money_put_confirm_btn);
        assertEquals("请输入支付宝帐号", ShadowToast.getTextOfLatestToast());
        type(R.id.view_dialog_money_put_name_etv, "");
        type(R.id.view_dialog_money_put_alipay_etv, "zhangsan@example.com");
        click(R.id.view_dialog_money_put_confirm_btn);
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        type(R.id.view_dialog_money_put_name_etv, "张三");
        click(R.id.view_dialog_money_put_confirm_btn);
        click(R.id.view_dialog_award_phone_check_code_btn);
        assertEquals("请输入有效手机号码", ShadowToast.getTextOfLatestToast());
        type(R.id.view_dialog_award_phone_check_phone_etv, "13800138000");
        click(R.id.view_dialog_award_phone_check_confirm_btn);
        assertEquals("请输入有效验证码", ShadowToast.getTextOfLatestToast());
        assertFalse(requested("/public/sendmsg/"));
    }

    @Test
    public void aBalanceUnderTwentyGetsTheTipOnly() {
        dialog = withdraw("19.99");
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_award_layout_tip_view).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_award_layout_mpv).getVisibility());
        assertTrue(((TextView) dialog.findViewById(R.id.dialog_award_tip_message_tv)).getText().toString().contains("少于20元"));
    }

    @Test
    public void aVisitorGetsTheWechatDialog() {
        serverUser(0).addProperty("userType", 2);
        assertTrue(withdraw("25.00") instanceof ZenithWechatLoginDialog);
    }

    @Test
    public void noUserGetsTheLoginChoice() {
        ZenithAwardActivity activity = Robolectric.setupActivity(ZenithAwardActivity.class);
        await(() -> ((TextView) activity.findViewById(R.id.view_zenith_award_user_award_tv)).getText().length() > 0);
        activity.findViewById(R.id.view_zenith_award_user_info_output_money_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginChoiceDialog);
    }
}
