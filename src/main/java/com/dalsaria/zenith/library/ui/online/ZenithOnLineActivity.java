/*
 * Runs a live video quiz screen. Once the presenter delivers a logged-in user and the game info, a
 * waiting view counts down; then startGame plays the video from the game's current offset while a
 * one-second timer advances an expected position. The player's progress callback compares its own
 * position with that expectation and seeks when the two drift apart. Otherwise it asks the
 * presenter for the timeline entry at that position and shows the matching overlay in the content
 * layout. Event-bus messages resync the expected position or end the game, after which gameEnded
 * blocks further overlays.
 */
package com.dalsaria.zenith.library.ui.online;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dalsaria.xlog.Logger2;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.sound.MediaPlayerManager;
import com.dalsaria.zenith.library.control.view.AutoDismissView;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.provider.bll.event.UserGameStatusHolder;
import com.dalsaria.zenith.library.provider.bll.event.ZenithRefreshEvent;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineTimeGeneralComb;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.TimeLineStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineTimeLine;
import com.dalsaria.zenith.library.provider.support.bus.EventBus;
import com.dalsaria.zenith.library.provider.support.bus.EventBus2;
import com.dalsaria.zenith.library.provider.support.bridge.compat.CompatObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.zenith.library.ui.account.ZenithWechatLoginDialog;
import com.dalsaria.zenith.library.ui.base.BaseActivity;
import com.dalsaria.zenith.library.ui.base.video.ZenithVideoView;
import com.dalsaria.zenith.library.ui.online.view.comelate.LateComeDialog;
import com.dalsaria.zenith.library.ui.online.view.nextfunction.NextFunctionDialog;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.ZenithOnLineInfoView;
import com.dalsaria.zenith.library.ui.online.view.onlinequetsionview.OnLineQuestionView;
import com.dalsaria.zenith.library.ui.online.view.onlineshowanswer.ShowAnswerWidget;
import com.dalsaria.zenith.library.ui.online.view.onlinescoreview.OnlineWinnerView;
import com.dalsaria.zenith.library.ui.online.view.onlinewinview.OnLineWinView;
import com.dalsaria.zenith.library.ui.online.view.slayer.SlayersView;
import com.dalsaria.zenith.library.ui.online.view.waiting.WaitingView;
import com.dalsaria.zenith.library.ui.online.vm.ZenithOnLineGeneralTimeLineInfoVM;
import com.dalsaria.zenith.library.util.PlayerCompat;

import io.reactivex.Observable;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 视频答题
 */
