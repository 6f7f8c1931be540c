/*
 * Shows the user's life points, up to 5, on a rating bar, with a button into the red-packet screen
 * and a countdown to the next recovered point. setUser cancels any running timer and works out
 * from the stored hp time how many points have come back, one per RECOVER_INTERVAL seconds. It
 * writes those points to the user and starts a per-second countdown for the rest. The button sends
 * logged-out and visitor users to the WeChat login dialog and blocks users with no points left.
 */
package com.dalsaria.zenith.library.ui.dashboard.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.dalsaria.palaemon.util.DensityUtils;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ButtonDrawables;
import com.dalsaria.zenith.library.control.view.XZenithButton;
import com.dalsaria.zenith.library.control.view.XZenithRatingBarView;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.support.bridge.compat.CompatObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.zenith.library.ui.account.ZenithWechatLoginDialog;
import com.dalsaria.zenith.library.ui.match.redpacket.ZenithRedpacketActivity;
import com.dalsaria.zenith.library.util.DateUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class RedPacketView extends XZenithRelativeLayout implements View.OnClickListener {

    /**
     * Seconds needed to regain one life point, used both in the catch-up division and in the
     * per-tick countdown.
     */
    private static final int RECOVER_INTERVAL = 1200; // 20分钟

    private ZenithUser user = ZenithUser.USER_NOT_LOGIN;
    private Disposable countdownDisposable;
    private XZenithRatingBarView ratingBar;
    private XZenithTextView bloodTipText;

    public RedPacketView(Context context) {
        super(context);
        initView();
    }

    public RedPacketView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RedPacketView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.zenith_view_dashboard_red_packet, this);

        ratingBar = (XZenithRatingBarView) findViewById(R.id.zenith_view_dashboard_red_packet_blood_rbv);
        bloodTipText = (XZenithTextView) findViewById(R.id.zenith_view_dashboard_red_packet_blood_tip_tv);

        XZenithButton redPacketButton = (XZenithButton) findViewById(R.id.view_zenith_dashboard_red_packet_btn);

        ViewCompat.setBackground(redPacketButton, ButtonDrawables.createOptionGradient(DensityUtils.scale(50)));

        redPacketButton.setOnClickListener(this);
    }

    /**
     * The not-logged-in sentinel always shows a full bar. A real user below 5 starts recovery from
     * its hp time with loss = 5 - blood.
     */
    public void setUser(ZenithUser user) {
        disposeTimer();
        this.user = user;
        int blood = user.getBlood(0);
        setBloodText(blood);
        if (user == ZenithUser.USER_NOT_LOGIN) {
            setBloodText(5);
        } else if (blood < 5) {
            long hpTime = user.getHpTime(0L);
            startBloodRecovery(hpTime, 5 - blood);
        }
    }

    /**
     * Only a full bar writes the tip text; otherwise the tip keeps whatever startBloodRecovery or
     * the timer last set.
     */
    private void setBloodText(int blood) {
        ratingBar.setRating(blood);
        if (blood == 5) {
            bloodTipText.setText("生命值满满，赶紧加入争夺红包吧");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_zenith_dashboard_red_packet_btn) {
            if (user.isNotLogin() || user.isVisitor()) {
                ZenithWechatLoginDialog.show(getContext());
            } else {
                // Reads the current blood, which the recovery timer keeps raising, so a point
                // regained while this screen is open counts.
                if (user.getBlood(0) <= 0) {
                    Toast.makeText(getContext(), "您的生命值已用完，休息一会儿再来参与吧～", Toast.LENGTH_SHORT).show();
                } else {
                    ZenithRedpacketActivity.start(getContext());
                }
            }
        }
    }

    /**
     * bloodRecover is the millisecond time that recovery is measured from, and loss is the number
     * of points missing at that time. A zero time clears the tip and starts no timer.
     */
    private void startBloodRecovery(long bloodRecover, int loss) {
        if (bloodRecover == 0) {
            bloodTipText.setText("");
        } else {
            long nowTime = System.currentTimeMillis();
            // Example: blood 1 gives loss 4, and an hp time 1300 s ago gives useTimeSecond 1300.
            // Since 1300 / 1200 = 1 is below 4, the partial branch runs.
            long useTimeSecond = (nowTime - bloodRecover) / 1000;
            // 满血
            if (useTimeSecond / RECOVER_INTERVAL >= loss) {
                user.setBlood(5);
                setBloodText(5);
            }
            // 部分
            else {
                // Whole intervals already passed: 1 in the example, which raises blood from 1 to
                // 2.
                int blood = (int) (useTimeSecond / RECOVER_INTERVAL);
                user.setBlood(blood + user.getBlood(0));
                setBloodText(user.getBlood(0));

                // Seconds into the interval now running: 1300 % 1200 = 100 in the example.
                long mod = useTimeSecond % RECOVER_INTERVAL;

                // Emits elapsed seconds from mod up to (loss-blood)*RECOVER_INTERVAL-1. With the example
                // above, that is 3500 ticks, valued 100 to 3599.
                Observable.interval(0, 1, TimeUnit.SECONDS)
                        .take((loss - blood) * RECOVER_INTERVAL - mod)
                        // 从当前周期已过去的秒数接着计时
                        .map(aLong -> aLong + mod)
                        .compose(RxSchedulers.observableCountdownToMain())
                        .subscribe(new CompatObserver<Long>() {
                            @Override
                            public void onSubscribeCompat(Disposable d) {
                                countdownDisposable = d;
                            }

                            @Override
                            public void onNextCompat(Long aLong) {
                                if (bloodTipText != null) {
                                    // Seconds left in the current interval: 1200 - 100 = 1100 on
                                    // the first tick of the example, and 1200 again at the values
                                    // 1200 and 2400.
                                    long l = RECOVER_INTERVAL - aLong % RECOVER_INTERVAL;
                                    bloodTipText.setText(String.format("产生下一个生命值剩余时间: %s", DateUtils.formatDuration(l)));
                                    // Each full interval boundary after the start (1200 and 2400
                                    // in the example) adds one point, capped at 5. The stream's
                                    // last value is 3599, so the final interval ends in
                                    // onCompleteCompat, which shows a full bar.
                                    if (aLong / RECOVER_INTERVAL > 0 && aLong % RECOVER_INTERVAL == 0) {
                                        if (user.getBlood(0) + 1 > 5) {
                                            onCompleteCompat();
                                        } else {
                                            user.setBlood(user.getBlood(0) + 1);
                                            setBloodText(user.getBlood(0));
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onCompleteCompat() {
                                super.onCompleteCompat();
                                setBloodText(5);
                            }
                        });
            }
        }
    }

    /**
     * Also called inside setUser before a new recovery starts, so only one timer updates the user.
     */
    public void stopCountdown() {
        disposeTimer();
    }

    /**
     * The reference is cleared after disposing, so later calls skip straight past the check.
     */
    private void disposeTimer() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
    }
}
