/*
 * Shows one answered question with its result. bindQuestion fills in the title, a coloured n/total
 * counter and three option rows from the question view model, then showResult compares the
 * selected index with the correct answer. A correct pick turns the progress bar to the correct
 * colour with the right-answer text and fills the chosen option. It also plays the positive sound
 * and shows the streak badge and the points from the shared StreakScore. A wrong pick marks the
 * chosen option in the wrong colour, and in every non-correct case the correct option gets the
 * correct colour and the right icon. ZenithMatchBaseView calls bindQuestion from setQuestionVM and
 * handles showing and auto-dismissal.
 */
package com.dalsaria.zenith.library.ui.match.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.dalsaria.palaemon.util.DensityUtils;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ButtonDrawables;
import com.dalsaria.zenith.library.control.sound.SoundEffectPlayer;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.control.view.ZenithRoundColorProgressBar;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.match.ZenithRedpacketQuestion;
import com.dalsaria.zenith.library.ui.match.redpacket.vm.ZenithRedpacketQuestionVM;
import com.dalsaria.zenith.library.util.ResourceUtils;
import com.dalsaria.zenith.library.util.StyleTextUtils;

/**
 * 答题视图
 */

public class ZenithMatchAnswerView extends ZenithMatchBaseView {

    private ZenithRoundColorProgressBar progressBar;
    private XZenithTextView titleTextView;
    private XZenithTextView questionNumTextView;
    private ZenithMatchQuestionItemView optionAView;
    private ZenithMatchQuestionItemView optionBView;
    private ZenithMatchQuestionItemView optionCView;
    /**
     * One streak badge per option; only the badge beside a correctly chosen option is ever given
     * an image, through playContinuousAnimation.
     */
    private ZenithMatchContinuousImageView continuousAImageView;
    private ZenithMatchContinuousImageView continuousBImageView;
    private ZenithMatchContinuousImageView continuousCImageView;

    public ZenithMatchAnswerView(Context context, RelativeLayout container) {
        super(context, container);
        initView();
    }

