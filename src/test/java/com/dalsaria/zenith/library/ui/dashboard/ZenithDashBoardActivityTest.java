package com.dalsaria.zenith.library.ui.dashboard;

import com.dalsaria.stub.server.StubServer;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.view.XZenithHorizontalRecyclerView;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ResultComb;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.ui.dashboard.view.vm.ZenithGameInfoVM;
import com.dalsaria.zenith.library.ui.dashboard.dialog.ExitDialog;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ZenithDashBoardActivityTest {

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /** Back from another card selects the next-game card; Back there opens the exit dialog, whose exit confirms. */
    @Test
    public void backSelectsTheNoticeThenAsksToExit() throws Exception {
        DashboardTestSupport.startServer(DashboardTestSupport.quietData());
        ZenithDashBoardActivity dashboard = DashboardTestSupport.startApp().get();
        XZenithHorizontalRecyclerView cards = (XZenithHorizontalRecyclerView) dashboard.findViewById(R.id.activity_zenith_dashboard_rv);

        cards.setSelectedPosition(0);
        dashboard.onBackPressed();
        assertEquals(1, cards.getSelectedPosition());

        dashboard.onBackPressed();
        ExitDialog exit = DashboardTestSupport.latestDialog(ExitDialog.class);
        // The dashboard's own confirm ends the process (System.exit), so the test listens in its place.
        boolean[] confirmed = {false};
        exit.setListener(() -> confirmed[0] = true);
        exit.findViewById(R.id.dialog_exit_layout_back_btn).performClick();
        assertFalse(confirmed[0]);
        dashboard.onBackPressed();
        exit = DashboardTestSupport.latestDialog(ExitDialog.class);
        exit.setListener(() -> confirmed[0] = true);
        exit.findViewById(R.id.dialog_exit_layout_exit_btn).performClick();
        assertTrue(confirmed[0]);
        assertFalse(exit.isShowing());
    }

    /** The next game's countdown starts at the server's time: a game 100 s ahead reads 01:40 until a second has passed. */
    @Test
    public void theCountdownStartsAtTheServerTime() throws Exception {
        DashboardTestSupport.startServer(DashboardTestSupport.quietData());
        ZenithDashBoardActivity dashboard = DashboardTestSupport.startApp().get();
        // the dashboard's own game arrives first, so that it does not replace the game bound here
        DashboardTestSupport.waitFor("the server's game", () -> !"进入".equals(DashboardTestSupport.text(dashboard, R.id.view_zenith_dashboard_notice_enter_btn)));
        long now = System.currentTimeMillis();
        ZenithGameInfo game = new Gson().fromJson("{\"gameStatus\":0,\"gameReward\":\"100\",\"countDownTime\":" + (now - 1000)
                + ",\"gameStartTime\":" + (now + 100000) + ",\"videoStartTime\":" + (now + 100000) + "}", ZenithGameInfo.class);
        dashboard.showGameInfo(new ResultComb<>(new ZenithGameInfoVM(game), now));
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("01:40后开始", DashboardTestSupport.text(dashboard, R.id.view_zenith_dashboard_notice_enter_btn));
    }
}
