/*
 * Shows one quiz question with three answer options and a circular seconds countdown, and reports
 * the player's answer to the inherited scoreMachine. bindQuestion fills the title, a colored
 * "n/total" counter and the option texts from the view model. show(duration) starts an Rx
 * one-second interval that records the elapsed second in answerTime and redraws the progress ring.
 * The first click on an option stores its index in the view model and scores it against the
 * model's answer. If time runs out with nothing selected, onAnswerTimeout scores a miss instead.
 */
package com.dalsaria.zenith.library.ui.match.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalsaria.palaemon.util.DensityUtils;
import com.dalsaria.xlog.Logger;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ButtonDrawables;
import com.dalsaria.zenith.library.control.sound.SoundEffectPlayer;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.control.view.ZenithCircleProgressBar;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.match.ZenithRedpacketQuestion;
import com.dalsaria.zenith.library.provider.support.bridge.compat.CompatObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.zenith.library.ui.match.redpacket.vm.ZenithRedpacketQuestionVM;
import com.dalsaria.zenith.library.util.ResourceUtils;
import com.dalsaria.zenith.library.util.StyleTextUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class ZenithMatchQuestionView extends ZenithMatchBaseView implements View.OnClickListener, View.OnFocusChangeListener {

    public static final String TAG = ZenithMatchQuestionView.class.getSimpleName();
    private XZenithTextView titleTextView;
    private ZenithCircleProgressBar countdownProgressBar;
    private XZenithTextView questionNumTextView;
    private ZenithMatchQuestionItemView optionViewA;
    private ZenithMatchQuestionItemView optionViewB;
    private ZenithMatchQuestionItemView optionViewC;
    private ZenithRedpacketQuestionVM questionVM;
    /**
     * Set in onSubscribeCompat so the countdown can be disposed when the view leaves the window;
     * it is still null if startCountdown never ran.
     */
    private Disposable countdownDisposable;

    public ZenithMatchQuestionView(Context context, RelativeLayout rootView) {
        super(context, rootView);
        initView();
    }

    public ZenithMatchQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ZenithMatchQuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.zenith_match_question_view, this);
        titleTextView = (XZenithTextView) findViewById(R.id.view_zenith_match_question_question_tv);
        countdownProgressBar = (ZenithCircleProgressBar) findViewById(R.id.view_zenith_match_question_time_cpb);
        questionNumTextView = (XZenithTextView) findViewById(R.id.view_zenith_match_question_question_num_tv);
        optionViewA = (ZenithMatchQuestionItemView) findViewById(R.id.view_zenith_match_question_answer_a_zmqiv);
        optionViewB = (ZenithMatchQuestionItemView) findViewById(R.id.view_zenith_match_question_answer_b_zmqiv);
        optionViewC = (ZenithMatchQuestionItemView) findViewById(R.id.view_zenith_match_question_answer_c_zmqiv);


        // Each option gets its own drawable instance from createOptionGradient, sized with a 50dp
        // argument.
        ViewCompat.setBackground(optionViewA, ButtonDrawables.createOptionGradient(DensityUtils.dp(50)));
        ViewCompat.setBackground(optionViewB, ButtonDrawables.createOptionGradient(DensityUtils.dp(50)));
        ViewCompat.setBackground(optionViewC, ButtonDrawables.createOptionGradient(DensityUtils.dp(50)));

        // Option A starts focused and highlighted for key navigation; in touch mode the highlight
        // is removed again, so only key-driven focus shows it.
        optionViewA.requestFocus();
        optionViewA.setTextSelected(true);
        if (isInTouchMode()) {
            optionViewA.setTextSelected(false);
        }

        optionViewA.setOnClickListener(this);
        optionViewB.setOnClickListener(this);
        optionViewC.setOnClickListener(this);
        optionViewA.setOnFocusChangeListener(this);
        optionViewB.setOnFocusChangeListener(this);
        optionViewC.setOnFocusChangeListener(this);
        // These links keep focus inside the A-B-C column: each option names itself as its left and
        // right neighbour, A is its own up and C is its own down, so only up and down move between
        // options.
        optionViewA.setFocusDownView(optionViewB);
        optionViewA.setFocusUpView(optionViewA);
        optionViewA.setFocusRightView(optionViewA);
        optionViewA.setFocusLeftView(optionViewA);
        optionViewB.setFocusDownView(optionViewC);
        optionViewB.setFocusUpView(optionViewA);
        optionViewB.setFocusRightView(optionViewB);
        optionViewB.setFocusLeftView(optionViewB);
        optionViewC.setFocusDownView(optionViewC);
        optionViewC.setFocusUpView(optionViewB);
        optionViewC.setFocusRightView(optionViewC);
        optionViewC.setFocusLeftView(optionViewC);
    }


    @Override
    public void show(long duration) {
        // The duration is in milliseconds and the countdown runs in whole seconds, so integer
        // division drops any remainder: 10500 ms gives a 10-second countdown.
        super.show(duration);
        startCountdown(duration / 1000);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Focus is requested again 200 ms after attaching, because the request made during
        // initView happens before the view is on screen.
        postDelayed( this::requestFirstFocus, 200);
    }

    void requestFirstFocus() {
        if (optionViewA != null) {
            optionViewA.requestFocus();
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the interval when the view leaves the window, so later ticks no longer update the
        // progress bar or play the countdown sound.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    @Override
    public void bindQuestion(@NonNull ZenithRedpacketQuestionVM questionVM) {
        this.questionVM = questionVM;
        ZenithRedpacketQuestion model = questionVM.getModel();
        titleTextView.setText(questionVM.getFormatTitle());
        // The counter is 1-based and only its first part is colored: index 0 of 5 questions gives
        // "1/5" with just the "1" colored, because the span runs to curNumm.length().
        String curNumm = String.valueOf(questionVM.getQuestionIndex() + 1);
        String text = curNumm + "/" + questionVM.getQuestionNum();
        SpannableString spannableString = StyleTextUtils.spanColor(text, 0, curNumm.length(), ResourceUtils.getColor(R.color.zenith_cur_question_index));
        questionNumTextView.setText(spannableString);
        String[] options = model.getOptions();
        // Options are filled only when at least three exist; any beyond the third are ignored, and
        // with fewer the option views keep whatever text they had.
        if (options != null && options.length >= 3) {
            optionViewA.setAnswerText(options[0]);
            optionViewB.setAnswerText(options[1]);
            optionViewC.setAnswerText(options[2]);
        }
    }

    /**
     * Only the first choice counts: once the view model holds a selected index, every later click
     * is ignored, so each question is scored at most once here. The time reported is answerTime,
     * the last elapsed second recorded by the countdown.
     */
    @Override
    public void onClick(View v) {
        if (questionVM != null && questionVM.getSelectedIndex() == null) {
            if (v == optionViewA) {
                questionVM.setSelectedIndex(0);
                optionViewA.setTextSelected(true);
                optionViewA.setAnswerStatusIvRes(R.drawable.online_question_icon_selected);

                // In touch mode there is no focus highlight, so the chosen option also gets a
                // solid gradient background to mark it.
                if (isInTouchMode()) {
                    ViewCompat.setBackground(optionViewA, ButtonDrawables.createSolidGradient(DensityUtils.dp(50),
                            R.color.online_question_option_start_color,
                            R.color.online_question_option_end_color));
                }
            } else if (v == optionViewB) {
                questionVM.setSelectedIndex(1);
                optionViewB.setTextSelected(true);
                optionViewB.setAnswerStatusIvRes(R.drawable.online_question_icon_selected);
                if (isInTouchMode()) {
                    ViewCompat.setBackground(optionViewB, ButtonDrawables.createSolidGradient(DensityUtils.dp(50),
                            R.color.online_question_option_start_color,
                            R.color.online_question_option_end_color));
                }
            } else if (v == optionViewC) {
                questionVM.setSelectedIndex(2);
                optionViewC.setTextSelected(true);
                optionViewC.setAnswerStatusIvRes(R.drawable.online_question_icon_selected);
                if (isInTouchMode()) {
                    ViewCompat.setBackground(optionViewC, ButtonDrawables.createSolidGradient(DensityUtils.dp(50),
                            R.color.online_question_option_start_color,
                            R.color.online_question_option_end_color));
                }
            }

            // A click from a view that is none of the three leaves the index null and falls to the
            // else branch, which reports a wrong answer; a null correct answer is also reported as
            // wrong.
            Integer selectedIndex = questionVM.getSelectedIndex();
            Integer answer = questionVM.getModel().getAnswer();
            if (selectedIndex != null && answer != null
                    && scoreMachine != null) {
                if (selectedIndex.intValue() == answer.intValue()) {
                    // answerTime is the raw tick index, so an answer given during the first second
                    // reports 0.
                    scoreMachine.onAnswered(true, ((int) answerTime));
                } else {
                    scoreMachine.onAnswered(false, ((int) answerTime));
                }
            } else if (scoreMachine != null) {
                scoreMachine.onAnswered(false, ((int) answerTime));
            }
        }
    }

    @Override
    protected void onAnswerTimeout() {
        // A miss is scored only when no option was chosen, so a question already scored by onClick
        // is not reported twice; the base timeout handling runs in either case.
        if (questionVM != null && scoreMachine != null
                && questionVM.getSelectedIndex() == null) {
            scoreMachine.onAnswered(false, ((int) answerTime));
        }
        super.onAnswerTimeout();
    }

    /**
     * Emits ticks 0 to duration-1, one second apart with the first at once, and maps each to the
     * seconds remaining. For duration 10, ticks 0..9 become 9..0, so the ring shows 9 first and 0
     * last. A duration of 0 emits nothing and just completes.
     */
    public void startCountdown(long duration) {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(duration)
                .map(aLong -> recordAnswerTime(duration, aLong))
                .compose(RxSchedulers.mainThread())
                .subscribe(new CompatObserver<Long>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        countdownDisposable = disposable;
                    }

                    @Override
                    public void onNextCompat(Long aLong) {
                        if (countdownDisposable != null && countdownDisposable.isDisposed()) {
                            return;
                        }
                        // The value here is the remaining seconds after the map, so the countdown
                        // sound starts when 3 is shown.
                        if (aLong == 3) {
                            SoundEffectPlayer.getInstance().playCountdown();
                        }
                        countdownProgressBar.setVisibility(View.VISIBLE);
                        // Max is duration-1 so the first value (duration-1 remaining) fills the
                        // ring and the last value, 0, empties it.
                        countdownProgressBar.setMax(duration - 1);
                        // The last three values shown (2, 1, 0) use the count-down text color;
                        // earlier values use the option start color.
                        int c = aLong < 3 ? R.color.online_question_count_down_text_color :
                                R.color.online_question_option_start_color;
                        countdownProgressBar.setCricleColor(ResourceUtils.getColor(c));
                        countdownProgressBar.setCricleProgressColor(ResourceUtils.getColor(R.color.white));
                        countdownProgressBar.setText(aLong + "");// 显示的文字
                        countdownProgressBar.setTextColor(ResourceUtils.getColor(c));
                        countdownProgressBar.setProgress(aLong);
                    }

                    @Override
                    public void onCompleteCompat() {
                        super.onCompleteCompat();
                    }
                });
    }

    /**
     * Elapsed whole seconds at the latest tick; written by the countdown map and read when an
     * answer or a timeout is scored.
     */
    private long answerTime;

    /**
     * Called for each raw tick before the values reach the observer: it stores the tick as the
     * elapsed time and returns the remaining seconds, so duration 10 and tick 2 give answerTime 2
     * and a shown value of 7.
     */
    Long recordAnswerTime(long duration, Long aLong) throws Exception {
        answerTime = aLong;
        Logger.debug(TAG, "answerTime:" + answerTime);
        return duration - aLong - 1;
    }

    /**
     * Copies focus onto the option's text highlight, so the highlighted option follows key
     * navigation.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        ZenithMatchQuestionItemView itemView = v instanceof ZenithMatchQuestionItemView
                ? ((ZenithMatchQuestionItemView) v) : null;
        if (itemView != null) {
            if (hasFocus) {
                itemView.setTextSelected(true);
            } else {
                itemView.setTextSelected(false);
            }
        }
    }
}