public class ZenithOnLineActivity extends BaseActivity implements AutoDismissView.AutoViewListener
        , ZenithVideoView.VideoStateListener
        , ZenithOnLineContract.View2
        , WaitingView.WaitingListener
        , ZenithOnLineInfoView.OnLineInfoViewListener {
    /**
     * Intent extra key written by start and read in initViews to set teamMode.
     */
    public static final String TEAM_MODE_OPENED = "teamModeOpened";
    private static final String TAG3 = ZenithOnLineActivity.class.getSimpleName();

    //--------------------------USER----------------------------------
    private ZenithUser user;


    //--------------------------VIEW----------------------------------
    ZenithVideoView videoView;
    /**
     * Container that the waiting, reward, question, answer and win overlays are added to; it is
     * cleared and refilled when the end event arrives.
     */
    XZenithRelativeLayout contentLayout3;
    private ZenithOnLineInfoView infoView;            // 顶层Info view
    private WaitingView waitingView;
    private WaitingView rewardView;
    /**
     * View that held focus when an auto-dismissing overlay appeared, so focus can be handed back
     * when the overlay goes away.
     */
    private View focusedView;
    //--------------------------DATA----------------------------------

    private Long pendingSeekPosition;
    private boolean teamMode;
    /**
     * Expected position in ms relative to the video start: set by startGame, raised by 1000 on
     * each timer tick and reset by time events.
     */
    long currentPosition;           //当前播放进度 -- 手动更新
    long lastBackPressTime;
    /**
     * Set when the end event arrives; it stops startGame, the waiting view, the late-come dialog
     * and timeline overlays from running afterwards.
     */
    boolean gameEnded = false;

    //--------------------------SUBSCRIPTION----------------------------------
    private EventBus2<UserGameStatusHolder> timeEventSubscription;
    private EventBus2<ZenithRefreshEvent> endEventSubscription;

    //--------------------------TIMER----------------------------------
    private io.reactivex.disposables.Disposable timerDisposable;


    //--------------------------PRESENTER----------------------------------
    @Inject
    ZenithOnLinePresenter presenter;

    //--------------------------LIFECYCLE----------------------------------

    public static void start(Context context, boolean teamModeOpened) {
        Intent intent = new Intent(context, ZenithOnLineActivity.class);
        intent.putExtra(TEAM_MODE_OPENED, teamModeOpened);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.zenith_activity_online);

        // Injection must come before presenter.onSuccess, because presenter is null until
        // injected. Views are built before loadUser so the user and game callbacks find infoView
        // and contentLayout3 ready.
        getActivityComponent().inject(this);
        presenter.onSuccess(this);
        initViews();
        presenter.loadUser();

        // Both event-bus subscriptions are removed again in onDestroy.
        initTimeSubscription();
        initEndSubscription();

    }

    private void afterUserLoaded() {
    }

    private void initViews() {
        this.teamMode = getIntent().getBooleanExtra(TEAM_MODE_OPENED, false);
        // Only the shared session's user game status is reset here, so a status from an earlier
        // game is not reused; the session's time offset is kept.
        ZenithOnLineSession.getInstance().clear();

        infoView = (ZenithOnLineInfoView) findViewById(R.id.activity_online_info_view);
        infoView.setOnOnLineInfoViewListener(this);
        infoView.setTeamModeOpened(teamMode);

        contentLayout3 = (XZenithRelativeLayout) findViewById(R.id.activity_online_layout);
        videoView = (ZenithVideoView) findViewById(R.id.activity_online_video_view);
        // Stays hidden until the player first reports playing in onPlaying.
        videoView.setVisibility(View.INVISIBLE);


    }

    @Override
    public void onUserLoaded(ZenithUser user) {
        // Without a user the screen cannot run, so a login toast is shown and the activity closes
        // without loading game info.
        if (user == null) {
            Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        this.user = user;
        // The user is stored before game info is requested because showWaitingView and later
        // overlays read user.isVisitor().
        presenter.loadGameInfo();
        afterUserLoaded();
    }

    @Override
    public void onFirstGuideConsumed() {
        // Starts playback directly unless the end event has already arrived.
        if (!gameEnded)
            startGame();
    }

    @Override
    public void onGameReady(long countdownSeconds, ZenithGameInfo gameInfo) {
        if (!gameEnded)
            showWaitingView(countdownSeconds, gameInfo);
    }

    @Override
    public void onRewardClick() {
        if (!gameEnded)
            new LateComeDialog(ZenithOnLineActivity.this, user).show();
    }

    @Override
    public void onError(String errorMessage) {
        showToast(errorMessage);
        finish();
    }

    com.dalsaria.zenith.library.di.ViewComponent getActivityComponent() {
        return createComponent();
    }

    /**
     * Timeline errors take the same path as other errors: a toast, then finish.
     */
    void onTimeLineError(String errorMessage) {
        onError(errorMessage);
    }

    void showGameCountdown(long countdownSeconds, ZenithGameInfo gameInfo) {
        onGameReady(countdownSeconds, gameInfo);
    }

    @Override
    public void onUserUpdated(@NonNull ZenithUser userProfile) {
    }


    //--------------------------SUBSCRIPTION----------------------------------
    private void initTimeSubscription() {
        timeEventSubscription = EventBus.getInstance().forType(UserGameStatusHolder.class);
        timeEventSubscription
                .compose(RxSchedulers.subscribeScheduler())
                .compose(RxSchedulers.mainScheduler())
                .subscribe(Objects.requireNonNull(timeEventSubscription).new EventSubscriber<UserGameStatusHolder>() {
                    @Override
                    public void onEvent(UserGameStatusHolder event) {
                        // Turns the event's absolute timestamp into a position relative to the
                        // video start; e.g. timestamp 125000 with video start 120000 gives 5000
                        // ms. Events are ignored until the presenter knows the start time.
                        Long videoTime = event.getTimestamp();
                        if (presenter != null && presenter.getVideoStartTime() != null && videoTime != null) {
                            currentPosition = videoTime - presenter.getVideoStartTime();
                        }
                    }
                });
    }

    private void initEndSubscription() {
        endEventSubscription = EventBus.getInstance().forType(ZenithRefreshEvent.class);
        endEventSubscription.composeOn(RxSchedulers.mainScheduler())
                .subscribe(Objects.requireNonNull(endEventSubscription).new EventSubscriber<ZenithRefreshEvent>() {
                    @Override
                    public void onEvent(ZenithRefreshEvent event) {
                        // Stops the video and marks the game over so later callbacks add no
                        // overlays. Every overlay is then replaced by a single SlayersView, which
                        // takes focus.
                        if (videoView != null)
                            videoView.release();
                        gameEnded = true;
                        contentLayout3.removeAllViews();
                        SlayersView slayersView = new SlayersView(ZenithOnLineActivity.this);
                        contentLayout3.addView(slayersView);
                        slayersView.scheduleFocus();
                    }
                });
    }

    /**
     * Unregisters the instance that initTimeSubscription registered; a null field means no
     * subscription was made.
     */
    private void removeTimeSubscription() {
        if (timeEventSubscription != null) {
            EventBus.getInstance().unregister(UserGameStatusHolder.class, timeEventSubscription);
        }
    }

    private void removeEndSubscription() {
        if (endEventSubscription != null) {
            EventBus.getInstance().unregister(ZenithRefreshEvent.class, endEventSubscription);
        }
    }

    //--------------------------VIEWS----------------------------------

    private void showWaitingView(long countDownTime, ZenithGameInfo gameInfo) {
        waitingView = new WaitingView(this);
        waitingView.setOnLineWaitingViewListener(this);
        // Visitors see the login entry instead of the QR code; logged-in users see the QR code
        // only in team mode.
        if (user.isVisitor()) {
            waitingView.setQrVisiable(false);
            waitingView.setLoginVisiable(true);
        } else {
            waitingView.setQrVisiable(teamMode);
        }
        contentLayout3.addView(waitingView);

        waitingView.setGameReward(gameInfo.getGameReward());
        // The second argument is the gap between game start and video start in seconds; e.g. times
        // 30000 ms apart give 30.
        waitingView.startCountdown(countDownTime, (gameInfo.getGameStartTime() - gameInfo.getVideoStartTime()) / 1000);

        // Countdown background sound, released in onCountdownFinished before the video starts, and
        // in onDestroy.
        MediaPlayerManager.getInstance().playOnPlayerD(this, R.raw.countdownbackground);
    }

    private void showRewardView(ZenithGameInfo gameInfo) {
        // Builds a closable, untitled WaitingView as the reward panel; onInviteTeamClicked and
        // onInviteTeamHidden use its parent to tell whether it is on screen.
        rewardView = new WaitingView(this);
        rewardView.setHasCloseBtn(true);
        rewardView.setOnAutoViewListener(this);
        rewardView.setHasTitle(false);
        contentLayout3.addView(rewardView);
    }

    private void startGame() {
        try {
            // Any earlier source is released first, because startGame can be reached from both the
            // countdown and the first-guide callback.
            videoView.release();
            ZenithOnLineTimeGeneralComb vm = presenter.getInfoVm().getModel();
            videoView.setSource(vm.getPlayingUrl());
//seek
            long startPosition = vm.getNowTime() - vm.getGameInfo().getVideoStartTime();
            startPosition = Math.max(0, startPosition);
            if (startPosition != 0) {
                pendingSeekPosition = startPosition;
            }
            currentPosition = startPosition;
            final Long duration = presenter.getInfoVm().getModel().getDuration();
            // A null duration falls back to a very large tick count, so the timer keeps running
            // for the whole game.
            Long targetDuration = duration != null ? duration : Long.parseLong("100000000");

            // Disposing the previous timer stops two timers from both advancing currentPosition.
            if (timerDisposable != null) {
                timerDisposable.dispose();
            }
            // Emits once at once and then every second, and each tick adds 1000 ms; e.g. from a
            // start of 5000 the first tick makes 6000. This expected position is what
            // onProgressSaved checks the player against.
            Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                    .take(targetDuration - startPosition / 1000)
                    .compose(RxSchedulers.timerScheduler())
                    .subscribe(new CompatObserver<Long>() {

                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {
                            // The kept disposable lets a restart or onDestroy stop the timer.
                            timerDisposable = d;

                        }

                        @Override
                        public void onNext(Long aLong) {
                            currentPosition += 1000;
                            Log.i(TAG3, "[interval] current: " + currentPosition / 1000);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }
                    });


            videoView.setOnTopVideoViewListener(this);
        } catch (Throwable e) {
            // Any failure while setting up playback is logged, a toast is shown and the screen
            // closes.
            Logger2.error(TAG3, "startGame", e);
            showToast("好像有点不对劲>_<!!");
            finish();
        }

    }

    @Override
    public void onCountdownFinished() {
        Log.d("yl", getClass().getName() + "------------------onCountDownFinish");
        // Stops the countdown sound before the video plays.
        MediaPlayerManager.getInstance().release();
        startGame();
    }

    @Override
    public void onPlaying() {
        Logger2.debug("yl", getClass().getName() + "---------------onVideoPlaying");
        if (videoView != null) {
            if (videoView.getVisibility() != View.VISIBLE)
                videoView.setVisibility(View.VISIBLE);
        }
        // The pending seek is applied once and then cleared, so later playing callbacks do not
        // jump back.
        if (videoView != null && pendingSeekPosition != null) {
            videoView.seekToPosition(pendingSeekPosition);
            pendingSeekPosition = null;
        }
    }

    @Override
    public void onSeekShow() {

    }

    @Override
    public void onCompletion() {
        Logger2.debug("yl", getClass().getName() + "----------------------video complete");
        showToast("游戏结束啦~");
        // The end of the video closes the screen.
        finish();
    }

    @Override
    public void onProgressSaved(long position) {
        Log.i(TAG3, "[updateControllerUi] current: " + position / 1000 + "\nexpect: " + currentPosition / 1000);
        // A position of -1 is ignored. A drift of 4000 ms or more while playing seeks to 2000 ms
        // past the expected position; e.g. player 10000 and expected 15000 seek to 17000.
        // Otherwise the timeline entry for the reported position is shown and the invite-team
        // state is updated.
        if (-1 == position) {

        } else if (Math.abs(position - currentPosition) >= 1000 * 4 && videoView.isPlaying()) {
            Log.i(TAG3, "onVideoPlaying : seekTo: " + (currentPosition + 2000));
            videoView.seekToPosition(currentPosition + 2000);
        } else {
            ZenithOnLineTimeLine timeLine = presenter.getTimeLine(position);
            if (timeLine != null) {
                showTimeLine(timeLine);
            }
            updateTimeLineUi(position);
        }

    }


    @Override
    public void onLoading() {
        if (videoView != null) {
            // Re-applies the current URL through PlayerCompat whenever the player reports loading.
            PlayerCompat.setSourceWithCompat(videoView, videoView.getVideoUrl());
        }
    }


    /**
     * Shows the invite-team prompt from position 0 up to the first timeline entry's request start
     * and hides it afterwards; e.g. with a request start of 60000, position 30000 shows it and
     * 60001 hides it. Negative positions change nothing.
     */
    private void updateTimeLineUi(long position) {

        ZenithOnLineGeneralTimeLineInfoVM vm = presenter.getInfoVm();
        if (vm == null) {
            return;
        }
        Long videoStart = vm.getModel().getGameInfo().getVideoStartTime();
        ZenithOnLineTimeLine timeLine = presenter.getFirstTimeLine();
        // Without a video start time or a first timeline entry there is nothing to compare
        // against.
        if (videoStart == null || timeLine == null) {
            return;
        }
        Long requestTop = timeLine.getTimeRequestStart();
        if (requestTop != null) {
            if (position >= 0 && position <= requestTop) {
                infoView.showInviteTeam(user.isVisitor());
            } else if (position > requestTop) {
                infoView.hideInviteTeam();
            }
        }
    }

    private void showTimeLine(ZenithOnLineTimeLine timeLine) {
        // No overlays are added once the game has ended.
        if (gameEnded)
            return;
        Log.d("yl", getClass().getName() + "--------------\n" + TimeLineStatus.convert(timeLine.getType()) + "\nqid: " + timeLine.getQid());
        // Each case attaches a new overlay view to contentLayout3. The question and win views
        // report show and dismiss to this activity so focus can be saved and restored, and
        // visitors get the win view's visitor state.
        switch (TimeLineStatus.convert(timeLine.getType())) {
            case SHOW_QUESTION:
                final OnLineQuestionView onLineQuestionView = new OnLineQuestionView(this, contentLayout3);
                onLineQuestionView.setOnAutoViewListener(this);
                onLineQuestionView.showTimeLine(timeLine);
                break;
            case SHOW_ANSWER:
                new ShowAnswerWidget(this, contentLayout3).showTimeLine(timeLine);
                break;
            case SHOW_WIN:
                final OnLineWinView winView = new OnLineWinView(this, contentLayout3);
                if (user.isVisitor()) {
                    winView.showVisitorState();
                }
                winView.setOnAutoViewListener(this);
                winView.showTimeLine(timeLine);
                break;
            case SHOW_WINNER:
                Log.d("yl", getClass().getName() + "----------------show winner");
                new OnlineWinnerView(this, contentLayout3).showTimeLine(timeLine);
                break;
            default:
                break;
        }
    }

    //    --------------------------CALLBACK----------------------------------
    @Override
    public void onBackPressed() {
        long time = System.currentTimeMillis();
        // A second press within 2000 ms of the last recorded one exits; otherwise the press time
        // is recorded and a hint is shown.
        if (time - lastBackPressTime >= 2000) {
            lastBackPressTime = time;
            showToast("快速点击两次返回才能退出噢!");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any countdown sound still playing.
        MediaPlayerManager.getInstance().release();
        // The player and content layout are torn down only when a timer exists, that is after
        // startGame reached the timer subscription. A failure there is logged, and the
        // unsubscribing below still runs.
        if (null != timerDisposable) {
            timerDisposable.dispose();
            try {
                videoView.release();
                videoView = null;
                contentLayout3.removeAllViews();
                contentLayout3 = null;
            } catch (Exception e) {
                Logger2.debug("yl", getClass().getName() + "------------------播放器关闭异常");
                e.printStackTrace();
            }
        }

        removeTimeSubscription();
        removeEndSubscription();

    }

    @Override
    public void onCommentRequested() {
        finish();
    }

    @Override
    public void onInviteTeamClicked() {
        // Visitors get the login dialog and logged-in users outside team mode get
        // NextFunctionDialog. In team mode the reward view is added only when it is not already
        // attached, so repeated clicks do not stack copies.
        if (user.isVisitor()) {
            ZenithWechatLoginDialog.show5((Context) this);
        } else if (!teamMode) {
            new NextFunctionDialog(this).show();
        } else {
            if (rewardView == null || rewardView.getParent() == null) {
                ZenithOnLineGeneralTimeLineInfoVM vm = presenter.getInfoVm();
                if (vm != null) {
                    ZenithGameInfo gameInfo = vm.getModel().getGameInfo();
                    if (gameInfo != null) {
                        showRewardView(gameInfo);
                    }
                }
            }
        }
    }

    @Override
    public boolean isFocusHandled() {
        // Focus counts as handled only when a waiting view exists and its login entry accepts
        // focus.
        return waitingView != null && waitingView.requestLoginFocus();
    }

    @Override
    public void onInviteTeamHidden() {
        // Detaches the reward view from its parent; since the detached view then has no parent,
        // the next invite click builds a fresh one.
        if (rewardView != null && rewardView.getParent() != null) {
            ((ViewGroup) rewardView.getParent()).removeView(rewardView);
        }
    }

    @Override
    public void onAutoViewShowed(View view) {
        // Remembers the focused view inside the content layout before the overlay can take focus.
        focusedView = contentLayout3.findFocus();
    }

    @Override
    public void onAutoViewDisMiss(View view) {
        // If focus cannot go back to the remembered view, the info view starts its comment scroll
        // instead.
        if (!restoreFocus() && infoView != null)
            infoView.startCommentScroll();
    }

    private boolean restoreFocus() {
        return focusedView != null && focusedView.requestFocus();
    }
}
