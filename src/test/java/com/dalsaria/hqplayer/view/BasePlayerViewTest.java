package com.dalsaria.hqplayer.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dalsaria.hqplayer.PlayerConfig;
import com.dalsaria.hqplayer.core.ProxyCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BasePlayerViewTest {

    private static final String URL = "http://127.0.0.1/guide.mp4";

    @Test
    public void playPauseResumeAndCompleteReachTheView() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(5000, 10));
        RecordingPlayerView view = new RecordingPlayerView();

        view.startVideo(URL);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(view.isPlayerState(ProxyCache.STATE_PLAYING));

        view.pause();
        assertTrue(view.isPlayerState(ProxyCache.STATE_PAUSED));

        view.resumeVideo(URL);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(view.isPlayerState(ProxyCache.STATE_COMPLETED));
        assertEquals("[buffering, start, stop, resume, complete]", view.events.toString());
    }

    @Test
    public void viewReleasedWhilePreparingStaysSilentAndPlaysTheSameUrlAgain() {
        // Calls a device refuses in the player's state fail here too.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(5000, 10));
        RecordingPlayerView view = new RecordingPlayerView();

        view.startVideo(URL);
        view.release();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(view.player.isPlaying());

        view.startVideo(URL);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(view.isPlayerState(ProxyCache.STATE_PLAYING));
        assertEquals("[buffering, buffering, start]", view.events.toString());
    }

    @Test
    public void withTheLoopSettingOnTheVideoStartsOverInsteadOfCompleting() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(5000, 10));
        PlayerConfig.getInstance().setLoopEnabled(true);
        try {
            RecordingPlayerView view = new RecordingPlayerView();
            view.startVideo(URL);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            assertTrue(view.isPlayerState(ProxyCache.STATE_PLAYING));
            assertFalse(view.events.contains("complete"));
        } finally {
            PlayerConfig.getInstance().setLoopEnabled(false);
        }
    }

    static class RecordingPlayerView extends FullscreenPlayerView {
        final List<String> events = new ArrayList<>();

        RecordingPlayerView() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override protected int getNormalLayoutId() { return 0; }
        @Override protected int getFullscreenLayoutId() { return 0; }
        @Override protected void onNormalStart() { events.add("start"); }
        @Override protected void onFullscreenStart() { }
        @Override protected void onNormalStop() { events.add("stop"); }
        @Override protected void onFullscreenStop() { }
        @Override protected void onNormalResume() { events.add("resume"); }
        @Override protected void onFullscreenResume() { }
        @Override protected void onNormalComplete() { events.add("complete"); }
        @Override protected void onFullscreenComplete() { }
        @Override protected void onNormalBuffering() { events.add("buffering"); }
        @Override protected void onFullscreenBuffering() { }
        @Override protected void onNormalError() { events.add("error"); }
        @Override protected void onFullscreenError() { }
    }
}
