/*
 * Win screen that shows the player's cash award and a share button, or for a visitor also a sync
 * button and a WeChat login. The constructor inflates the layout, injects the presenter and binds
 * it. Each showTimeLine call then runs loadWin, which ends in showWin. showWin adds this view to
 * the parent only when the award is positive. It then schedules focus on the share button and a
 * timed display based on the flow's start and end times, corrected by the session time offset.
 * showVisitorState changes the layout and sets notLoggedIn, which changes what a share click does.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinewinview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.palaemon.util.DensityUtils;
import com.dalsaria.xlog.Logger2;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ButtonDrawables;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.control.view.XZenithView;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineTimeLine;
import com.dalsaria.zenith.library.ui.account.ZenithWechatLoginDialog;
import com.dalsaria.zenith.library.ui.online.ZenithOnLineSession;
import com.dalsaria.zenith.library.ui.online.view.onlinewinview.vm.ZenithOnLineWinVM;
import com.dalsaria.zenith.library.ui.online.view.question.BaseOnlineView;
import com.dalsaria.zenith.library.ui.share.ShareDialog;
import com.dalsaria.zenith.library.ui.visitor.VisitorSyncDialog;
import com.dalsaria.zenith.library.util.PriceFormatter;
import com.dalsaria.zenith.library.util.ResourceUtils;

import javax.inject.Inject;

/**
 * 二级界面分享 界面
 */
public class OnLineWinView extends BaseOnlineView implements View.OnClickListener, OnLineWinContract.OnLineWinViewContract {

    /**
     * 二级界面 主榜题
     */
    private XZenithTextView titleTv;

    /**
     * Filled by OnLineWinViewMembersInjector during the inject call in initViews; it is null until
     * then.
     */
    @Inject
    OnLineWinPresenterImpl presenter;

    /**
     * 二级界面  副榜题
     */
    public XZenithTextView subtitleTv;

    /**
     * 二级界面  队友奖金
     */
    public XZenithTextView fromFriendsTv;

    /**
     * Container that showWin adds this view to; the constructor does not attach the view itself.
     */
    private ViewGroup parentView;

    /**
     * Set to every non-null model before the award check, so clicks work even when the view was
     * not added.
     */
    private ZenithOnLineWinVM viewModel;

    /**
     * 未登录状态.
     */
    private boolean notLoggedIn;

    /**
     * 访客 注册按钮
     */
    private XZenithTextView visitorTv;

    /**
     * 分享 按钮
     */
    public XZenithTextView shareTv;

    private XZenithView bgView;

    public OnLineWinView(Context context, ViewGroup parentView) {
        super(context);
        this.parentView = parentView;
        initViews();
    }

    private XZenithRelativeLayout visitorMsgLayout;

    private void initViews() {
        inflate(getContext(), R.layout.zenith_view_online_win, this);
        // Injection must come before bind, since presenter is null until inject has run.
        getViewerComponent().inject(this);
        presenter.bind(this);
        titleTv = (XZenithTextView) findViewById(R.id.view_zenith_online_win_title_tv);
        bgView = (XZenithView) findViewById(R.id.view_zenith_online_win_bg_v);
        subtitleTv = (XZenithTextView) findViewById(R.id.view_zenith_online_win_subtitle_tv);
        fromFriendsTv = (XZenithTextView) findViewById(R.id.view_zenith_online_win_from_friends_tv);
        visitorTv = (XZenithTextView) findViewById(R.id.view_zenith_online_win_visitor_tv);
        visitorMsgLayout = (XZenithRelativeLayout) findViewById(R.id.view_zenith_online_win_visitor_msg_rl);
        shareTv = (XZenithTextView) findViewById(R.id.view_zenith_online_win_share_tv);
        shareTv.setOnClickListener(this);
        visitorTv.setOnClickListener(this);
        // With every direction pointing back at itself, D-pad focus stays on the share button;
        // showVisitorState later points its left side at visitorTv.
        shareTv.setFocusLeftView(shareTv);
        shareTv.setFocusUpView(shareTv);
        shareTv.setFocusRightView(shareTv);
        shareTv.setFocusDownView(shareTv);
        ViewCompat.setBackground(shareTv
                , ButtonDrawables.createOptionGradient(DensityUtils.scale(50)));
    }






    /**
     * 显示访客状态.
     */
    public void showVisitorState() {
        // onClick reads this flag and turns the share button into a WeChat login button.
        notLoggedIn = true;
        visitorTv.setVisibility(VISIBLE);
        visitorMsgLayout.setVisibility(VISIBLE);
        visitorTv.setFocusDownView(visitorTv);
        visitorTv.setFocusUpView(visitorTv);
        visitorTv.setFocusLeftView(visitorTv);
        // Resizes and moves the share button, and resizes the background, for the two-button
        // visitor layout.
        shareTv.setGonWidth(340);
        shareTv.setGonMarginLeft(440);
        bgView.setGonHeight(600);
        // Left and right now move between the visitor and share buttons; the other directions
        // still stay on each button.
        visitorTv.setFocusRightView(shareTv);
        shareTv.setFocusLeftView(visitorTv);
        shareTv.setText(ResourceUtils.getString(R.string.login_with_wechat));
        ViewCompat.setBackground(visitorTv
                , ButtonDrawables.createOptionGradient(DensityUtils.scale(50)));
    }

