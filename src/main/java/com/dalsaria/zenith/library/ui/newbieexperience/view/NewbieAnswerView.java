/*
 * Renders the result screen of a newbie quiz question. It shows the question and three options
 * that cannot take focus, paints the correct option and, when different, the option the player
 * chose, then puts a right, wrong or out label in the countdown bar. setZenithNewbieQuestionVM is
 * the entry point: it stores the question model, checks there are at least three options, and
 * calls showAnswerResult, which styles the options and ends in showAnswerFeedback. The feedback
 * step reads the stored model, so it does nothing until a model is set.
 */
package com.dalsaria.zenith.library.ui.newbieexperience.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.application.configuration.locale.AppConfig;
import com.dalsaria.zenith.library.util.ResourceUtils;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithNewbieQuestion;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithNewbieQuestionOption;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineTimeLine;
import com.dalsaria.zenith.library.ui.newbieexperience.vm.ZenithNewbieQuestionVM;

import java.util.List;

public class NewbieAnswerView extends NewbieOptionsView {

    /**
     * Parent that show and showAndCountdown add this view to.
     */
    private final ViewGroup container;
    /**
     * Question being reviewed; null until setZenithNewbieQuestionVM, and while null
     * showAnswerFeedback returns without writing any label.
     */
    private ZenithNewbieQuestionVM questionVM;
    /**
     * Optional; called from showAnswerFeedback when the answer is missing or wrong, skipped when
     * null.
     */
    private AnswerListener answerListener;

    /**
     * Fired by each feedback pass that ends in an out or wrong label, never for a right answer.
     */
    public interface AnswerListener {
        void onFirstGuideConsumed();
    }

    public NewbieAnswerView(Context context, ViewGroup container) {
        super(context);
        this.container = container;

        initView();
    }

    /**
     * Runs from the constructor, after the field initializers of NewbieOptionsView have bound the
     * bars: options cannot take focus, and their bar backgrounds become translucent so only the
     * filled part shows.
     */
    public void initView() {
        setItemFocusable(false);
        optionAProgress.setBackgroundColorRes(R.color.translucent);
        optionBProgress.setBackgroundColorRes(R.color.translucent);
        optionCProgress.setBackgroundColorRes(R.color.translucent);
    }

    public void show() {
        container.addView(this);
    }

    /**
     * startCountdown is routed by NewbieOptionsView to display rather than the countdown ring, so
     * this opens a 2000 ms display window without starting the ring.
     */
    public void showAndCountdown() {
        container.addView(this);
        startCountdown(0, 2000);
    }

    public void setOnZenithNewbieAnswerViewListener(AnswerListener answerListener) {
        this.answerListener = answerListener;
    }

    @Override
    public void showTimeLine(@NonNull ZenithOnLineTimeLine timeLine) {

    }

    @Override
    public void onItemFocusChanged(View itemView, boolean focused) {

    }

    @Override
    public void onItemClick(View itemView) {

    }

