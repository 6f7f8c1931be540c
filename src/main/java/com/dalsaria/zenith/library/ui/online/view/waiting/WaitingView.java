/*
 * Shows the pre-game waiting screen: reward text, a start countdown, a share QR code and an
 * optional login section. Construction inflates the layout, injects and registers the presenter,
 * binds the child views and asks the presenter for the local user. The user's token goes into a
 * share URL, which the presenter turns into the bitmap that showQrCode displays. startCountdown
 * ticks once a second, and when the ticks run out it removes the view from its parent and then
 * notifies the listener. The one countdown subscription is held in a field, so a restart or
 * detaching from the window disposes it.
 */
package com.dalsaria.zenith.library.ui.online.view.waiting;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.palaemon.util.DensityUtils;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ButtonDrawables;
import com.dalsaria.zenith.library.control.view.AutoDismissView;
import com.dalsaria.zenith.library.control.view.XZenithImageView;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.api.HostConfig;
import com.dalsaria.zenith.library.provider.support.bridge.compat.CompatObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.zenith.library.ui.account.ZenithMobileLoginActivity;
import com.dalsaria.zenith.library.ui.account.ZenithWechatLoginDialog;
import com.dalsaria.zenith.library.util.DateUtils;
import com.dalsaria.zenith.library.util.ResourceUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 游戏开始前的状态view
 */
public class WaitingView extends AutoDismissView implements WaitingContract.WaitingViewContract {

    /**
     * Set by getViewerComponent().inject(this) in initViews. The field is package-private so the
     * members injector can assign it.
     */
    @Inject
    WaitingPresenter presenter;

    private XZenithTextView winnerMoneyText;//奖金额度
    private XZenithTextView timeStopText;//比赛开始定时器
    private XZenithImageView qrImage;//二维码
    private XZenithTextView phoneShareText;//手机分享文字
    private XZenithTextView closeText;//关闭按钮
    private XZenithRelativeLayout shareLayout;//分享部分布局
    private XZenithRelativeLayout loginLayout;//登陆或注册部分布局
    private XZenithTextView loginText;//快速登录或注册

    /**
     * May be null. The countdown's onComplete checks it before calling it.
     */
    private WaitingListener listener;//回调监听器

    public void setOnLineWaitingViewListener(WaitingListener listener) {
        this.listener = listener;
    }

    public WaitingView(Context context) {
        super(context);
        // Every constructor ends in initViews, so the child fields are bound whichever constructor
        // is used.
        initViews();
    }

    public WaitingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WaitingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // The layout is inflated first so the findViewById calls below find the children.
        // Injection comes before addLifecycleView, which is called on the injected presenter.
        inflate(getContext(), R.layout.zenith_view_online_waiting, this);
        getViewerComponent().inject(this);
        presenter.addLifecycleView(this);

        winnerMoneyText = (XZenithTextView) findViewById(R.id.view_zenith_online_waiting_winner_money_tv);
        timeStopText = (XZenithTextView) findViewById(R.id.view_zenith_online_waiting_timestop_tv);
        qrImage = (XZenithImageView) findViewById(R.id.view_zenith_online_waiting_share_qr_code_iv);
        phoneShareText = (XZenithTextView) findViewById(R.id.view_zenith_online_waiting_phone_share_tv);
        closeText = (XZenithTextView) findViewById(R.id.view_zenith_online_waiting_close_tv);
        shareLayout = (XZenithRelativeLayout) findViewById(R.id.view_zenith_online_waiting_share_rl);
        loginLayout = (XZenithRelativeLayout) findViewById(R.id.view_zenith_online_waiting_login_rl);
        loginText = (XZenithTextView) findViewById(R.id.view_zenith_online_waiting_login_tv);

        // 下划线
        phoneShareText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // This view handles the click itself, and onClick opens mobile login with the share URL.
        phoneShareText.setOnClickListener(this);