    public ZenithMatchAnswerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ZenithMatchAnswerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.zenith_match_answer_view, this);
        titleTextView = (XZenithTextView) findViewById(R.id.view_zenith_match_answer_tv);
        questionNumTextView = (XZenithTextView) findViewById(R.id.view_zenith_match_answer_question_num_tv);
        progressBar = (ZenithRoundColorProgressBar) findViewById(R.id.view_zenith_match_answer_state_rpb);
        optionAView = (ZenithMatchQuestionItemView) findViewById(R.id.view_zenith_match_answer_answer_a_zmqiv);
        optionBView = (ZenithMatchQuestionItemView) findViewById(R.id.view_zenith_match_answer_answer_b_zmqiv);
        optionCView = (ZenithMatchQuestionItemView) findViewById(R.id.view_zenith_match_answer_answer_c_zmqiv);

        continuousAImageView = (ZenithMatchContinuousImageView) findViewById(R.id.view_zenith_match_answer_answer_continuous_a_iv);
        continuousBImageView = (ZenithMatchContinuousImageView) findViewById(R.id.view_zenith_match_answer_answer_continuous_b_iv);
        continuousCImageView = (ZenithMatchContinuousImageView) findViewById(R.id.view_zenith_match_answer_answer_continuous_c_iv);
        // The bar is used as a 0 to 100 gauge; showResult sets it to 100, filling it completely,
        // for both right and wrong picks.
        progressBar.setMax(100L);
        // All three options start on the same normal-answer background; showResult replaces only
        // the options it marks, so the others keep this one.
        ViewCompat.setBackground(optionAView, ButtonDrawables.createGradient(DensityUtils.scale(50),
                R.color.zenith_match_normal_answer_bg,
                R.color.zenith_match_normal_answer_bg,
                R.color.zenith_match_normal_answer_bg));

        ViewCompat.setBackground(optionBView, ButtonDrawables.createGradient(DensityUtils.scale(50),
                R.color.zenith_match_normal_answer_bg,
                R.color.zenith_match_normal_answer_bg,
                R.color.zenith_match_normal_answer_bg));

        ViewCompat.setBackground(optionCView, ButtonDrawables.createGradient(DensityUtils.scale(50),
                R.color.zenith_match_normal_answer_bg,
                R.color.zenith_match_normal_answer_bg,
                R.color.zenith_match_normal_answer_bg));
    }

    @Override
    public void bindQuestion(@NonNull ZenithRedpacketQuestionVM questionVM) {

        // The model supplies the options and the answer, while title, index and count come from
        // the view model.
        ZenithRedpacketQuestion question = questionVM.getModel();
        titleTextView.setText(questionVM.getFormatTitle());
        // The question index is zero-based, so index 2 of 10 reads 3/10, and only the first
        // questionIndex.length() characters, here the 3, get the current-index colour.
        String questionIndex = String.valueOf(questionVM.getQuestionIndex() + 1);
        SpannableString indexStr = StyleTextUtils.spanColor(questionIndex + "/" + questionVM.getQuestionNum(), 0,
                questionIndex.length(),
                ResourceUtils.getColor2(R.color.zenith_cur_question_index));
        questionNumTextView.setText(indexStr);
        String[] options = question.getOptions();
        // With null or fewer than three options nothing more is set and no result is shown;
        // options beyond the third are ignored.
        if (options != null && options.length >= 3) {
            optionAView.setAnswerText(options[0]);
            optionBView.setAnswerText(options[1]);
            optionCView.setAnswerText(options[2]);
            // The result is shown at bind time, so setScoreMachine must be called before
            // setQuestionVM whenever the pick may be correct, since showResult reads
            // scoreMachine.getLastScore directly.
            showResult(questionVM);
        }
    }

    /**
     * 给出结果反馈以及显示答案
     */
    private void showResult(@NonNull ZenithRedpacketQuestionVM questionVM) {
        // The answer may be null; then only the handling of the selection in the else branch runs
        // and no option is marked correct.
        Integer answer = questionVM.getModel().getAnswer();
        // Correct only when both indices are non-null and equal: selected 1 with answer 1 takes
        // this branch, while selected 1 with answer 2, or no selection at all, falls to the else
        // branch.
        if (questionVM.getSelectedIndex() != null && answer != null && questionVM.getSelectedIndex().intValue() == answer.intValue()) {// 正确
            progressBar.setText(ResourceUtils.getString(R.string.right));
            progressBar.setBackgroundColorRes(R.color.zenith_match_correct_answer_bg);
            progressBar.setStartColorRes(R.color.zenith_match_correct_answer_bg);
            progressBar.setEndColorRes(R.color.zenith_match_correct_answer_bg);
            progressBar.setCurrent(100L);
            SoundEffectPlayer.getInstance().playFeedback(true);
            // The answer is non-null here and is unboxed; values outside 0 to 2 mark no option,
            // though the bar and sound have already been updated.
            switch (answer) {
                case 0:
                    ViewCompat.setBackground(optionAView, ButtonDrawables.createSolidGradient(DensityUtils.scale(50),
                            R.color.online_question_option_start_color,
                            R.color.online_question_option_end_color));
                    playContinuousAnimation(continuousAImageView);
                    // Shows the StreakScore's last awarded points on the chosen option's score
                    // label.
                    optionAView.setAnswerScore(scoreMachine.getLastScore());
                    optionAView.setTextSelected(true);
                    break;
                case 1:
                    ViewCompat.setBackground(optionBView, ButtonDrawables.createSolidGradient(DensityUtils.scale(50),
                            R.color.online_question_option_start_color,
                            R.color.online_question_option_end_color));
                    playContinuousAnimation(continuousBImageView);
                    optionBView.setAnswerScore(scoreMachine.getLastScore());
                    optionBView.setTextSelected(true);
                    break;
                case 2:
                    ViewCompat.setBackground(optionCView, ButtonDrawables.createSolidGradient(DensityUtils.scale(50),
                            R.color.online_question_option_start_color,
                            R.color.online_question_option_end_color));
                    playContinuousAnimation(continuousCImageView);
                    optionCView.setAnswerScore(scoreMachine.getLastScore());
                    optionCView.setTextSelected(true);
                    break;
            }
        } else {
            // A non-null selection that is not the answer is a wrong pick; a null selection means
            // the question went unanswered.
            if (questionVM.getSelectedIndex() != null) {
                SoundEffectPlayer.getInstance().playFeedback(false);
                progressBar.setText(ResourceUtils.getString(R.string.wrong));
                progressBar.setBackgroundColorRes(R.color.zenith_match_wrong_answer_bg);
                progressBar.setStartColorRes(R.color.zenith_match_wrong_answer_bg);
                progressBar.setEndColorRes(R.color.zenith_match_wrong_answer_bg);
                progressBar.setCurrent(100L);
                // The selection is non-null in this branch and is unboxed; indices outside 0 to 2
                // leave every option unmarked as wrong.
                switch (questionVM.getSelectedIndex()) {
                    case 0:
                        ViewCompat.setBackground(optionAView, ButtonDrawables.createSolidGradient(DensityUtils.scale(50),
                                R.color.zenith_match_wrong_answer_bg,
                                R.color.zenith_match_wrong_answer_bg));
                        optionAView.setAnswerStatusIvRes(R.drawable.icon_answer_wrong);
                        optionAView.setTextSelected(true);
                        break;
                    case 1:
                        ViewCompat.setBackground(optionBView, ButtonDrawables.createSolidGradient(DensityUtils.scale(50),
                                R.color.zenith_match_wrong_answer_bg,
                                R.color.zenith_match_wrong_answer_bg));
                        optionBView.setAnswerStatusIvRes(R.drawable.icon_answer_wrong);
                        optionBView.setTextSelected(true);
                        break;
                    case 2:
                        ViewCompat.setBackground(optionCView, ButtonDrawables.createSolidGradient(DensityUtils.scale(50),
                                R.color.zenith_match_wrong_answer_bg,
                                R.color.zenith_match_wrong_answer_bg));
                        optionCView.setAnswerStatusIvRes(R.drawable.icon_answer_wrong);
                        optionCView.setTextSelected(true);
                        break;
                }
            } else {
                // With no selection the bar is hidden instead of showing a result text, but the
                // correct option below is still revealed.
                progressBar.setVisibility(GONE);
            }
            // Reveals the correct option in every non-correct case, so after a wrong pick two
            // options are highlighted: the chosen one in the wrong colour and this one in the
            // correct colour.
            if (answer != null) {
                switch (answer) {
                    case 0:
                        ViewCompat.setBackground(optionAView, ButtonDrawables.createSolidGradient(DensityUtils.scale(50),
                                R.color.zenith_match_correct_answer_bg,
                                R.color.zenith_match_correct_answer_bg));
                        optionAView.setAnswerStatusIvRes(R.drawable.icon_answer_right);
                        optionAView.setTextSelected(true);
                        break;
                    case 1:
                        ViewCompat.setBackground(optionBView, ButtonDrawables.createSolidGradient(DensityUtils.scale(50),
                                R.color.zenith_match_correct_answer_bg,
                                R.color.zenith_match_correct_answer_bg));
                        optionBView.setAnswerStatusIvRes(R.drawable.icon_answer_right);
                        optionBView.setTextSelected(true);
                        break;
                    case 2:
                        ViewCompat.setBackground(optionCView, ButtonDrawables.createSolidGradient(DensityUtils.scale(50),
                                R.color.zenith_match_correct_answer_bg,
                                R.color.zenith_match_correct_answer_bg));
                        optionCView.setAnswerStatusIvRes(R.drawable.icon_answer_right);
                        optionCView.setTextSelected(true);
                        break;
                }
            }
        }
    }

    /**
     * Picks the badge image for streaks of 2 to 5, and setShowImageResource makes the badge
     * visible, which starts its slide-in and later slide-out. Any other streak, such as 1 or 6,
     * and a null scoreMachine show no badge.
     */
    private void playContinuousAnimation(ZenithMatchContinuousImageView continuousImageView) {
        if (scoreMachine != null) {
            switch (scoreMachine.getStreak()) {
                case 2:
                    continuousImageView.setShowImageResource(R.drawable.zenith_continuous_2);
                    break;
                case 3:
                    continuousImageView.setShowImageResource(R.drawable.zenith_continuous_3);
                    break;
                case 4:
                    continuousImageView.setShowImageResource(R.drawable.zenith_continuous_4);
                    break;
                case 5:
                    continuousImageView.setShowImageResource(R.drawable.zenith_continuous_5);
                    break;
            }
        }
    }


}
