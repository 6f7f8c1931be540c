package com.dalsaria.zenith.library.ui.online;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.stub.server.StubServer;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.provider.bll.interactor.login.OnlineGameInteractor;
import com.dalsaria.zenith.library.ui.ScreenTestSupport;
import com.dalsaria.zenith.library.ui.dashboard.DashboardTestSupport;
import com.dalsaria.zenith.library.ui.dashboard.ZenithDashBoardActivity;
import com.dalsaria.zenith.library.ui.online.view.onlinequetsionview.OnLineQuestionView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live quiz on a 1920x1080 TV, from the dashboard's enter button to the end of the game, answered with the remote. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class ZenithOnLineActivityTest {
    private ActivityController<ZenithOnLineActivity> online;
    private ZenithOnLineActivity activity;
    private long clock;
    /** How the video's host answers (null: the stand-in's own answer). */
    private StubServer.Handler videoHost;

    @After
    public void tearDown() {
        // its pollers (the barrages every few seconds) stop with it instead of reaching later tests' servers
        if (online != null) {
            online.destroy();
        }
        StubServer.stop();
    }

    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Lets the video play in step with the wall clock (its player reports the position each second) until the condition holds. */
    private void play(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - clock));
            clock = now;
        }
    }

    private boolean screenShows(String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** A question opens with its option A focused; DOWN moves to the next option, CENTER answers. */
    private void answer(int downs) throws InterruptedException {
        OnLineQuestionView[] question = new OnLineQuestionView[1];
        play("a question's option focused", () -> (question[0] = find(activity.getWindow().getDecorView())) != null
                && question[0].hasFocus() && ScreenTestSupport.focusShown(activity));
        for (int i = 0; i < downs; i++) {
            ScreenTestSupport.press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        }
        ScreenTestSupport.press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        int asked = StubServer.requests().size();
        play("the answer sent", () -> StubServer.requests().stream().skip(asked).anyMatch(r -> r.path.startsWith("/v1/doanswer")));
    }

    private static OnLineQuestionView find(View view) {
        if (view instanceof OnLineQuestionView && view.getVisibility() == View.VISIBLE) {
            return (OnLineQuestionView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                OnLineQuestionView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A WeChat user on the dashboard enters a game of two questions that starts now; the app is at its first moment. */
    private void enterTheGame() throws Exception {
        enterTheGame(500, 0);
    }

    /** As above, the game starting in startsIn ms and its video videoDelay ms after the game's start. */
    private void enterTheGame(long startsIn, long videoDelay) throws Exception {
        ScreenTestSupport.remoteOnly();
        JsonObject data = DashboardTestSupport.data();
        JsonObject game = data.getAsJsonObject("game");
        game.add("timeline", JsonParser.parseString("["
                + "{\"qid\":1,\"type\":0,\"timeRequestStart\":1000,\"timestart\":2000,\"timeend\":6000},"
                + "{\"qid\":1,\"type\":1,\"timeRequestStart\":6500,\"timestart\":6500,\"timeend\":8000},"
                + "{\"qid\":2,\"type\":0,\"timeRequestStart\":8000,\"timestart\":9000,\"timeend\":13000},"
                + "{\"qid\":2,\"type\":1,\"timeRequestStart\":13500,\"timestart\":13500,\"timeend\":15000},"
                + "{\"qid\":0,\"type\":2,\"timeRequestStart\":15000,\"timestart\":15000,\"timeend\":17000},"
                + "{\"qid\":0,\"type\":3,\"timeRequestStart\":17000,\"timestart\":17000,\"timeend\":19000}]"));
        game.add("questions", JsonParser.parseString("["
                + "{\"qid\":1,\"question\":\"一年有几个季节？\",\"options\":[\"三个\",\"四个\",\"五个\"],\"answer\":\"B\",\"timestart\":2000,\"timeend\":6000},"
                + "{\"qid\":2,\"question\":\"水在标准大气压下几度沸腾？\",\"options\":[\"100℃\",\"90℃\",\"80℃\"],\"answer\":\"A\",\"timestart\":9000,\"timeend\":13000}]"));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(game.get("videoUrl").getAsString()),
                new ShadowMediaPlayer.MediaInfo(game.get("duration").getAsInt(), 0));
        DashboardTestSupport.startServer(data);
        if (videoHost != null) {
            StubServer.register("vod.example", "/game.mp4", videoHost);
        }
        ActivityController<ZenithDashBoardActivity> dashboard = DashboardTestSupport.startApp();
        DashboardTestSupport.qrLogin(dashboard, "小明");

        // the game starts now; frames (the winners' animation) come only as the clock moves on, as on a device
        ShadowChoreographer.setPaused(true);
        long gameStart = System.currentTimeMillis() + startsIn;
        JsonObject live = StubServer.data().getAsJsonObject("game");
        live.remove("startsIn");
        live.addProperty("gameStartTime", gameStart);
        live.addProperty("videoDelay", videoDelay);

        while (shadowOf(dashboard.get()).getNextStartedActivity() != null) {
            // only what the click starts counts
        }
        dashboard.get().findViewById(R.id.view_zenith_dashboard_notice_enter_btn).performClick();
        Intent next = shadowOf(dashboard.get()).getNextStartedActivity();
        assertEquals(ZenithOnLineActivity.class.getName(), next.getComponent().getClassName());
        online = Robolectric.buildActivity(ZenithOnLineActivity.class, next).setup();
        activity = online.get();
        clock = System.currentTimeMillis();
    }

    @Test
    public void fromTheEnterButtonThroughARightAndAWrongAnswerToTheWin() throws Exception {
        enterTheGame();
        answer(1);
        play("the right answer", () -> screenShows("回答正确"));
        answer(2);
        play("the wrong answer", () -> screenShows("回答错误"));
        play("the revive card used", () -> "您已使用复活卡".equals(ShadowToast.getTextOfLatestToast()));
        play("the win", () -> screenShows("你将分得 ￥"));
        play("the winners", () -> screenShows("人通关"));
        assertTrue(!activity.isFinishing());
    }

    /** Entering 5 s before the game while its video has been playing for 3 s: the video plays at once, its host probed off the main thread. */
    @Test
    public void enteringWhileTheVideoRunsBeforeTheGamePlaysItAtOnce() throws Exception {
        Thread main = Looper.getMainLooper().getThread();
        boolean[] probed = new boolean[2];
        videoHost = r -> {
            probed[0] = true;
            probed[1] |= Arrays.stream(main.getStackTrace()).anyMatch(e -> e.getClassName().equals(OnlineGameInteractor.class.getName()));
            return StubServer.Response.of(200, "video/mp4", new byte[0]);
        };
        enterTheGame(5000, -8000);
        play("the video", () -> activity.isFinishing() || activity.findViewById(R.id.activity_online_video_view).getVisibility() == View.VISIBLE);
        assertFalse(activity.isFinishing());
        assertTrue(probed[0]);
        assertFalse("the video's host was probed on the main thread", probed[1]);
    }

    /** While the barrage request fails it is asked again only after its 10 s pause, not at once and over again. */
    @Test
    public void aFailingBarrageRequestWaitsBeforeItIsAskedAgain() throws Exception {
        enterTheGame();
        StubServer.register("service.example", "/v1/barrage/", r -> StubServer.Response.of(500, "text/plain", new byte[0]));
        int asked = StubServer.requests().size();
        long start = System.currentTimeMillis();
        play("three seconds", () -> System.currentTimeMillis() - start > 3000);
        assertTrue(StubServer.requests().stream().skip(asked).filter(r -> r.path.startsWith("/v1/barrage")).count() <= 2);
    }

    /** The same user logs in on another device: the app's next request gets the logout code and the game ends for it. */
    @Test
    public void aLoginElsewhereEndsTheGame() throws Exception {
        enterTheGame();
        try (InputStream other = new URL("http://service.example/v1/login/?code=acct-4815").openStream()) {
            other.read();
        }
        play("the game's end", () -> screenShows("返回首页") && activity.findViewById(R.id.view_online_slayers_tv).hasFocus());
        assertTrue(find(activity.getWindow().getDecorView()) == null);
    }
}