    /**
     * Resets all three options to the neutral text color and empty background, then highlights the
     * correct one and, when the chosen key names another option, marks that one wrong. Example:
     * rightAnswerIndex 1 and key "A" fill B to 100 with the right icon and background, set A and C
     * to 0, then give A the wrong icon, wrong bar colors and wrong background. An index outside 0
     * to 2 highlights nothing and leaves each bar's fill as it was; a null or unknown key adds no
     * wrong mark.
     */
    public void showAnswerResult(int rightAnswerIndex, String selectedOptionKey) {
        optionAProgress.setTextColor(ResourceUtils.getColor(R.color.online_answer_option_text_color));
        ResourceUtils.setBackground(optionAView, ResourceUtils.getDrawable(R.drawable.shape_online_question_answer_empty_bg));
        optionBProgress.setTextColor(ResourceUtils.getColor(R.color.online_answer_option_text_color));
        ResourceUtils.setBackground(optionBView, ResourceUtils.getDrawable(R.drawable.shape_online_question_answer_empty_bg));
        optionCProgress.setTextColor(ResourceUtils.getColor(R.color.online_answer_option_text_color));
        ResourceUtils.setBackground(optionCView, ResourceUtils.getDrawable(R.drawable.shape_online_question_answer_empty_bg));
        // show rightAnswerIndex
        switch (rightAnswerIndex) {
            // With max 100 set in NewbieOptionsView, 100 fills a bar completely and 0 empties it.
            case 0:
                optionAProgress.setStartColorRes(R.color.online_answer_option_bg_color);
                optionAProgress.setCurrent(100);
                optionBProgress.setCurrent(0);
                optionCProgress.setCurrent(0);

                optionAIcon.setVisibility(VISIBLE);
                optionAIcon.setImageResource(R.drawable.icon_answer_right);

                optionAProgress.setEndColorRes(R.color.online_answer_option_bg_color);
                ResourceUtils.setBackground(optionAView,
                        ResourceUtils.getDrawable(R.drawable.shape_online_question_answer_bg));
                break;
            case 1:
                optionBProgress.setCurrent(100);
                optionAProgress.setCurrent(0);
                optionCProgress.setCurrent(0);

                optionBIcon.setVisibility(VISIBLE);
                optionBIcon.setImageResource(R.drawable.icon_answer_right);

                optionBProgress.setStartColorRes(R.color.online_answer_option_bg_color);
                optionBProgress.setEndColorRes(R.color.online_answer_option_bg_color);
                ResourceUtils.setBackground(optionBView,
                        ResourceUtils.getDrawable(R.drawable.shape_online_question_answer_bg));
                break;
            case 2:
                optionCProgress.setCurrent(100);
                optionBProgress.setCurrent(0);
                optionAProgress.setCurrent(0);

                optionCIcon.setVisibility(VISIBLE);
                optionCIcon.setImageResource(R.drawable.icon_answer_right);

                optionCProgress.setStartColorRes(R.color.online_answer_option_bg_color);
                optionCProgress.setEndColorRes(R.color.online_answer_option_bg_color);
                ResourceUtils.setBackground(optionCView,
                        ResourceUtils.getDrawable(R.drawable.shape_online_question_answer_bg));
                break;
        }

        // A switch on a null String throws NullPointerException, so this guard lets an unanswered
        // question show only the correct option.
        if (selectedOptionKey != null) {
            switch (selectedOptionKey) {
                // Keys are matched as the letters A, B and C while the correct answer arrives as
                // index 0, 1 or 2; a choice equal to the correct one keeps its right styling.
                case "A":
                    if (rightAnswerIndex != 0) {
                        optionAIcon.setVisibility(VISIBLE);
                        optionAIcon.setImageResource(R.drawable.icon_answer_wrong);
                        optionAProgress.setStartColorRes(R.color.online_answer_option_bg_wrong_color);
                        optionAProgress.setEndColorRes(R.color.online_answer_option_bg_wrong_color);
                        ResourceUtils.setBackground(optionAView,
                                ResourceUtils.getDrawable(R.drawable.shape_online_question_answer_wrong_bg));
                    }
                    break;
                case "B":
                    if (rightAnswerIndex != 1) {
                        optionBIcon.setVisibility(VISIBLE);
                        optionBIcon.setImageResource(R.drawable.icon_answer_wrong);
                        optionBProgress.setStartColorRes(R.color.online_answer_option_bg_wrong_color);
                        optionBProgress.setEndColorRes(R.color.online_answer_option_bg_wrong_color);
                        ResourceUtils.setBackground(optionBView,
                                ResourceUtils.getDrawable(R.drawable.shape_online_question_answer_wrong_bg));
                    }
                    break;
                case "C":
                    if (rightAnswerIndex != 2) {
                        optionCIcon.setVisibility(VISIBLE);
                        optionCIcon.setImageResource(R.drawable.icon_answer_wrong);
                        optionCProgress.setStartColorRes(R.color.online_answer_option_bg_wrong_color);
                        optionCProgress.setEndColorRes(R.color.online_answer_option_bg_wrong_color);
                        ResourceUtils.setBackground(optionCView,
                                ResourceUtils.getDrawable(R.drawable.shape_online_question_answer_wrong_bg));
                    }
                    break;
            }
        }


        // The label is decided from the model's own selected key and right-answer text, not from
        // the two arguments above.
        showAnswerFeedback();
    }