    @Override
    public void showTimeLine(@NonNull ZenithOnLineTimeLine timeLine) {
        // The time line is not read here; each update simply triggers a new load.
        presenter.loadWin();
    }


    @Override
    public void showWin(ZenithOnLineWinVM vm) {
        Logger2.debug("yl",getClass().getName()+"--------------onRequestWin: "+vm);
        // A null model is ignored completely, and viewModel keeps its previous value.
        if (vm != null) {
            this.viewModel = vm;
            ZenithUserGameStatus userGameStatus = vm.getModel().getUserGameStatus();
            float awards = userGameStatus.getAwards(0.00f);
            // An award of zero or less returns before any text is set or the view is added, so
            // nothing is shown.
            if (awards <= 0) {
                return;
            }
            String subtitleDesc = "你将分得 ￥" + PriceFormatter.formatPrice(awards) + " 元现金奖励";
            // The prefix "你将分得 ￥" has 6 characters and the suffix " 元现金奖励" has 6. For a price of
            // "12.50" the length is 17, so the colour covers 5 to 11 ("￥12.50") and the size span
            // covers 6 to 11 ("12.50").
            SpannableString spannableString = buildColoredText(subtitleDesc, 0xff8e45ff, 5, subtitleDesc.length() - 6);
            subtitleTv.setText(spannableString);
            fromFriendsTv.setText("其中分得队友奖金￥" + PriceFormatter.formatPrice(userGameStatus.getTeamAwards()) + "元");
            // The view is attached only after both texts are set.
            parentView.addView(this);

            Long timeNow = vm.getModel().getNowTime();
            Long timeBegin = vm.getModel().getFlowDuration().getTimeStart();
            Long timeEnd = vm.getModel().getFlowDuration().getTimeEnd();
            // If any time is missing the view stays shown, but no focus or display scheduling
            // is done.
            if (timeNow == null || timeBegin == null || timeEnd == null) {
                return;
            }
            // Delay in milliseconds until the flow starts, corrected by the session offset, e.g.
            // start 10000, now 8000 and offset 500 give 2500.
            long waitRemainTime = timeBegin - timeNow + ZenithOnLineSession.getInstance().getTimeOffset();
            if (waitRemainTime < 0) {
                // A start time already in the past gives a delay of 0, so focus is requested on
                // the next message loop pass.
                waitRemainTime = 0;
            }
            postDelayed(RequestFocusTask.create(this), waitRemainTime);
            // Passes the same delay together with the flow's length (end minus start).
            scheduleDisplay(waitRemainTime, timeEnd - timeBegin);
        }
    }


    /**
     * 请求焦点
     */
    void requestShareFocus() {
        // Called through RequestFocusTask once the delay posted by showWin has passed.
        shareTv.requestFocus();
    }

    /**
     * Colours [colorStartAt, colorEndAt) and enlarges [colorStartAt + 1, colorEndAt), so the first
     * coloured character keeps its normal size.
     */
    public SpannableString buildColoredText(String content, int color, int colorStartAt, int colorEndAt) {
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ForegroundColorSpan(color), colorStartAt, colorEndAt, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The size from ResourceUtils.adaptHeightCompact(60) goes to applyTextSize, which converts
        // it as an sp value.
        applyTextSize(getContext(), spannableString, ResourceUtils.adaptHeightCompact(60), colorStartAt + 1, colorEndAt);
        return spannableString;
    }

    public static void applyTextSize(Context context, SpannableString spannableString, int SizeDp, int colorStartAt, int colorEndAt) {
        Resources resources = null;
        // Without a context, system resources are used, so the display metrics are the device
        // defaults.
        if (context == null) {
            resources = Resources.getSystem();
        } else {
            resources = context.getResources();
        }
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Converts SizeDp as sp to pixels, rounding toward zero through the int cast; dip false
        // below makes AbsoluteSizeSpan treat the value as pixels.
        int spi = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, SizeDp, dm);
        spannableString.setSpan(new AbsoluteSizeSpan(spi, false), colorStartAt, colorEndAt, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }


    /**
     * The visitor button offers to keep the visitor's prize by syncing it to an account.
     */
    private void onVisitorClick() {
        VisitorSyncDialog.showDialog(getContext());
    }

    @Override
    public void onClick(View v) {
        // The visitor button works before any model arrives; the share button does nothing until
        // showWin has stored a model.
        if (v == visitorTv) {
            onVisitorClick();
        } else if (viewModel == null) {
            return;
        } else if (v == shareTv) {
            if (notLoggedIn) {
                ZenithWechatLoginDialog.show(getContext());
            } else {
                // findActivity returns null when no Activity is found in the context chain.
                ShareDialog.show(findActivity(getContext()), viewModel.getModel().getUser());
            }
        }

    }


    /**
     * Follows the chain of ContextWrapper base contexts until an Activity is found; returns null
     * if the chain ends without one.
     */
    private Activity findActivity(Context context) {
        Context context1 = context;
        while (context1 instanceof ContextWrapper) {
            if (context1 instanceof Activity) {
                return (Activity) context1;
            }
            context1 = ((ContextWrapper) context1).getBaseContext();
        }
        return null;
    }

}
