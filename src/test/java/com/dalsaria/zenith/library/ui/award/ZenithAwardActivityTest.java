package com.dalsaria.zenith.library.ui.award;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaria.stub.server.StubServer;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.ui.award.qrdialog.QrCodeDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.dalsaria.zenith.library.ui.ScreenTestSupport.await;
import static com.dalsaria.zenith.library.ui.ScreenTestSupport.login;
import static com.dalsaria.zenith.library.ui.ScreenTestSupport.serverUser;
import static com.dalsaria.zenith.library.ui.ScreenTestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ZenithAwardActivityTest {

    @Before
    public void setUp() throws Exception {
        startServer();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    private static JsonObject logRow(String money, String status) {
        JsonObject row = new JsonObject();
        row.addProperty("money", money);
        row.addProperty("time", 1500000000000L);
        row.addProperty("status", status);
        return row;
    }

    @Test
    public void showsBalanceAndCashLogAndOpensTheQrDialog() {
        JsonArray log = new JsonArray();
        log.add(logRow("20.00", "已到账"));
        log.add(logRow("30.00", "审核中"));
        serverUser(0).add("cashlog", log);
        login(0);
        ZenithAwardActivity activity = Robolectric.setupActivity(ZenithAwardActivity.class);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.view_zenith_award_record_rv);
        TextView balance = (TextView) activity.findViewById(R.id.view_zenith_award_user_award_tv);
        await(() -> list.getAdapter().getItemCount() == 2 && balance.getText().length() > 0);

        assertEquals("¥12.50", balance.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.view_zenith_award_record_none_root).getVisibility());
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        View first = list.getLayoutManager().findViewByPosition(0);
        // the server lists the newest withdrawal first
        assertEquals("¥30.00", ((TextView) first.findViewById(R.id.item_cash_log_money_tv)).getText().toString());
        assertEquals("审核中", ((TextView) first.findViewById(R.id.item_cash_log_status_tv)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.item_cash_log_time_tv)).getText().toString().startsWith("2017-07-1"));

        activity.findViewById(R.id.view_zenith_award_user_info_custom_btn).performClick();
        QrCodeDialog dialog = (QrCodeDialog) ShadowDialog.getLatestDialog();
        assertNotNull(((ImageView) dialog.findViewById(R.id.dialog_qr_code_iv)).getDrawable());
        assertEquals("提现1-3个工作日到账", ((TextView) dialog.findViewById(R.id.dialog_qr_code_tv)).getText().toString());
    }

    @Test
    public void anEmptyCashLogShowsTheEmptyView() {
        login(0);
        ZenithAwardActivity activity = Robolectric.setupActivity(ZenithAwardActivity.class);
        View none = activity.findViewById(R.id.view_zenith_award_record_none_root);
        await(() -> none.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.view_zenith_award_record_rv).getVisibility());
    }
}
