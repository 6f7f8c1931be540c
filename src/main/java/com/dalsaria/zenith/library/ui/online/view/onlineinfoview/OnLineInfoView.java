/*
 * Drives the in-game online info panel: a revive-card counter, an online-player counter, an
 * auto-scrolling barrage list, a team-member list, a preset-comment picker and an invite button.
 * Each constructor runs initView and then initData. initView inflates the layout and injects and
 * attaches the presenter. initData then fires the first presenter requests, whose
 * IOnLineInfoViewer callbacks land back here. The barrage and team callbacks each schedule the
 * next request, so both keep polling. UserEvents from RxBus update the user on the main thread,
 * and onDetachedFromWindow detaches the presenter and drops the subscription.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.dalsaria.palaemon.util.ScreenScaleUtil;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.application.configuration.locale.ZenithLocale;
import com.dalsaria.zenith.library.control.drawable.GradientDrawableHelper;
import com.dalsaria.zenith.library.control.view.AutoScrollRecyclerView;
import com.dalsaria.zenith.library.control.view.XImageView;
import com.dalsaria.zenith.library.control.view.XRelativeLayout;
import com.dalsaria.zenith.library.control.view.XTextView;
import com.dalsaria.zenith.library.control.view.XView;
import com.dalsaria.zenith.library.provider.bll.event.UserEvent;
import com.dalsaria.zenith.library.provider.dal.db.model.User;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.GameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.OnLineTimeLine;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.OnlineBarrageInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.OnlineBarrageItem;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.OnlineSelfComment;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.bus.EventObservable;
import com.dalsaria.zenith.library.provider.support.bus.RxBus;
import com.dalsaria.zenith.library.provider.util.collection.ListUtil;
import com.dalsaria.zenith.library.ui.online.view.base.BaseOnlineView;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage.BarrageRecyclerview;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage.vm.OnlineBarrageVM;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.comment.OnlineCommentView;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.lefttopinfo.LeftInfoView;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.team.TeamRecyclerView;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.team.vm.OnlineTeamMemberVM;
import com.dalsaria.zenith.library.util.ViewHelper;
import com.umeng.analytics.AnalyticsAgent;

import java.util.List;
import java.util.Random;

import javax.inject.Inject;

public class OnLineInfoView extends BaseOnlineView
        implements View.OnClickListener, AutoScrollRecyclerView.OnAutoScrollListener,
        OnLineInfoContract.IOnLineInfoViewer,
        OnlineCommentView.OnCommentViewListener {

    public static final String TAG = OnLineInfoView.class.getSimpleName();
    /**
     * Filled by getViewerComponent().inject in initView, so it is null until then. initData
     * depends on initView having run first.
     */
    @Inject
    OnLineInfoPresenter presenter;

    private XTextView reviveTv;
    private XTextView onlineNumTv;
    private XImageView qrcodeIv;

    private BarrageRecyclerview barrageRecyclerView;
    private TeamRecyclerView teamRecyclerView;
    private OnlineCommentView commentView;
    private XTextView shareTv;

    private LeftInfoView reviveInfoView;
    private LeftInfoView onlineNumberInfoView;
    private XTextView teamMemberTv;
    private XRelativeLayout teamLayout;

    private OnLineInfoViewListener listener;
    /**
     * Stays null until onRequestUser or a UserEvent arrives. onSelfCommentClick checks it because
     * createBarrage reads the nickname.
     */
    private User user;
    private EventObservable<UserEvent> eventSubscription;
    /**
     * Set once by dismissInvite and never cleared. It ends the 10000 team poll in
     * onRequestTeamMembers, makes each UserEvent trigger a single team refresh, and keeps the
     * invite hidden in onCommentExpandChanged.
     */
    private boolean exited;
    /**
     * Set once by showInvite and never reset, so the invite setup runs at most once per view.
     */
    private boolean inviteShown;
    private XTextView inviteTeamTv;
    private GameInfo gameInfo;
    /**
     * Defaults to false, and onRequestTeamMembers drops results until it is set to true.
     */
    private boolean teamModeOpened;
    private boolean reviveUsed;

    public OnLineInfoView(Context context) {
        super(context);
        initView();
        initData();
    }

    public OnLineInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initData();
    }

    public OnLineInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initData();
    }

    private void initView() {

        // Inflation must come before every findViewById below.
        inflate(getViewContext(), R.layout.view_zenith_online_info, this);

        getViewerComponent().inject(this);
        presenter.attachViewer(this);

        reviveTv = findViewById(R.id.view_zenith_online_info_revive_tv);
        onlineNumTv = findViewById(R.id.view_zenith_online_info_onlinenum_tv);
        qrcodeIv = findViewById(R.id.view_zenith_online_info_qrcode_iv);

        teamLayout = findViewById(R.id.view_zenith_online_info_team_rl);
        teamMemberTv = findViewById(R.id.view_zenith_online_info_team_member_tv);

        reviveInfoView = findViewById(R.id.view_zenith_online_info_realive_liv);
        onlineNumberInfoView = findViewById(R.id.view_zenith_online_info_online_number_liv);
        inviteTeamTv = findViewById(R.id.view_zenith_online_info_invite_team_tv);

        inviteTeamTv.setFocusUpView(inviteTeamTv);
        ViewHelper.setBackground(inviteTeamTv, GradientDrawableHelper.create(ScreenScaleUtil.scaleSize(50),
                R.color.online_barrage_comment_start_color, R.color.online_barrage_comment_end_color,
                R.color.online_barrage_comment_bg));

        reviveInfoView.setTitleBg(R.color.online_barrage_realive_circle_bg);
        reviveInfoView.setTitleIcon(R.drawable.icon_heart);
        // Shows a count of 0 until a User supplies the real card count through updateUser.
        reviveInfoView.setTitleText(formatReviveCard(0));

        onlineNumberInfoView.setTitleBg(R.color.online_barrage_number_bg);
        onlineNumberInfoView.setTitleIcon(R.drawable.icon_users);
        onlineNumberInfoView.setTitleText("0人");

        barrageRecyclerView = findViewById(R.id.view_zenith_online_info_asrv);
        XView barrageBg = findViewById(R.id.view_zenith_online_info_barrage_bg);

        ViewHelper.setBackground(barrageBg, ViewHelper.getDrawable(R.drawable.shape_bg_barrage));
        barrageRecyclerView.setOnAutoScrollListener(this);

        teamRecyclerView = findViewById(R.id.view_zenith_online_info_trv);
        // The team list does not scroll on its own; updateTeamMembers instead sizes it to fit
        // every row.
        teamRecyclerView.setAutoScrollDisable(true);

        commentView = findViewById(R.id.view_zenith_online_info_comment_ocv);
        commentView.setOnOnlineCommentViewListener(this);
        resetCommentView();
        shareTv = findViewById(R.id.view_zenith_online_info_share_tv);
    }

    public void resetCommentView() {
        commentView.requestCommentFocus();
    }

    public void setTeamModeOpened(boolean open) {
        this.teamModeOpened = open;
    }

    /**
     * Delay 0 asks for barrages and team members at once. Later requests are chained from
     * onRequestBarrage and onRequestTeamMembers.
     */
    private void initData() {

        presenter.requestBarrage(0);
        presenter.requestUser();
        presenter.requestSelfComments();
        presenter.requestTeamMembers(0);
        subscribeEvents();
    }

    private void subscribeEvents() {
        eventSubscription = RxBus.get().register(UserEvent.class);
        // Events are moved to the main scheduler because handleEvent changes views and shows a
        // Toast.
        eventSubscription.observeOn(RxCompat.getSchedulerOnMain())
                .subscribe(eventSubscription.new Observer<UserEvent>() {
                    @Override
                    public void onNext(UserEvent event) {
                        handleEvent(event);
                    }
                });
    }

    /**
     * The reviveUsed flag keeps the animation and Toast to the first event that reports a used
     * card. Later events only refresh the user.
     */
    private void handleEvent(UserEvent event) {
        // Only announce the revive card once
        if (event.reviveCardUsed != null && event.reviveCardUsed && !reviveUsed) {
            reviveUsed = true;
            reviveInfoView.startScaleAnimation();
            Toast.makeText(getContext(), "您已使用复活卡", Toast.LENGTH_SHORT).show();
        }
        updateUser(event.user);
        // Once exited, the periodic team poll has stopped, so each user event pulls one fresh team
        // list.
        if (exited) {
            presenter.requestTeamMembers(0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.detachViewer();
        // Without unregistering, RxBus would keep delivering UserEvents to this detached view.
        if (eventSubscription != null) {
            RxBus.get().unregister(UserEvent.class, eventSubscription);
        }
    }

    @Override
    public void onRequestTimeLine(@NonNull OnLineTimeLine timeLine) {
    }

    @Override
    public void onRequestBarrage(@NonNull OnlineBarrageInfo onlineBarrage) {
        // The server-supplied nextTime both schedules the displayed items and delays the next
        // request. Each response therefore starts the next poll.
        long nextTime = onlineBarrage.getNextTime();
        updateBarrages(onlineBarrage.getOnlineBarrageVMS(), nextTime);
        onlineNumberInfoView.setTitleText(String.format(ZenithLocale.DEFAULT.getLocale(), "%d人", onlineBarrage.getOnlineNum()));
        presenter.requestBarrage(nextTime);
    }

    @Override
    public void onRequestTeamMembers(@NonNull List<OnlineTeamMemberVM> members) {
        // While team mode is off, results are discarded and no follow-up request is made, so the
        // team poll chain ends here.
        if (teamModeOpened) {
            updateTeamMembers(members);
            teamLayout.setVisibility(VISIBLE);
            teamRecyclerView.setVisibility(VISIBLE);
            // Polls again after a 10000 delay until dismissInvite sets exited.
            if (!exited)
                presenter.requestTeamMembers(10000L);
        }
    }

    @Override
    public void onRequestTeamMemberCount(int count, int limit, long nextTime) {
        // Only the limit is shown, in parentheses; for example, a limit of 4 displays "(4)".
        teamMemberTv.setText("(" + limit + ")");
    }

    @Override
    public void onRequestNextTime(long nextTime) {
    }

    @Override
    public void onRequestSelfComments(List<OnlineSelfComment> comments) {
        commentView.setSelfCommentData(comments);
    }

    @Override
    public void onRequestUser(@NonNull User user) {
        updateUser(user);
        com.dalsaria.xlog.XLog.d(TAG, "user:" + user);
    }

    private void updateUser(@NonNull User user) {
        this.user = user;
        // The card count is written into the revive label; for example, a count of 3 ends the
        // label with 3.
        reviveInfoView.setTitleText(formatReviveCard(user.getCard()));
    }

    private String formatReviveCard(int card) {
        return String.format(ZenithLocale.DEFAULT.getLocale(), "复活卡%d", card);
    }

    public void updateBarrages(List<OnlineBarrageVM> vms, long nextTime) {
        barrageRecyclerView.scheduleItems(vms, nextTime);
    }

    public void updateTeamMembers(List<OnlineTeamMemberVM> teamMembers) {
        teamRecyclerView.scheduleItems(teamMembers, 0);
        // The height is 80 per member plus the top and bottom padding. For example, 3 members with
        // paddings of 10 and 10 give 240 + 20 = 260.
        teamRecyclerView.setGonHeight(teamMembers.size() * 80 + teamRecyclerView.getGonPaddingBottom() + teamRecyclerView.getGonPaddingTop());
    }

    @Override
    public void onAutoScrollEnd() {

    }

    public OnLineInfoViewListener getOnOnLineInfoViewListener() {
        return listener;
    }

    public void setOnOnLineInfoViewListener(OnLineInfoViewListener listener) {
        this.listener = listener;
    }

    public interface OnLineInfoViewListener {
        void onBarrageScrolled();

        void onInviteClicked();

        void onInviteHidden();
    }

    @Override
    public void onAutoScroll() {
        // Each barrage auto-scroll step is passed to the listener, if one is set.
        if (listener != null) {
            listener.onBarrageScrolled();
        }
    }

    @Override
    public void onCommentExpandChanged(boolean toggle) {
        // The invite reappears only after showInvite and before dismissInvite. Expanding the
        // comments (toggle true) hides it, and collapsing them shows it again.
        if (inviteTeamTv != null && inviteShown && !exited) {
            inviteTeamTv.setVisibility(toggle ? GONE : VISIBLE);
        }
    }

    @Override
    public boolean onCommentFocusUp() {
        if (inviteTeamTv != null && inviteTeamTv.isFocusable()) {
            inviteTeamTv.requestFocus();
        }
        // Returns true in every case, even when the invite button cannot take focus.
        return true;
    }

    @Override
    public void onSelfCommentClick(@NonNull OnlineSelfComment comment) {
        // With no user yet, no barrage can be built, so the click only opens or closes the comment
        // panel.
        if (user == null) {
            commentView.toggleExpand();
        } else {
            // Type 1 posts the user's invite code. Types 2 to 5 post a random phrase from the
            // comment, each with its own analytics event. Any other type does nothing.
            switch (comment.getType()) {
                case 1:
                    barrageRecyclerView.addItem(createBarrage(user.getInvitecode()));
                    AnalyticsAgent.getInstance().event("pl_yaoqingma")
                            .post();
                    break;
                case 2:
                    addRandomComment(comment);
                    AnalyticsAgent.getInstance().event("dz_zhuchiren")
                            .post();
                    break;
                case 3:
                    addRandomComment(comment);
                    AnalyticsAgent.getInstance().event("dz_timu")
                            .post();
                    break;
                case 4:
                    addRandomComment(comment);
                    AnalyticsAgent.getInstance().event("tc_timu")
                            .post();
                    break;
                case 5:
                    addRandomComment(comment);
                    AnalyticsAgent.getInstance().event("pl_suibian")
                            .post();
                    break;
                default:
                    break;
            }
        }
    }

    private void addRandomComment(@NonNull OnlineSelfComment comment) {
        List<String> comments = comment.getComments();
        if (!ListUtil.isEmpty(comments)) {
            // The index is picked in the range [0, size); for 3 phrases it is 0, 1 or 2. An empty
            // or null list adds nothing.
            OnlineBarrageVM barrage = createBarrage(comments.get(new Random().nextInt(comments.size())));
            barrageRecyclerView.addItem(barrage);
        }
    }

    @NonNull
    private OnlineBarrageVM createBarrage(String comments) {
        OnlineBarrageItem barrage = new OnlineBarrageItem();
        barrage.setNickname(user.getNickname());
        barrage.setContent(comments);
        OnlineBarrageVM vm = new OnlineBarrageVM(barrage);
        vm.setType(2);
        return vm;
    }

    @Override
    public void onClick(View v) {
        // Only the invite button has this listener, attached in showInvite, and clicks do nothing
        // without an OnLineInfoViewListener.
        if (v == inviteTeamTv && listener != null) {
            listener.onInviteClicked();
        }
    }

    /**
     * Runs only once. It grabs focus only when the comment panel is collapsed, so it never pulls
     * focus out of the expanded list.
     */
    public void showInvite() {
        if (!inviteShown) {
            inviteShown = true;
            inviteTeamTv.setVisibility(VISIBLE);
            inviteTeamTv.setFocusable(true);
            inviteTeamTv.setOnClickListener(this);
            if (!commentView.isExpanded()) {
                inviteTeamTv.requestFocus();
            }
        }
    }

    public void dismissInvite() {
        // The first call marks the view exited and requests the team list right away. That
        // response no longer schedules the 10000 repeat.
        if (!exited) {
            exited = true;
            presenter.requestTeamMembers(0);
        }
        // The listener hears onInviteHidden only when the button was actually visible, so repeated
        // calls don't notify again.
        if (inviteTeamTv.getVisibility() == VISIBLE) {
            inviteTeamTv.setVisibility(GONE);
            if (listener != null) {
                listener.onInviteHidden();
            }
        }
    }
}