    /**
     * Compares the stored selected key with the model's right answer: equal gives showRightAnswer,
     * null gives the out label, anything else the wrong label. Both non-right branches call the
     * listener first and then show a full bar with transparent fill over the countdown background
     * color, so only the text differs between them.
     */
    private void showAnswerFeedback() {
        Log.d("ZenithNewbieAnswerView", "zenithNewbieQuestionVM:" + questionVM + this);
        if (questionVM == null) {
            return;
        }
        String selectedOptionKey = questionVM.getSelectedOptionKey();
        if (selectedOptionKey != null && selectedOptionKey.equals(questionVM.getModel().getRightAnswer())) {
            showRightAnswer();
        } else {
            if (selectedOptionKey == null) {
                if (answerListener != null) {
                    answerListener.onFirstGuideConsumed();
                }
                countdownProgress.setMax(100);
                countdownProgress.setBackgroundColorRes(R.color.online_question_count_down_text_color);
                countdownProgress.setStartColorRes(R.color.transparent);
                countdownProgress.setEndColorRes(R.color.transparent);
                countdownProgress.setCurrent(100);
                countdownProgress.setText(ResourceUtils.getString(R.string.out));
                countdownProgress.setVisibility(VISIBLE);
            } else {
                if (answerListener != null) {
                    answerListener.onFirstGuideConsumed();
                }
                countdownProgress.setVisibility(VISIBLE);
                countdownProgress.setMax(100);
                countdownProgress.setBackgroundColorRes(R.color.online_question_count_down_text_color);
                countdownProgress.setStartColorRes(R.color.transparent);
                countdownProgress.setEndColorRes(R.color.transparent);
                countdownProgress.setCurrent(100);
                countdownProgress.setText(ResourceUtils.getString(R.string.wrong));
            }
        }
    }

    /**
     * Transparent background with a right-colored fill at 100 of 100, the reverse of the out and
     * wrong styling, which colors the background and leaves the fill transparent.
     */
    public void showRightAnswer() {
        countdownProgress.setVisibility(VISIBLE);
        countdownProgress.setMax(100);
        countdownProgress.setBackgroundColorRes(R.color.transparent);
        countdownProgress.setStartColorRes(R.color.online_answer_option_bg_color);
        countdownProgress.setEndColorRes(R.color.online_answer_option_bg_color);
        countdownProgress.setText(ResourceUtils.getString(R.string.right));
        countdownProgress.setCurrent(100);
    }

    /**
     * Returns the model's options only when there are at least three, since callers read indexes 0
     * to 2; a null or shorter list shows a toast and yields null, and options past the third go
     * unused. With no model it returns null without a toast.
     */
    private @Nullable
    List<ZenithNewbieQuestionOption> getValidOptions() {
        if (questionVM == null) {
            return null;
        }
        ZenithNewbieQuestion zenithNewbieQuestion = questionVM.getModel();
        List<ZenithNewbieQuestionOption> zenithNewbieQuestionOptions = zenithNewbieQuestion.getNewbieQuestionOptions();
        if (zenithNewbieQuestionOptions == null || zenithNewbieQuestionOptions.size() < 3) {
            showToast("\u6570\u636e\u4e0d\u5339\u914d");
            return null;
        }

        return zenithNewbieQuestionOptions;
    }

    /**
     * The field is stored first because getValidOptions and showAnswerFeedback both read it. On
     * valid options it styles the result, then sets texts: index 0 with title T becomes 1, a
     * separator and T, and an option keyed A with value V becomes "A V". Invalid options leave the
     * view unchanged apart from the toast.
     */
    public void setZenithNewbieQuestionVM(ZenithNewbieQuestionVM zenithNewbieQuestionVM) {
        this.questionVM = zenithNewbieQuestionVM;
        Log.d("ZenithNewbieAnswerView", "zenithNewbieQuestionVM:" + zenithNewbieQuestionVM + this);
        List<ZenithNewbieQuestionOption> zenithNewbieQuestionOptions = getValidOptions();
        if (zenithNewbieQuestionOptions != null) {
            showAnswerResult(questionVM.getAnswerIndex(), questionVM.getSelectedOptionKey());
            setOptionTexts(String.format(AppConfig.LOCALE.getLocale(), "%d\u3001%s", zenithNewbieQuestionVM.getIndex() + 1, zenithNewbieQuestionVM.getModel().getTitle()),
                    zenithNewbieQuestionOptions.get(0).getKey() + " " + zenithNewbieQuestionOptions.get(0).getValue(),
                    zenithNewbieQuestionOptions.get(1).getKey() + " " + zenithNewbieQuestionOptions.get(1).getValue(),
                    zenithNewbieQuestionOptions.get(2).getKey() + " " + zenithNewbieQuestionOptions.get(2).getValue());
        }


    }


}
