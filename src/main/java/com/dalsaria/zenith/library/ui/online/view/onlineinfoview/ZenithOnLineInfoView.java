/*
 * Shows the online screen's side panel: a scrolling barrage list, online count and revive card
 * badges, a team member list, the user's preset comments and an invite-to-team button. On
 * construction it inflates the layout, injects and attaches the presenter, then starts the
 * barrage, comment, user and team loads and subscribes to user switch events. Presenter results
 * come back through the ContractView methods; each barrage result triggers the next barrage
 * request, and team results keep triggering new requests until a team is joined. Picking a preset
 * comment adds a local barrage and posts an event, and the host is notified through
 * OnLineInfoViewListener.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.dalsaria.palaemon.util.DensityUtils;
import com.dalsaria.xlog.Logger2;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.application.configuration.locale.AppConfig;
import com.dalsaria.zenith.library.control.glide.ButtonDrawables;
import com.dalsaria.zenith.library.control.view.XZenithImageView;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.control.view.XZenithView;
import com.dalsaria.zenith.library.control.view.ZenithAutoScrollRecyclerView;
import com.dalsaria.zenith.library.provider.bll.event.UserSwitchResult;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.OnlineBarrageItem;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineTimeLine;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineBarrageInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineSelfComment;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.zenith.library.provider.support.rxbus.EventBus;
import com.dalsaria.zenith.library.provider.support.rxbus.EventBus2;
import com.dalsaria.zenith.library.provider.util.collection.CollectionUtils;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage.ZenithBarrageRecyclerview;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage.vm.ZenithOnlineBarrageVM;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.comment.ZenithOnlineCommentView;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.lefttopinfo.ZenithLeftInfoView;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.team.ZenithTeamRecyclerViewZenith;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.team.vm.ZenithOnlineTeamMemberVM;
import com.dalsaria.zenith.library.ui.online.view.question.BaseOnlineView;
import com.dalsaria.zenith.library.util.ResourceUtils;

import java.util.List;
import java.util.Random;

import javax.inject.Inject;

public class ZenithOnLineInfoView extends BaseOnlineView implements View.OnClickListener, ZenithAutoScrollRecyclerView.AutoScrollListener, OnLineInfoContract.ContractView, ZenithOnlineCommentView.OnCommentViewListener {

    public static final String TAG = ZenithOnLineInfoView.class.getSimpleName();

    @Inject
    OnLineInfoPresenter presenter;

    private XZenithTextView reviveText;
    private XZenithTextView onlineNumText;
    private XZenithImageView qrcodeImage;
    private ZenithBarrageRecyclerview barrageList;
    private ZenithTeamRecyclerViewZenith teamList;
    private ZenithOnlineCommentView commentView;
    private XZenithTextView shareText;

    private ZenithLeftInfoView reviveInfo;
    private ZenithLeftInfoView onlineNumberInfo;
    private XZenithTextView teamCountText;
    private XZenithRelativeLayout teamLayout;
    private OnLineInfoViewListener listener;
    private ZenithUser user;
    /**
     * Kept so the UserSwitchResult subscription can be removed from the event bus when the view
     * leaves the window.
     */
    private EventBus2<UserSwitchResult> eventSubscription;
    /**
     * Set only by hideInviteTeam and never cleared in this class. While it is false, each shown
     * team result requests the list again, and the invite button follows the comment panel's
     * expansion.
     */
    private boolean teamJoined;
    /**
     * Makes showInviteTeam run its setup only once.
     */
    private boolean inviteShown;
    private XZenithRelativeLayout inviteLayout;
    private ZenithGameInfo gameInfo;
    /**
     * Team member results that arrive while this is false are dropped without being shown.
     */
    private boolean teamModeOpened;
    private XZenithTextView inviteText;
    private XZenithImageView inviteImage;
    /**
     * Limits the used-card toast and pulse to one showing per view.
     */
    private boolean reviveCardUsed;

    @Override
    public void showTimeLine(@NonNull ZenithOnLineTimeLine timeLine) {

    }

    /**
     * Every constructor runs initViews before initData, because initData calls the presenter that
     * initViews injects.
     */
    public ZenithOnLineInfoView(Context context) {
        super(context);

        initViews();
        initData();
    }

    public ZenithOnLineInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        initData();
    }

    public ZenithOnLineInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        initData();
    }

    private void initViews() {
        inflate(getContext2(), R.layout.zenith_view_online_info, this);
        // Injection must come before attachTo, since it is what fills the presenter field.
        getViewerComponent().inject(this);
        presenter.attachTo(this);

        reviveText = findViewById(R.id.view_zenith_online_info_revive_tv);
        onlineNumText = findViewById(R.id.view_zenith_online_info_onlinenum_tv);
        qrcodeImage = findViewById(R.id.view_zenith_online_info_qrcode_iv);

        teamLayout = findViewById(R.id.view_zenith_online_info_team_rl);
        teamCountText = findViewById(R.id.view_zenith_online_info_team_member_tv);

        reviveInfo = findViewById(R.id.view_zenith_online_info_realive_liv);
        onlineNumberInfo = findViewById(R.id.view_zenith_online_info_online_number_liv);
        inviteLayout = findViewById(R.id.view_zenith_online_info_invite_team_rl);
        inviteImage = findViewById(R.id.view_zenith_online_info_invite_team_iv);
        inviteText = findViewById(R.id.view_zenith_online_info_invite_team_tv);
        inviteLayout.setFocusUpView(inviteLayout);
        ResourceUtils.setBackground(inviteLayout, ButtonDrawables.createGradient(DensityUtils.scale(50), R.color.online_barrage_comment_start_color, R.color.online_barrage_comment_end_color, R.color.online_barrage_comment_bg));

        reviveInfo.setTitleBg(R.color.online_barrage_realive_circle_bg);
        reviveInfo.setTitleIcon(R.drawable.icon_heart);
        // Until the local user loads, the badge shows a card count of 0.
        reviveInfo.setTitleText(formatReviveCard(0));
        onlineNumberInfo.setTitleBg(R.color.online_barrage_number_bg);
        onlineNumberInfo.setTitleIcon(R.drawable.icon_users);
        onlineNumberInfo.setTitleText("0人");

        barrageList = findViewById(R.id.view_zenith_online_info_asrv);
        XZenithView barrageBg = findViewById(R.id.view_zenith_online_info_barrage_bg);
        ResourceUtils.setBackground(barrageBg, ResourceUtils.getDrawable(R.drawable.shape_bg_barrage));
        barrageList.setOnAutoScrollListener(this);
        teamList = findViewById(R.id.view_zenith_online_info_trv);
        // The team list does not auto scroll; only the barrage list reports auto scroll events to
        // this view.
        teamList.setAutoScrollDisable(true);
        commentView = findViewById(R.id.view_zenith_online_info_comment_ocv);
        commentView.setOnOnlineCommentViewListener(this);
        startCommentScroll();
        shareText = findViewById(R.id.view_zenith_online_info_share_tv);
    }

    public void startCommentScroll() {
        commentView.requestDefaultFocus();
    }

    public void setTeamModeOpened(boolean teamModeOpened) {
        this.teamModeOpened = teamModeOpened;
    }

    private void initData() {
        // Starts the barrage loop with time 0 and the team request with timestamp 0. Later
        // requests come from showBarrageInfo, showTeamMemberList, addLifecycleView and
        // hideInviteTeam.
        presenter.loadBarrages(0);
        presenter.loadSelfComments();
        presenter.loadUser();
        presenter.loadTeamMembers(0);
        subscribeEvents();
    }

    private void subscribeEvents() {
        eventSubscription = EventBus.getInstance().subscribe(UserSwitchResult.class);
        // Events are delivered on the main thread because the handler updates views and shows a
        // toast.
        eventSubscription.observeOn(RxSchedulers.mainThread()).subscribe(eventSubscription.new EventSubscriber<UserSwitchResult>() {
            @Override
            public void onEvent(UserSwitchResult b1) {
                addLifecycleView(b1);
            }
        });
    }

    private void addLifecycleView(UserSwitchResult b1) {
        // succeeded is a Boolean, so a null value counts as not succeeded.
        if (b1.succeeded != null && b1.succeeded) {
            if (!reviveCardUsed) {
                reviveCardUsed = true;
                reviveInfo.pulse();
                Toast.makeText(getContext(), "您已使用复活卡", Toast.LENGTH_SHORT).show();
            }
        }

        // The user is updated whether or not the switch succeeded, and a joined team is then
        // reloaded from timestamp 0.
        updateUser(b1.user);
        if (teamJoined) {
            presenter.loadTeamMembers(0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cleanup runs on detach, while subscribeEvents runs only from the constructors, so a view
        // that is attached again has no event subscription.
        presenter.onDestroy();
        if (eventSubscription != null) {
            EventBus.getInstance().unsubscribe(UserSwitchResult.class, eventSubscription);
        }
    }

    @Override
    public void showBarrageInfo(@NonNull ZenithOnlineBarrageInfo response) {
        // Each result appends its barrages, updates the online count (1234 gives "1234人") and at
        // once requests the next batch with the returned nextTime, which keeps a continuous load
        // loop going.
        long nextTime = response.getNextTime();
        showBarrages(response.getOnlineBarrageVMS(), nextTime);
        onlineNumberInfo.setTitleText(String.format(AppConfig.LOCALE.getLocale(), "%d人", response.getOnlineNum()));
        presenter.loadBarrages(nextTime);
    }

    @Override
    public void showTeamMemberList(@NonNull List<ZenithOnlineTeamMemberVM> teamInfo) {
        // Results are shown only once team mode is opened. Until a team is joined, each shown
        // result requests the list again with 10000, so the list keeps refreshing.
        if (teamModeOpened) {
            showTeamMembers(teamInfo);
            teamLayout.setVisibility(VISIBLE);
            teamList.setVisibility(VISIBLE);
            if (!teamJoined) {
                presenter.loadTeamMembers(10000);
            }
        }
    }

    @Override
    public void showTeamCount(int pageSize, int index, long timestamp) {
        // Only the index is shown: index 7 gives "(7)". pageSize and timestamp are not used.
        teamCountText.setText("(" + index + ")");
    }

    @Override
    public void showNowTime(long nowTime) {

    }

    @Override
    public void showSelfComments(List<ZenithOnlineSelfComment> comments) {
        commentView.setSelfCommentData(comments);
    }

    @Override
    public void showUser(@NonNull ZenithUser user) {
        updateUser(user);
        Logger2.debug(TAG, "user:" + user);
    }

    private void updateUser(@NonNull ZenithUser user) {
        this.user = user;
        // Keeps the user for building local barrages and refreshes the revive badge; 3 cards give
        // "复活卡3".
        reviveInfo.setTitleText(formatReviveCard(user.getCard()));
    }

    private String formatReviveCard(int card) {
        return String.format(AppConfig.LOCALE.getLocale(), "复活卡%d", card);
    }

    public void showBarrages(List<ZenithOnlineBarrageVM> items, long timestamp) {
        barrageList.addItems(items, timestamp);
    }

    public void showTeamMembers(List<ZenithOnlineTeamMemberVM> items) {
        teamList.addItems(items, 0);
        // The height grows by 80 per member plus the list's top and bottom padding; 3 members with
        // paddings of 10 and 10 give 260.
        teamList.setGonHeight(items.size() * 80 + teamList.getGonPaddingBottom() + teamList.getGonPaddingTop());
    }

    @Override
    public void onAutoScroll() {

    }

    public OnLineInfoViewListener getOnOnLineInfoViewListener() {
        return listener;
    }

    public void setOnOnLineInfoViewListener(OnLineInfoViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBackClick() {
        if (listener != null) {
            listener.onCommentRequested();
        }
    }

    @Override
    public void onExpandChanged(boolean expanded) {
        // Acts only after the invite button has been shown and while no team is joined: the button
        // hides when the comment panel expands and returns when it collapses.
        if (inviteLayout != null && inviteShown && !teamJoined) {
            inviteLayout.setVisibility(expanded ? GONE : VISIBLE);
        }
    }

    @Override
    public boolean shouldInterceptKey() {
        // Focus moves to the invite button only when the listener did not handle focus and the
        // button is focusable. The method returns true in every case.
        boolean handled = listener != null && listener.isFocusHandled();
        if (!handled && inviteLayout != null && inviteLayout.isFocusable()) {
            inviteLayout.requestFocus();
        }
        return true;
    }

    @Override
    public void onSelfCommentSelected(@NonNull ZenithOnlineSelfComment comment) {
        // Without a loaded user a barrage has no nickname, so the selection only toggles the
        // comment panel.
        if (user == null) {
            commentView.toggleExpanded();
        } else {
            // Type 1 sends the user's invite code as the barrage text, and types 2 to 5 pick one
            // of the comment's preset texts. Each type posts its own event name, and any other
            // type does nothing.
            switch (comment.getType()) {
                case 1:
                    barrageList.addItem(createBarrage(user.getInvitecode()));
                    presenter.postEvent("play_comment1");
                    break;
                case 2:
                    addCommentBarrage(comment);
                    presenter.postEvent("play_comment2");
                    break;
                case 3:
                    addCommentBarrage(comment);
                    presenter.postEvent("play_comment3");
                    break;
                case 4:
                    addCommentBarrage(comment);
                    presenter.postEvent("play_comment4");
                    break;
                case 5:
                    addCommentBarrage(comment);
                    presenter.postEvent("play_comment5");
                    break;
            }
        }
    }

    private void addCommentBarrage(@NonNull ZenithOnlineSelfComment comment) {
        List<String> cl = comment.getComments();
        if (!CollectionUtils.isEmpty(cl)) {
            // Picks one preset text at random: with 3 texts the index is 0, 1 or 2. When the list
            // is empty, nothing is added.
            ZenithOnlineBarrageVM item = createBarrage(cl.get(new Random().nextInt(cl.size())));
            barrageList.addItem(item);
        }
    }

    @NonNull private ZenithOnlineBarrageVM createBarrage(String comment) {
        OnlineBarrageItem item = new OnlineBarrageItem();
        // user is non-null here because both callers run only in the branch where it was checked.
        item.setNickname(user.getNickname());
        item.setSpeakContent(comment);
        ZenithOnlineBarrageVM vm = new ZenithOnlineBarrageVM(item);
        // Type 2 separates locally written barrages from the type 1 barrages that were fetched.
        vm.setType(2);
        return vm;
    }

    @Override
    public void onClick(View view) {
        // Only showInviteTeam registers this listener, on the invite button, and the call also
        // needs a listener to be set.
        if (view == inviteLayout && listener != null) {
            listener.onInviteTeamClicked();
        }
    }

    public interface OnLineInfoViewListener {
        void onCommentRequested();

        void onInviteTeamClicked();

        boolean isFocusHandled();

        void onInviteTeamHidden();
    }

    public void showInviteTeam(boolean isLogin) {
        // Runs only once; later calls do nothing, even after hideInviteTeam has hidden the button.
        if (!inviteShown) {
            inviteShown = true;
            inviteLayout.setVisibility(VISIBLE);
            // When isLogin is true the login-to-invite text shows with its image; when false the
            // plain invite text shows without the image.
            if (isLogin) {
                inviteText.setText(ResourceUtils.getString(R.string.login_to_invite_team));
                inviteImage.setVisibility(VISIBLE);
            } else {
                inviteText.setText(ResourceUtils.getString(R.string.invite_join_team));
                inviteImage.setVisibility(GONE);
            }
            inviteLayout.setFocusable(true);
            inviteLayout.setOnClickListener(this);
            // Focus is taken only while the comment panel is collapsed, so an expanded panel keeps
            // its focus.
            if (!commentView.isExpanded()) {
                inviteLayout.requestFocus();
            }
        }
    }

    public void hideInviteTeam() {
        // The first call marks the team as joined and reloads members from 0, which also ends the
        // repeated requests in showTeamMemberList.
        if (!teamJoined) {
            teamJoined = true;
            presenter.loadTeamMembers(0);
        }
        // The listener is told about hiding only when the button was visible.
        if (inviteLayout.getVisibility() == VISIBLE) {
            inviteLayout.setVisibility(GONE);
            if (listener != null) {
                listener.onInviteTeamHidden();
            }
        }
    }


}
