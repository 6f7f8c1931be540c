/*
 * Hosts the dashboard screen: a horizontal recycler holding four fixed cards (info, notice,
 * red-packet user, more) that share one injected presenter. initData injects the presenter,
 * registers this activity with it, builds the cards and asks for network, team and main data. The
 * presenter answers through the show and update callbacks, which push user and game data into the
 * cards. Event-bus subscriptions bound in onCreate turn user-info, network and user-switch events
 * into presenter refreshes or a relaunch, and onDestroy unregisters them and stops the card
 * countdowns.
 */
package com.dalsaria.zenith.library.ui.dashboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.bumptech.glide.Glide;
import com.dalsaria.xlog.Logger2;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.control.dashboard.DashBoardIntentHandler;
import com.dalsaria.zenith.library.control.view.XZenithHorizontalRecyclerView;
import com.dalsaria.zenith.library.control.view.XZenithImageView;
import com.dalsaria.zenith.library.provider.bll.event.ZenithSwitchUserEvent;
import com.dalsaria.zenith.library.provider.bll.event.ZenithUpdateNetworkUserEvent;
import com.dalsaria.zenith.library.provider.bll.event.ZenithUpdateUserInfoEvent;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ResultComb;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithMainConfig;
import com.dalsaria.zenith.library.provider.support.bus.EventBus;
import com.dalsaria.zenith.library.provider.support.bus.EventBus2;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.zenith.library.provider.util.CommonUtil;
import com.dalsaria.zenith.library.ui.base.BaseActivity;
import com.dalsaria.zenith.library.ui.dashboard.adapter.DashboardItemAdapter;
import com.dalsaria.zenith.library.ui.dashboard.dialog.ExitDialog;
import com.dalsaria.zenith.library.ui.dashboard.view.DashboardMoreView;
import com.dalsaria.zenith.library.ui.dashboard.view.DashboardNoticeView;
import com.dalsaria.zenith.library.ui.dashboard.view.RedPacketView;
import com.dalsaria.zenith.library.ui.dashboard.view.ZenithDashboardInfoView;
import com.dalsaria.zenith.library.ui.dashboard.view.vm.DashboardViewType;
import com.dalsaria.zenith.library.ui.dashboard.view.vm.ViewType12819;
import com.dalsaria.zenith.library.ui.dashboard.view.vm.ViewType12820;
import com.dalsaria.zenith.library.ui.dashboard.view.vm.ViewType12822;
import com.dalsaria.zenith.library.ui.dashboard.view.vm.ViewType12823;
import com.dalsaria.zenith.library.ui.dashboard.view.vm.ZenithGameInfoVM;
import com.dalsaria.zenith.library.ui.ranking.vm.ZenithRankingUserVM;
import com.dalsaria.zenith.library.ui.visitor.VisitorSyncDialog;
import com.dalsaria.zenith.library.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ZenithDashBoardActivity
        extends BaseActivity
        implements ExitDialog.ExitListener,
        DashboardContract.DashboardView,
        DashboardNoticeView.DashboardNoticeListener {

    /**
     * Extra keys read by this activity; LOGIN_WECHAT_EXTRA carries WECHAT_LOGIN_VALUE only when
     * start is given status 0.
     */
    public static final String LOGIN_OUT_EXTRA = "login_out";
    public static final String LOGIN_WECHAT_EXTRA = "LOGIN_WECHAT";
    private static final String WECHAT_LOGIN_VALUE = "1";

    /**
     * CLEAR_TOP removes activities above an existing instance of this one, and NEW_TASK lets a
     * non-activity context start it.
     */
    public static void start(Context context, int loginOutStatus) {
        Intent intent = new Intent(context, ZenithDashBoardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (loginOutStatus == 0) {//微信登陆
            intent.putExtra(LOGIN_WECHAT_EXTRA, WECHAT_LOGIN_VALUE);
        }
        context.startActivity(intent);
    }

    /**
     * The four cards built in initViews; the adapter shows these exact objects, and the callbacks
     * below write to them directly.
     */
    private ZenithDashboardInfoView infoView;
    private DashboardNoticeView noticeView;
    private RedPacketView userView;
    private DashboardMoreView cardView;
    /**
     * Exit dialog background from the main config; it stays null until showMainConfig runs, and
     * onBackPressed passes whatever value is current.
     */
    private String exitBg;
    /**
     * Read once in onCreate; decides between a horizontal LinearLayoutManager with per-card
     * margins and the recycler's own horizontal spacing.
     */
    private boolean inTouchMode;

    /**
     * Held so onDestroy can unregister the very same subscription objects from EventBus.
     */
    private EventBus2<ZenithUpdateUserInfoEvent> userInfoSubscription;
    private EventBus2<ZenithUpdateNetworkUserEvent> networkSubscription;
    private EventBus2<ZenithSwitchUserEvent> switchSubscription;

    private DashBoardIntentHandler intentHandler;
    private XZenithHorizontalRecyclerView recyclerView;
    private XZenithImageView floatImageView;
    /**
     * Set by createComponent().inject in initData, which also runs on every onNewIntent, so the
     * field is re-injected there too.
     */
    @Inject
    DashboardPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenith_activity_dashboard);
        intentHandler = new DashBoardIntentHandler(this);
        recyclerView = (XZenithHorizontalRecyclerView) findViewById(R.id.activity_zenith_dashboard_rv);
        floatImageView = (XZenithImageView) findViewById(R.id.activity_zenith_dashboard_float_iv);
        inTouchMode = getWindow().getDecorView().isInTouchMode();
        if (inTouchMode) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        }
        bindSubscriptions();
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Rebuilds the screen for the new intent: initData re-injects and creates fresh cards and
        // adapter, then the intent handler acts on the intent and a full refresh follows.
        super.onNewIntent(intent);
        initData();
        intentHandler.handleIntent(intent);
        if (null != noticeView) {
            noticeView.stopCountdown();
        }
        presenter.refreshAll();
        presenter.refreshUser();

        // Only a relaunch through start with status 0 carries this value, so only that case asks
        // the presenter to handle a switch.
        if (CommonUtil.equal(WECHAT_LOGIN_VALUE, intent.getStringExtra(LOGIN_WECHAT_EXTRA))) {
            presenter.onSwitchRequest();
        }
    }

    /**
     * Each subscription listens for one event type; the user-info and network ones deliver on the
     * main thread and forward to presenter refreshes, while the switch one first runs onSwitchUser
     * on the io scheduler and then does its UI work on the main thread.
     */
    private void bindSubscriptions() {
        userInfoSubscription = EventBus.get().register(ZenithUpdateUserInfoEvent.class);
        userInfoSubscription.withScheduler(RxSchedulers.mainThread())
                .subscribe(userInfoSubscription.new EventSubscriber<ZenithUpdateUserInfoEvent>() {
                    @Override
                    public void onNextEvent(ZenithUpdateUserInfoEvent zenithUpdateUserInfoEvent) {
                        presenter.refreshUser();
                    }
                });
        switchSubscription = EventBus.get().register(ZenithSwitchUserEvent.class);
        // switchUser runs in doOnNext on the io scheduler, ahead of the main-thread subscriber, so
        // the application has switched users before this activity is relaunched.
        switchSubscription.withScheduler(RxSchedulers.io())
                .doOnNext(zenithSwitchUserEvent ->
                        onSwitchUser(zenithSwitchUserEvent))
                .compose(RxSchedulers.mainThread())
                .subscribe(switchSubscription
                        .new EventSubscriber<ZenithSwitchUserEvent>() {
                    @Override
                    public void onNextEvent(ZenithSwitchUserEvent zenithSwitchUserEvent) {
                        String switchReason = zenithSwitchUserEvent.getSwitchReason();
                        if (!CommonUtil.isBlank(switchReason)) {
                            showToast(switchReason);
                        }
                        // Maps the new user to a start status: a visitor gives 1, a regular user
                        // 0, and neither gives -1; only 0 makes the relaunch call onSwitchRequest.
                        int status = -1;
                        if (zenithSwitchUserEvent.getUser().isVisitor()) {
                            status = 1;
                        } else if (zenithSwitchUserEvent.getUser().isUser()) status = 0;
                        start(ZenithDashBoardActivity.this, status);
                    }
                });
        networkSubscription = EventBus.get().register(ZenithUpdateNetworkUserEvent.class);
        networkSubscription.withScheduler(RxSchedulers.mainThread())
                .subscribe(networkSubscription
                        .new EventSubscriber<ZenithUpdateNetworkUserEvent>() {
                    @Override
                    public void onNextEvent(ZenithUpdateNetworkUserEvent zenithUpdateNetworkUserEvent) {
                        presenter.refreshNetwork();
                    }
                });
    }

    /**
     * Declared to throw so that a failure in switchUser surfaces as an error of the switch stream
     * instead of being caught here.
     */
    void onSwitchUser(ZenithSwitchUserEvent e) throws Exception {
        Logger2.debug("yl", getClass().getName() + "------------------收到切换用户的event");
        ZenithApplication.instance.switchUser(e.getUser().getUserIdDefaultNotLogin(), e.getUser());
    }

    /**
     * Every resume stops any running notice countdown and refreshes all areas and the user;
     * noticeView is null only before initViews has run.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (null != noticeView) {
            noticeView.stopCountdown();
        }
        if (null != noticeView) {
            noticeView.stopCountdown();
        }

        presenter.refreshAll();
        presenter.refreshUser();
    }

    /**
     * Order matters: injection must come before addLifecycleView and initViews, since initViews
     * calls presenter.isFirstGuide, and the refresh and load calls come last so their results find
     * the cards already built.
     */
    private void initData() {
        this.createComponent().inject(this);
        presenter.addLifecycleView(this);
        initViews();
        presenter.refreshNetwork();
        presenter.refreshTeam();
        presenter.loadData();
    }

    /**
     * Creates the four cards, registers this activity as their listener, then builds the recycler
     * adapter around those instances.
     */
    private void initViews() {
        infoView = new ZenithDashboardInfoView(this);
        noticeView = new DashboardNoticeView(this);
        userView = new RedPacketView(this);
        cardView = new DashboardMoreView(this);
        noticeView.setOnZenithDashboardNoticeViewListener(this);
        infoView.setOnZenithDashBoardInfoListener(this);
        infoView.setFirstGuideCard(presenter.isFirstGuide());
        // ResourceUtils.adaptWidth scales 50 to the screen; in touch mode each card takes it as
        // its left and right margin, otherwise the recycler applies it as spacing between items.
        int spacing = ResourceUtils.adaptWidth(50);
        if (inTouchMode) {
            infoView.setGonMarginLeft(spacing);
            infoView.setGonMarginRight(spacing);
            noticeView.setGonMarginLeft(spacing);
            noticeView.setGonMarginRight(spacing);
            userView.setGonMarginLeft(spacing);
            userView.setGonMarginRight(spacing);
            cardView.setGonMarginLeft(spacing);
            cardView.setGonMarginRight(spacing);
        } else {
            recyclerView.setHorizontalSpacing(spacing);
        }

        com.wangjie.seizerecyclerview.a_2 adapter = new com.wangjie.seizerecyclerview.a_2();
        DashboardItemAdapter dashboardItemAdapter = new DashboardItemAdapter();
        // Each of the four type ids is paired with an override that builds its result from one of
        // the cards created above rather than from parent, so the cards on screen are the same
        // objects the show and update callbacks change.
        dashboardItemAdapter.a(ViewType12819.TYPE_ID, new com.wangjie.seizerecyclerview.a.d(this) {
            @Override
            public com.wangjie.seizerecyclerview.c a(ViewGroup parent) {
                return com.wangjie.seizerecyclerview.e.a(infoView);
            }
        });
        dashboardItemAdapter.a(ViewType12820.TYPE_ID, new com.wangjie.seizerecyclerview.a.d(this) {
            @Override
            public com.wangjie.seizerecyclerview.c a(ViewGroup parent) {
                return com.wangjie.seizerecyclerview.e.a(noticeView);
            }
        });
        dashboardItemAdapter.a(ViewType12822.TYPE_ID, new com.wangjie.seizerecyclerview.a.d(this) {
            @Override
            public com.wangjie.seizerecyclerview.c a(ViewGroup parent) {
                return com.wangjie.seizerecyclerview.e.a(userView);
            }
        });
        dashboardItemAdapter.a(ViewType12823.TYPE_ID, new com.wangjie.seizerecyclerview.a.d(this) {
            @Override
            public com.wangjie.seizerecyclerview.c a(ViewGroup parent) {
                return com.wangjie.seizerecyclerview.e.a(cardView);
            }
        });
        // Each item's view type comes from DashboardViewType.getViewType; with the list below,
        // positions 0 to 3 are the info, notice, red-packet and more cards.
        dashboardItemAdapter.a(o -> (((DashboardViewType) o).getViewType()));
        List<DashboardViewType> views = new ArrayList<>();
        views.add(new ViewType12819());
        views.add(new ViewType12820());
        views.add(new ViewType12822());
        views.add(new ViewType12823());
        dashboardItemAdapter.b(views);
        adapter.a(new com.wangjie.seizerecyclerview.f[]{dashboardItemAdapter});
        recyclerView.setAdapter(adapter);
        // Starts on position 1, the notice card, which onBackPressed also treats as the home
        // position.
        recyclerView.setSelectedPosition(1);
    }

    @Override
    public void showUser(ZenithUser user) {
        infoView.bindUser(user);
        noticeView.setUser(user);
        userView.setUser(user);
    }

    @Override
    public void updateUser(@NonNull ZenithUser user) {
        // Posts ZenithUpdateUserInfoEvent before binding; this activity's own subscription answers
        // that event with presenter.refreshUser.
        EventBus.get().post(new ZenithUpdateUserInfoEvent());
        infoView.bindUser(user);
        noticeView.setUser(user);
        userView.setUser(user);
    }

    @Override
    public void showGameInfo(ResultComb<ZenithGameInfoVM> resultComb) {
        noticeView.bind(resultComb);
    }

    @Override
    public void showGameInfoError(String message) {
        showToast(message);
    }

    @Override
    public void showRankingUsers(List<ZenithRankingUserVM> resultComb) {

    }

    @Override
    public void showTeamMode(Boolean teamMode) {
        if (teamMode != null) {
            noticeView.setTeamModeOpened(teamMode);
        }
    }

    /**
     * Unregisters the subscription objects made in bindSubscriptions; the countdown stops rely on
     * initViews having run, as it does in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.get().unregister(ZenithUpdateUserInfoEvent.class, userInfoSubscription);
        EventBus.get().unregister(ZenithSwitchUserEvent.class, switchSubscription);
        EventBus.get().unregister(ZenithUpdateNetworkUserEvent.class, networkSubscription);
        noticeView.stopCountdown();
        userView.stopCountdown();
    }

    /**
     * Loads home_bg into the floating image with a Glide cross-fade and placeholder, skipping an
     * empty URL or a missing image view; exit_bg is stored either way for the exit dialog.
     */
    @Override
    public void showMainConfig(ZenithMainConfig config) {
        String floatBg = config.getHome_bg();
        if (!CommonUtil.isEmpty(floatBg) && floatImageView != null) {
            Animation animation = new AlphaAnimation(0.0F, 1.0F);
            animation.setDuration(100);
            Glide.with(this)
                    .load(floatBg)
                    .crossFade()
                    .placeholder(R.drawable.bg_main_material)
                    .into(floatImageView);
        }
        exitBg = config.getExit_bg();
    }

    /**
     * The autoPopup flag is not read; every call shows VisitorSyncDialog.
     */
    @Override
    public void showNotice(boolean autoPopup) {
        VisitorSyncDialog.showDialog(getContext2());
    }

    /**
     * Consuming the info card's first-guide step starts the presenter's login flow.
     */
    @Override
    public void onFirstGuideConsumed() {
        presenter.onLoginRequest();
    }

    /**
     * This and the click handlers below only report a fixed event key through the presenter, and
     * do nothing while the presenter is still null.
     */
    @Override
    public void onRewardClick() {
        if (presenter != null) {
            presenter.reportEvent("home2_bonus");
        }
    }

    @Override
    public void onInviteClick() {
        if (presenter != null) {
            presenter.reportEvent("home2_invite");
        }
    }

    @Override
    public void onAvatarClick() {
        if (presenter != null) {
            presenter.reportEvent("home2_own");
        }
    }

    @Override
    public void onCardClick() {
        if (presenter != null) {
            presenter.reportEvent("home2_relive");
        }
    }

    /**
     * The first back press away from position 1 returns to it; only from position 1 does back open
     * the exit dialog with the configured background.
     */
    @Override
    public void onBackPressed() {
        if (1 != recyclerView.getSelectedPosition()) {
            recyclerView.setSelectedPosition(1);
        } else {
            ExitDialog.showExit(this, exitBg).setListener((ExitDialog.ExitListener) this);
        }
    }

    /**
     * Finishes the activity and then ends the process with System.exit, so code after this call
     * does not run.
     */
    @Override
    public void onExitConfirmed() {
        finish();
        System.exit(0);
    }

    @Override
    public void onShare() {
        if (presenter != null) {
            presenter.reportEvent("home_try");
        }
    }

    @Override
    public void onPlayExplainClick() {
        if (presenter != null) {
            presenter.reportEvent("home_rule");
        }
    }

    /**
     * Passes the listener's event name unchanged to reportEvent.
     */
    @Override
    public void onEvent(String event) {
        if (presenter != null) {
            presenter.reportEvent(event);
        }
    }

}
