package com.dalsaria.zenith.library.ui.explain;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dalsaria.stub.server.StubServer;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.ui.base.video.ZenithPlayVideoView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static com.dalsaria.zenith.library.ui.ScreenTestSupport.await;
import static com.dalsaria.zenith.library.ui.ScreenTestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ZenithExplainActivityTest {
    private ZenithExplainActivity activity;
    private ViewPager pager;

    @Before
    public void setUp() throws Exception {
        startServer();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://vod.example/intro.mp4"), new ShadowMediaPlayer.MediaInfo(60000, 10));
        activity = Robolectric.setupActivity(ZenithExplainActivity.class);
        pager = (ViewPager) activity.findViewById(R.id.activity_explain_content_vp);
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /** The first row title of the list shown on the pager's current page. */
    private String firstTitle() {
        View page = ((ZenithExplainActivity.ExplainPagerAdapter) pager.getAdapter())
                .getFragmentAt(pager.getCurrentItem()).getView();
        RecyclerView list = (RecyclerView) page.findViewById(R.id.fragment_explain_rule_tab_rcy);
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        View row = list.getLayoutManager().findViewByPosition(0);
        return row == null ? null : ((TextView) row.findViewById(R.id.item_explain_item_fragment_title_tv)).getText().toString();
    }

    private void press(View from, int direction) {
        from.focusSearch(direction).requestFocus();
        await(() -> firstTitle() != null);
    }

    @Test
    public void fillsTheFourTabsFromTheConfigAndMovesBetweenThemByDpad() {
        assertEquals(4, pager.getAdapter().getCount());
        View play = activity.findViewById(R.id.view_zenith_explain_tab_btn_play);
        assertTrue(play.isFocused());
        press(play, View.FOCUS_RIGHT);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("规则", firstTitle());
        press(activity.findViewById(R.id.view_zenith_explain_tab_btn_left), View.FOCUS_RIGHT);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("复活卡", firstTitle());
        press(activity.findViewById(R.id.view_zenith_explain_tab_btn_center), View.FOCUS_RIGHT);
        assertEquals(3, pager.getCurrentItem());
        assertEquals("开发者", firstTitle());
        activity.findViewById(R.id.view_zenith_explain_tab_btn_right).focusSearch(View.FOCUS_LEFT).requestFocus();
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void okOnTheIntroVideoTogglesPlayAndPause() {
        ZenithPlayVideoView video = (ZenithPlayVideoView) activity.findViewById(R.id.zenith_fragment_explain_play_tab_video_view);
        // the player prepares in 10 ms of the looper's clock
        BooleanSupplier playing = () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            return video.isPlaying();
        };
        await(playing);
        assertEquals("http://vod.example/intro.mp4", video.getVideoUrl());
        KeyEvent ok = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
        video.dispatchKeyEvent(ok);
        assertTrue(video.isPaused());
        video.dispatchKeyEvent(ok);
        await(playing);
    }
}