        // Starts the chain that ends in showQrCode, with the loaded user's token shaping the share
        // URL.
        presenter.loadUser();
    }

    public void setQrVisiable(boolean visiable) {//控制二维码是否显示
        shareLayout.setVisibility(visiable ? VISIBLE : GONE);
    }

    /**
     * Passing false only hides the section. Passing true also moves focus to the login text,
     * restyles it and sets this view as its click listener, and it does so on every such call.
     */
    public void setLoginVisiable(boolean visiable) {//控制登陆部分是否显示
        loginLayout.setVisibility(visiable ? VISIBLE : GONE);

        //有普通登录或游客账号登陆部分出现才把焦点给loginText
        if (visiable) {
            loginText.requestFocus();
            ResourceUtils.setBackground(loginText, ButtonDrawables.createGradient(DensityUtils.scale(50),
                    R.color.online_barrage_comment_start_color,
                    R.color.online_barrage_comment_end_color,
                    R.color.online_barrage_comment_bg));
            loginText.setOnClickListener(this);
        }

    }

    /**
     * Returns false without requesting focus unless this view is attached, visible and has a
     * visible login text. Otherwise it returns the result of requestFocus.
     */
    public boolean requestLoginFocus() {
        if (getParent() != null && getVisibility() == VISIBLE && loginText.getVisibility() == VISIBLE) {
            return loginText.requestFocus();
        } else {
            return false;
        }
    }

    /**
     * With true, the close text becomes focusable and visible, is set as its own focus target in
     * all four directions, and takes focus. With false, nothing changes.
     */
    public void setHasCloseBtn(boolean hasCloseBtn) {//是否有分享层的关闭按钮

        if (hasCloseBtn) {
            closeText.setFocusable(true);
            closeText.setVisibility(VISIBLE);
            closeText.setFocusLeftView(closeText);
            closeText.setFocusUpView(closeText);
            closeText.setFocusRightView(closeText);
            closeText.setFocusDownView(closeText);
            closeText.requestFocus();
            // Clicking close removes this view from its parent through ShareClickListener.
            closeText.setOnClickListener(ShareClickListener.create(this));

            ResourceUtils.setBackground(closeText, ButtonDrawables.createOptionGradient(DensityUtils.scale(50)));
        }
    }

    /**
     * The view argument is unused. Removal happens only while a parent exists, so repeated calls
     * do nothing.
     */
    void removeFromParent(View v) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /**
     * Passing false hides the reward and countdown texts and gives the share layout
     * setGonMarginTop(180). Passing true does not bring them back.
     */
    public void setHasTitle(boolean hasTitle) {
        if (!hasTitle) {
            winnerMoneyText.setVisibility(GONE);
            timeStopText.setVisibility(GONE);
            shareLayout.setGonMarginTop(180);
        }
    }

    public void setGameReward(String rewardText) {//设置奖金提示
        // rewardText is the argument filled into the format string from resources.
        winnerMoneyText.setText(String.format(ResourceUtils.getString(R.string.online_waiting_game_reward_format), rewardText));
    }

    /**
     * Holds the current countdown subscription, which is replaced on each start and disposed on a
     * restart or on detach.
     */
    private Disposable disposable;

    public void startCountdown(final long startSeconds, final long nowSeconds) {//定时器
        // Cancels a running countdown so that two timers never write the countdown text at once.
        if (disposable != null) {
            disposable.dispose();
        }
        // The first tick fires at once, and take limits the count. Example: start 100 and now 95
        // give 5 ticks. If now is not before start, take(0) completes at once, which removes the
        // view and calls the listener straight away.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(Math.max(0, startSeconds - nowSeconds))
                .map(CountdownFunction.create(startSeconds))
                .compose(RxSchedulers.main())
                .subscribe(new CompatObserver<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept in this view's field, not through the presenter, so startCountdown
                        // and onDetachedFromWindow can dispose it.
                        WaitingView.this.disposable = d;
                    }

                    @Override
                    public void onNext(Long seconds) {
                        timeStopText.setText(DateUtils.formatDuration(seconds));
                    }

                    @Override
                    public void onComplete() {
                        // The view removes itself first and only then notifies the listener, so
                        // the listener sees it already detached.
                        super.onComplete();
                        if (WaitingView.this.getParent() != null) {
                            ((ViewGroup) WaitingView.this.getParent()).removeView(WaitingView.this);
                        }
                        if (listener != null) {
                            listener.onCountdownFinished();
                        }
                    }
                });
    }

    /**
     * 当前用户信息
     * 生成带token的分享链接并请求对应二维码
     */
    @Override
    public void showUser(ZenithUser user) {

        // appendQueryParameter encodes the user's token and adds it as the token parameter on the
        // share path.
        Uri.Builder builder = Uri.parse(HostConfig.withHttpBase("/user/shareteam/")).buildUpon();
        builder.appendQueryParameter("token", user.getToken());
        // Stored so that a phone-share click can pass the same URL to mobile login.
        shareUrl = builder.build().toString();
        presenter.requestLogin(shareUrl);
    }

    private String shareUrl;

    /**
     * 展示二维码
     */
    @Override
    public void showQrCode(Bitmap bitmap) {
        // A null bitmap clears the image, and the size is logged only when a bitmap is present.
        qrImage.setImageBitmap(bitmap);
        if (bitmap != null) {
            Log.d("ZenithOnLineWaitingView", "bitmap.getWidth():" + bitmap.getWidth() + "bitmap.getHeight():" + bitmap.getHeight());
        }
    }


    @Override
    public void onClick(View v) {
        //手机分享跳转手机登录界面
        boolean isShareClick = (v.getId() == R.id.view_zenith_online_waiting_phone_share_tv) & (shareLayout != null);
        // Both sides of the & are evaluated. shareLayout is non-null once initViews has run.
        if (isShareClick) {
            // Passes 1 and the share URL built by showUser to the mobile login screen.
            ZenithMobileLoginActivity.start(getContext(), 1, shareUrl);
        } else if (v == loginText) {//快速登录或注册弹框
            // A click on the login text opens the login dialog.
            ZenithWechatLoginDialog.show(getContext());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the countdown when the view leaves the window, whether it removed itself or its
        // parent was removed.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    //监听器
    public interface WaitingListener {
        /**
         * Called when the countdown completes, after this view has removed itself from its parent.
         */
        void onCountdownFinished();//倒计时倒完
    }
}
