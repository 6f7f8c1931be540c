/*
 * A three-option question panel. It inflates its layout into itself and looks up each option's
 * container, progress bar, image, number text and result image. It routes focus and click events
 * from the three options to the subclass's abstract hooks and sets up up and down key navigation
 * between them. A per-second countdown ring is driven by an Rx interval that only updates the view
 * while it is attached to a window, and stopCountdown ends that interval and the sound.
 */
package com.dalsaria.zenith.library.ui.online.view.question;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.sound.SoundEffectPlayer;
import com.dalsaria.zenith.library.control.view.XZenithImageView;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.control.view.ZenithCircleProgressBar;
import com.dalsaria.zenith.library.control.view.ZenithRoundColorProgressBar;
import com.dalsaria.zenith.library.provider.support.bridge.compat.CompatObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.zenith.library.util.ResourceUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public abstract class QuestionView extends BaseOnlineView implements View.OnFocusChangeListener, View.OnClickListener {
    /**
     * Holds only the latest startCountdown subscription; stopCountdown disposes it.
     */
    private Disposable countdownDisposable;
    protected ZenithRoundColorProgressBar stateProgress;
    protected XZenithRelativeLayout optionA, optionB, optionC;
    protected ZenithRoundColorProgressBar optionProgressA, optionProgressB, optionProgressC;
    protected XZenithImageView optionImageA, optionImageB, optionImageC;
    protected ZenithCircleProgressBar timeProgress;
    protected XZenithTextView optionNumA, optionNumB, optionNumC;
    protected XZenithImageView resultImageA, resultImageB, resultImageC;
    protected TextView questionText;

    public QuestionView(Context context) {
        super(context);
        // initViews runs in the only constructor, so every view field is set before a subclass
        // constructor body runs.
        initViews();
    }

    private void initViews() {
        // Inflating with this as the root adds the layout's children to this view, which is why
        // the findViewById calls below find them. A child of a different type than its cast makes
        // the constructor throw ClassCastException.
        inflate(getViewContext(), R.layout.zenith_view_online_question, this);
        optionA = (XZenithRelativeLayout) findViewById(R.id.view_zenith_online_question_rl_a);
        optionB = (XZenithRelativeLayout) findViewById(R.id.view_zenith_online_question_rl_b);
        optionC = (XZenithRelativeLayout) findViewById(R.id.view_zenith_online_question_rl_c);

        optionProgressA = (ZenithRoundColorProgressBar) findViewById(R.id.view_zenith_online_question_rpb_a);
        optionProgressB = (ZenithRoundColorProgressBar) findViewById(R.id.view_zenith_online_question_rpb_b);
        optionProgressC = (ZenithRoundColorProgressBar) findViewById(R.id.view_zenith_online_question_rpb_c);

        optionImageA = (XZenithImageView) findViewById(R.id.view_zenith_online_question_iv_a);
        optionImageB = (XZenithImageView) findViewById(R.id.view_zenith_online_question_iv_b);
        optionImageC = (XZenithImageView) findViewById(R.id.view_zenith_online_question_iv_c);

        optionNumA = (XZenithTextView) findViewById(R.id.view_zenith_online_question_num_tv_a);
        optionNumB = (XZenithTextView) findViewById(R.id.view_zenith_online_question_num_tv_b);
        optionNumC = (XZenithTextView) findViewById(R.id.view_zenith_online_question_num_tv_c);

        resultImageA = (XZenithImageView) findViewById(R.id.view_zenith_online_question_result_a_iv);
        resultImageB = (XZenithImageView) findViewById(R.id.view_zenith_online_question_result_b_iv);
        resultImageC = (XZenithImageView) findViewById(R.id.view_zenith_online_question_result_c_iv);

        stateProgress = (ZenithRoundColorProgressBar) findViewById(R.id.view_zenith_online_question_rpb_state);
        timeProgress = (ZenithCircleProgressBar) findViewById(R.id.view_zenith_online_question_time_cpb);
        questionText = (TextView) findViewById(R.id.view_zenith_online_question_question_tv);

        // Focus and click on all three options go to onOptionFocusChanged and onOptionClicked
        // through the handlers below.
        optionA.setOnFocusChangeListener(this);
        optionB.setOnFocusChangeListener(this);
        optionC.setOnFocusChangeListener(this);

        optionA.setOnClickListener(this);
        optionB.setOnClickListener(this);
        optionC.setOnClickListener(this);

        //方向键处理
        optionA.setFocusDownView(optionB);
        optionB.setFocusDownView(optionC);
        optionC.setFocusDownView(optionC);

        // Down moves A to B to C and stays on C; up moves C to B to A and stays on A. Left and
        // right point each option at itself, so horizontal keys keep focus where it is.
        optionA.setFocusUpView(optionA);
        optionB.setFocusUpView(optionA);
        optionC.setFocusUpView(optionB);

        optionA.setFocusRightView(optionA);
        optionB.setFocusRightView(optionB);
        optionC.setFocusRightView(optionC);

        optionA.setFocusLeftView(optionA);
        optionB.setFocusLeftView(optionB);
        optionC.setFocusLeftView(optionC);

        optionA.setFocusLeftView(optionA);
        optionA.setFocusRightView(optionA);

        optionB.setFocusLeftView(optionB);
        optionB.setFocusRightView(optionB);

        optionC.setFocusLeftView(optionC);
        optionC.setFocusRightView(optionC);
    }

    /*
    倒计时
     */
    public void startCountdown(final long answerTime, final long pullTime) {
        // Ticks start after answerTime / 1000 whole seconds, then come once a second, pullTime
        // times, and map to pullTime - o - 1. Example: with answerTime 2500 and pullTime 10, the
        // first tick comes at 2 seconds and shows 9, and the last comes at 11 seconds and shows 0.
        Observable.interval(answerTime / 1000, 1, TimeUnit.SECONDS)
                .take(pullTime)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long o) throws Exception {
                        return pullTime - o - 1;
                    }
                })
                .compose(RxSchedulers.main())
                .subscribe(new CompatObserver<Long>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        countdownDisposable = d;
                    }

                    @Override
                    public void onNextCompat(Long aLong) {
                        // Ticks still arrive while the view is detached but change nothing; the
                        // interval runs until it completes or stopCountdown disposes it.
                        if (attached) {
                            // The countdown sound starts once, on the tick that shows 3.
                            if (aLong == 3) {
                                SoundEffectPlayer.getInstance().playCountdown();
                            }
                            timeProgress.setVisibility(View.VISIBLE);
                            // The max is pullTime - 1, which equals the first value shown, and the
                            // progress is the remaining count, so the ring falls from max to 0.
                            timeProgress.setMax(pullTime - 1);
                            // Values 2, 1 and 0 use the count-down text color and higher values
                            // use the option start color. The same color is used for both the ring
                            // and the text.
                            int textColor = aLong < 3 ? R.color.online_question_count_down_text_color
                                    : R.color.online_question_option_start_color;
                            timeProgress.setCricleColor(ResourceUtils.getColor(textColor));
                            timeProgress.setCricleProgressColor(ResourceUtils.getColor(R.color.white));
                            timeProgress.setText(aLong + "");
                            timeProgress.setTextColor(ResourceUtils.getColor(textColor));
                            timeProgress.setProgress(aLong);
                        }
                    }

                    @Override
                    public void onCompleteCompat() {
                        super.onCompleteCompat();
                    }
                });
    }

    /**
     * Draws the same state as one countdown tick, for a caller that supplies the remaining count
     * itself. It plays no sound and does not check the attached flag.
     */
    public void updateCountdown(Long rowNum, long pullTime) {
        timeProgress.setVisibility(View.VISIBLE);
        timeProgress.setMax(pullTime - 1);
        int textColor = rowNum < 3 ? R.color.online_question_count_down_text_color
                : R.color.online_question_option_start_color;
        timeProgress.setCricleColor(ResourceUtils.getColor(textColor));
        timeProgress.setCricleProgressColor(ResourceUtils.getColor(R.color.white));
        timeProgress.setText(rowNum + "");
        timeProgress.setTextColor(ResourceUtils.getColor(textColor));
        timeProgress.setProgress(rowNum);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        onOptionFocusChanged(v, hasFocus);
    }

    @Override
    public void onClick(View v) {
        onOptionClicked(v);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Lets countdown ticks draw again once the view is on screen.
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    public abstract void onOptionFocusChanged(View v, boolean hasFocus);

    public abstract void onOptionClicked(View v);

    /**
     * False until onAttachedToWindow runs; read by each countdown tick.
     */
    private boolean attached;

    /**
     * Can be called before any countdown or more than once, because the subscription is only
     * disposed when present and still active. stopSound on the shared player is called on every
     * call.
     */
    public void stopCountdown() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        SoundEffectPlayer.getInstance().stopSound();
    }

}
