/*
 * Shows the dashboard card for the next scheduled game and turns its timing into labels and button
 * actions. bind takes a game view-model plus a server time and keeps the auto-login and auto-enter
 * flags when the same game is bound again. It then starts a one-second interval that advances
 * nowTime locally and calls updateStatus on each tick. updateStatus picks the date, time, prize
 * and button texts from where nowTime sits against the countdown and start times, and inside the
 * countdown window calls tryAutoEnter. Clicks on the three buttons lead to login, the live game,
 * the newbie screen or the ranking screen, depending on the user given through setUser.
 */
package com.dalsaria.zenith.library.ui.dashboard.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.dalsaria.palaemon.util.DensityUtils;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ButtonDrawables;
import com.dalsaria.zenith.library.control.view.XZenithButton;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ResultComb;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.GameStatus;
import com.dalsaria.zenith.library.provider.support.bridge.compat.CompatObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.zenith.library.ui.account.LoginChoiceDialog;
import com.dalsaria.zenith.library.ui.dashboard.view.vm.ZenithGameInfoVM;
import com.dalsaria.zenith.library.ui.newbieexperience.ZenithNewbieActivity;
import com.dalsaria.zenith.library.ui.online.ZenithOnLineActivity;
import com.dalsaria.zenith.library.ui.ranking.ZenithRankingActivity;
import com.dalsaria.zenith.library.util.DateLabelUtils;
import com.dalsaria.zenith.library.util.DateUtils;
import com.dalsaria.zenith.library.util.ResourceUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DashboardNoticeView extends XZenithRelativeLayout implements View.OnClickListener {

    /**
     * Subscription of the running one-second ticker. It is assigned in onSubscribeCompat and
     * disposed before each new bind and once the start time is reached.
     */
    private Disposable countdownDisposable;
    private XZenithTextView rewardText;
    private XZenithTextView dateText;
    private XZenithTextView timeText;
    private XZenithButton enterButton;
    private XZenithTextView prizeText;
    private ZenithGameInfoVM gameInfo;
    private XZenithButton shareButton;
    /**
     * Starts as the not-logged-in sentinel, so clicks and auto actions before setUser go down the
     * login branches.
     */
    private ZenithUser user = ZenithUser.USER_NOT_LOGIN;
    /**
     * Current time in milliseconds as this view sees it. bind seeds it from the server time and
     * each tick adds 1000, so the labels follow that clock rather than the device clock.
     */
    private long nowTime;
    private boolean teamModeOpened;
    private XZenithButton rankingButton;
    private DashboardNoticeListener listener;

    public DashboardNoticeView(Context context) {
        super(context);
        initView();
    }

    public DashboardNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DashboardNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {

        setClipChildren(false);

        inflate(getContext(), R.layout.zenith_view_dashboard_notice, this);

        rewardText = (XZenithTextView) findViewById(R.id.view_zenith_dashboard_notice_reward_tv);
        prizeText = (XZenithTextView) findViewById(R.id.view_zenith_dashboard_notice_prize_tv);
        dateText = (XZenithTextView) findViewById(R.id.view_zenith_dashboard_notice_date_tv);
        enterButton = (XZenithButton) findViewById(R.id.view_zenith_dashboard_notice_enter_btn);
        timeText = (XZenithTextView) findViewById(R.id.view_zenith_dashboard_notice_time_tv);
        shareButton = (XZenithButton) findViewById(R.id.view_zenith_dashboard_notice_share_btn);
        rankingButton = (XZenithButton) findViewById(R.id.view_zenith_dashboard_notice_ranking_btn);

        // Each of the three buttons gets its own gradient drawable built from the same scaled size
        // of 50. Each uses this view as its click listener, and onClick tells them apart by
        // identity.
        ViewCompat.setBackground(this.enterButton, ButtonDrawables.createOptionGradient(DensityUtils.scale(50)));
        this.enterButton.setOnClickListener(this);

        ViewCompat.setBackground(this.shareButton, ButtonDrawables.createOptionGradient(DensityUtils.scale(50)));
        this.shareButton.setOnClickListener(this);

        ViewCompat.setBackground(this.rankingButton, ButtonDrawables.createOptionGradient(DensityUtils.scale(50)));
        this.rankingButton.setOnClickListener(this);
    }

    /**
     * Does nothing when the model is invalid, leaving the previous game, time and ticker in place.
     */
    public void bind(ResultComb<ZenithGameInfoVM> result) {
        ZenithGameInfoVM vm = result.getValue();
        ZenithGameInfo model = vm.getModel();
        Long now = result.getNowTime();
        if (model.isValid()) {
            // The same game is matched by start time, with a missing time read as 0. Its one-shot
            // flags are copied onto the new view-model so a refresh does not reopen the login
            // dialog or enter the game again.
            if (this.gameInfo != null && this.gameInfo.getModel().getGameStartTime(0L) == model.getGameStartTime(0L)) {
                vm.setHasAutoEnterToPlay(this.gameInfo.isHasAutoEnterToPlay());
                vm.setHasAutoLogin(this.gameInfo.isHasAutoLogin());
            }
            this.gameInfo = vm;
            this.nowTime = now;

            // The previous ticker is disposed first; otherwise two intervals would each add 1000
            // to nowTime every second.
            stopCountdown();
            final CompatObserver<Long> countdown = new CompatObserver<Long>() {
                @Override
                public void onSubscribeCompat(Disposable d) {
                    DashboardNoticeView.this.countdownDisposable = d;
                }

                @Override
                public void onNextCompat(Long aLong) {
                    // Every tick, the first one emitted after one second, adds 1000 ms to the
                    // server-seeded time.
                    nowTime += 1000;
                    updateStatus();
                }
            };

            Observable.interval(1, 1, TimeUnit.SECONDS)
                    .compose(RxSchedulers.<Long>observableToMain())
                    .subscribe(countdown);

            this.rewardText.setText(model.getGameReward());
            // Renders once right away so the card is correct before the first tick a second later.
            updateStatus();
        }
    }

    /**
     * Requires bind to have set gameInfo. There are three states: no start time, start time
     * reached, or still upcoming, and the upcoming state splits again at the countdown time.
     */
    private void updateStatus() {
        ZenithGameInfo model = gameInfo.getModel();
        GameStatus status = GameStatus.convert(model.getGameStatus());

        Long startTime = model.getGameStartTime();
        // startTime is a boxed Long, so the zero check unboxes it only after the null check.
        if (startTime != null && startTime != 0 ) {

            // 超过本场开始时间
            if (nowTime >= startTime) {
                // Once the game has started the ticker stops, so these labels stay frozen until
                // the next bind.
                stopCountdown();
                dateText.setText("本场");
                if (status == GameStatus.FINISHED){
                    timeText.setText("已结束");
                    enterButton.setText("进入节目");
                }else{
                    timeText.setText("进行中");
                    enterButton.setText("进入节目");
                }
                prizeText.setText("本期奖金");
            } else {
                // Day label for the start time relative to nowTime. Only the exact label 今天 gives
                // the current-round prize caption; any other label gives the next-round one.
                String dayLabel = DateLabelUtils.getDayLabel(nowTime, startTime);
                dateText.setText(dayLabel);
                if (dayLabel.equals("今天")) {
                    prizeText.setText("本期奖金");
                }else{
                    prizeText.setText("下期奖金");
                }
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
                // Formats the start time as hour and minute in the device's default time zone and
                // locale.
                timeText.setText(sdf.format(new Date(model.getGameStartTime())));
                // 已进入开场倒计时
                if (nowTime >= model.getCountDownTime()) {
                    // Runs on every tick inside the window; the view-model flags make each auto
                    // action fire at most once per game.
                    tryAutoEnter();
                    // Whole seconds left, truncated by the integer division: a startTime - nowTime
                    // of 90500 gives 90.
                    long time = (startTime - nowTime) / 1000;
                    String duration = DateUtils.formatDuration(time);
                    enterButton.setText(duration + "后开始");
                } else {
                    // Before the countdown window, logged-out users see the sign-up prompt and
                    // everyone else the fixed waiting text.
                    if (user.isNotLogin()) {
                        enterButton.setText(ResourceUtils.getString(R.string.sign_up_now));
                    } else {
                        enterButton.setText("敬请期待");
                    }
                }
            }
        }else{
            dateText.setText("本场");
            timeText.setText("暂无活动");
            enterButton.setText("进入节目");
            prizeText.setText("本期奖金");
        }
    }

    /**
     * Inside the countdown window, a logged-out user gets the login dialog once and a logged-in
     * user is sent into the game once. Each flag is set before posting, so ticks during the 200 ms
     * delay do not post again. Because the flags live on the view-model, bind's carry-over keeps
     * them per game.
     */
    private void tryAutoEnter() {
        if (gameInfo != null && user != null) {
            long startTime = gameInfo.getModel().getGameStartTime();
            if (nowTime < startTime) {
                if (user.isNotLogin() && !gameInfo.isHasAutoLogin()) {
                    gameInfo.setHasAutoLogin(true);
                    postDelayed(() -> {
                        openLogin();
                    }, 200);
                } else if (!gameInfo.isHasAutoEnterToPlay() && user.isLogin()) {
                    gameInfo.setHasAutoEnterToPlay(true);
                    postDelayed(() -> {
                        enterOnlineGame();
                    }, 200);
                }
            }
        }
    }

    void openLogin() {
        LoginChoiceDialog.show(getContext());
    }

    /**
     * Stores the user that updateStatus, tryAutoEnter and onClick read, and shows the share
     * button. The labels are not refreshed here; the next tick picks up the change.
     */
    public void setUser(ZenithUser user) {
        this.user = user;
        shareButton.setVisibility(VISIBLE);
    }

    public void stopCountdown() {
        disposeTimer();
    }

    /**
     * No-op when no ticker was started or it is already disposed. The reference itself is kept.
     */
    private void disposeTimer() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == enterButton) {
            if (gameInfo != null) {
                ZenithGameInfo gameInfo = this.gameInfo.getModel();
                boolean isLogin = user.isLogin();
                // True while nowTime is still before the countdown window.
                boolean hasBeforeEnter = nowTime < gameInfo.getCountDownTime();
                // A logged-out user always gets the login dialog, and home_not_started is reported
                // only if the window has not opened yet.
                if (!isLogin) {
                    LoginChoiceDialog.show(getContext());
                    if (hasBeforeEnter && listener != null) {
                        listener.onEvent("home_not_started");
                    }
                } else if ((gameInfo.getGameStartTime() != null && gameInfo.getGameStartTime() != 0) && !hasBeforeEnter) {
                    enterOnlineGame();
                } else {
                    if (listener != null) {
                        listener.onEvent("home_not_started");
                    }
                    Toast.makeText(getContext(), "游戏还未开始", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (view == shareButton) {
            if (listener != null) {
                listener.onShare();
            }
            // One click both reports onShare and opens the newbie activity.
            getContext().startActivity(new Intent(getContext(), ZenithNewbieActivity.class));
        } else if (view == rankingButton) {
            // The ranking screen needs a login; a logged-out user gets the login dialog instead.
            if (user.isNotLogin()) {
                LoginChoiceDialog.show(getContext());
            } else {
                ZenithRankingActivity.start(getContext());
            }
        }
    }

    /**
     * Starts the live game screen with the current team-mode setting and reports home_enter. It is
     * reached from an enter click or from tryAutoEnter's delayed post.
     */
    final void enterOnlineGame() {
        ZenithOnLineActivity.start(getContext(), teamModeOpened);
        if (listener != null) {
            listener.onEvent("home_enter");
        }
    }

    public void setTeamModeOpened(Boolean teamModeOpened) {
        this.teamModeOpened = teamModeOpened;
    }

    public void setOnZenithDashboardNoticeViewListener(DashboardNoticeListener listener) {
        this.listener = listener;
    }

    /**
     * Host callbacks: onShare fires on a share click, and onEvent receives the ids home_enter and
     * home_not_started.
     */
    public interface DashboardNoticeListener {
        void onShare();
        void onEvent(String eventId);
    }
}
