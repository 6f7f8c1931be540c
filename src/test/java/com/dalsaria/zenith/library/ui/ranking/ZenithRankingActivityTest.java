package com.dalsaria.zenith.library.ui.ranking;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalsaria.stub.server.StubServer;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.ui.ranking.tabs.CenterRankingFragment;
import com.dalsaria.zenith.library.ui.ranking.tabs.LeftRankingFragment;
import com.dalsaria.zenith.library.ui.ranking.tabs.RightRankingFragment;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.dalsaria.zenith.library.ui.ScreenTestSupport.await;
import static com.dalsaria.zenith.library.ui.ScreenTestSupport.login;
import static com.dalsaria.zenith.library.ui.ScreenTestSupport.startServer;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ZenithRankingActivityTest {
    private ZenithRankingActivity activity;
    private ViewPager pager;

    @Before
    public void setUp() throws Exception {
        startServer();
        login(0);
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    private void open() {
        activity = Robolectric.setupActivity(ZenithRankingActivity.class);
        pager = (ViewPager) activity.findViewById(R.id.activity_ranking_content_vp);
    }

    private String footer(int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The tab that D-pad right reaches from the given tab button. */
    private void right(int fromId) {
        View from = activity.findViewById(fromId);
        from.requestFocus();
        from.focusSearch(View.FOCUS_RIGHT).requestFocus();
    }

    @SuppressWarnings("unchecked")
    private <T> T tab(int index) {
        return (T) ((ZenithRankingActivity.ZenithRankingPagerAdapter) pager.getAdapter()).getFragment(index);
    }

    private CenterRankingFragment weekTab() {
        return tab(1);
    }

    @Test
    public void showsTheThreeTabsWithTheOwnRowOrNotRanked() {
        open();
        // day (type 2): values in percent, the user ranked first
        await(() -> {
            this.<LeftRankingFragment>tab(0).refresh();
            return "5.00%".equals(footer(R.id.item_ranking_current_user_account_tv));
        });
        assertEquals("1", footer(R.id.item_ranking_current_user_num_tv));
        assertEquals("小明", footer(R.id.item_ranking_current_user_name_tv));

        // week (type 1): in yuan, the last game's header, the user absent
        right(R.id.view_zenith_ranking_tab_btn_left);
        assertEquals(1, pager.getCurrentItem());
        await(() -> {
            weekTab().refresh();
            return "暂未上榜".equals(footer(R.id.item_ranking_current_user_account_tv));
        });
        assertEquals("--", footer(R.id.item_ranking_current_user_num_tv));
        RecyclerView list = (RecyclerView) weekTab().getView().findViewById(R.id.fragment_ranking_left_tab_rcy);
        await(() -> {
            weekTab().refresh();
            list.measure(1000, 1000);
            list.layout(0, 0, 1000, 1000);
            View header = list.findViewById(R.id.view_ranking_header_money_tv);
            return header != null && "50000".equals(text(list, R.id.view_ranking_header_money_tv));
        });
        View row = list.getLayoutManager().findViewByPosition(1);
        assertEquals("1", text(row, R.id.item_ranking_fragment_num_tv));
        assertEquals("小红", text(row, R.id.item_ranking_fragment_name_tv));
        assertEquals("¥30.00", text(row, R.id.item_ranking_fragment_account_tv));

        // month (type 0): in yuan, the user second of three
        right(R.id.view_zenith_ranking_tab_btn_center);
        assertEquals(2, pager.getCurrentItem());
        await(() -> {
            this.<RightRankingFragment>tab(2).refresh();
            return "¥120.00".equals(footer(R.id.item_ranking_current_user_account_tv));
        });
        assertEquals("2", footer(R.id.item_ranking_current_user_num_tv));
    }

    @Test
    public void anEmptyListShowsTheNoneView() {
        StubServer.data().getAsJsonObject("ranking").add("1", new JsonArray());
        open();
        right(R.id.view_zenith_ranking_tab_btn_left);
        View none = weekTab().getView().findViewById(R.id.fragment_ranking_none_view);
        await(() -> {
            weekTab().refresh();
            return none.getVisibility() == View.VISIBLE;
        });
        assertEquals(View.GONE, weekTab().getView().findViewById(R.id.fragment_ranking_left_tab_rcy).getVisibility());
    }
}
