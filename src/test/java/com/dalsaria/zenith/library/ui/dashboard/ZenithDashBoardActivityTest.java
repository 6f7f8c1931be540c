package com.dalsaria.zenith.library.ui.dashboard;

import com.dalsaria.stub.server.StubServer;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.view.XZenithHorizontalRecyclerView;
import com.dalsaria.zenith.library.ui.dashboard.dialog.ExitDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
}
