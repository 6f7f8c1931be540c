/*
 * Shared base for the newbie question and answer screens: it exposes the bound parts of the online
 * question view under local names, scales every option bar to a maximum of 100, and offers helpers
 * to set texts, move the highlight and toggle option focus. Option focus and click events from
 * OptionItemListener are forwarded to onItemFocusChanged and onItemClick, which do nothing here
 * and are overridden by subclasses. startCountdown is redirected to display, while animateProgress
 * reaches the base countdown, so a subclass wanting both must call both.
 */
package com.dalsaria.zenith.library.ui.newbieexperience.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import android.widget.TextView;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.view.XZenithImageView;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.ZenithRoundColorProgressBar;
import com.dalsaria.zenith.library.util.ResourceUtils;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineTimeLine;
import com.dalsaria.zenith.library.ui.online.view.question.BaseQuestionView;

public class NewbieOptionsView extends BaseQuestionView implements OptionItemListener {

    private boolean focusEnabled;

    // The question view's parts under the names this package uses; set once the base has bound them.
    protected final ZenithRoundColorProgressBar optionAProgress = optionProgressA, optionBProgress = optionProgressB,
            optionCProgress = optionProgressC, countdownProgress = stateProgress;
    protected final XZenithRelativeLayout optionAView = optionA, optionBView = optionB, optionCView = optionC;
    protected final XZenithImageView optionAIcon = resultImageA, optionBIcon = resultImageB, optionCIcon = resultImageC,
            selectedMarkA = optionImageA, selectedMarkB = optionImageB, selectedMarkC = optionImageC;
    protected final TextView questionTitleView = questionText;

    @Override
    public void onOptionFocusChanged(View v, boolean hasFocus) {
        onItemFocusChanged(v, hasFocus);
    }

    @Override
    public void onOptionClicked(View v) {
        onItemClick(v);
    }

    /** Shows this view now and dismisses it duration ms later. */
    @Override
    public void startCountdown(long start, long duration) {
        // Overriding here means every startCountdown call on a newbie view, including
        // NewbieAnswerView's, goes to display instead of the base countdown.
        display(start, duration);
    }

    /** Runs the countdown ring over the given seconds. */
    public void animateProgress(long start, long seconds) {
        // Calls the base version explicitly, because this class's own startCountdown no longer
        // reaches it.
        super.startCountdown(start, seconds);
    }

    public void setCountdown(Long rowNum, long pullTime) {
        updateCountdown(rowNum, pullTime);
    }

    public void setQuestion(String question, String optionA, String optionB, String optionC) {
        setOptionTexts(question, optionA, optionB, optionC);
    }

    public void release() {
        stopCountdown();
    }

    /**
     * The alias field initializers run right after super returns, so the bars are usable from here
     * on; max 100 makes setCurrent(100) a full bar and setCurrent(0) an empty one throughout the
     * subclasses.
     */
    public NewbieOptionsView(Context context) {
        super(context);

        setVisibility(VISIBLE);
        optionAProgress.setMax(100);
        optionBProgress.setMax(100);
        optionCProgress.setMax(100);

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
     * Applies one focusability to all three options; NewbieAnswerView passes false so focus cannot
     * land on a result.
     */
    public void setItemFocusable(boolean focusable) {
        optionAView.setFocusable(focusable);
        optionBView.setFocusable(focusable);
        optionCView.setFocusable(focusable);
    }

    /**
     * The bar at index fills to 100 with the focus text color and the other two empty to 0 with
     * the unfocus color. Example: 2 fills C and dims A and B; an index outside 0 to 2 changes
     * nothing.
     */
    public void setMoveToIndex(int index) {
        switch (index) {
            case 0:
                optionAProgress.setCurrent(100);
                optionBProgress.setCurrent(0);
                optionCProgress.setCurrent(0);

                optionAProgress.setTextColor(ResourceUtils.getColor(R.color.online_question_option_focus_color));
                optionBProgress.setTextColor(ResourceUtils.getColor(R.color.online_question_option_unfocus_color));
                optionCProgress.setTextColor(ResourceUtils.getColor(R.color.online_question_option_unfocus_color));
                break;
            case 1:
                optionAProgress.setCurrent(0);
                optionBProgress.setCurrent(100);
                optionCProgress.setCurrent(0);

                optionAProgress.setTextColor(ResourceUtils.getColor(R.color.online_question_option_unfocus_color));
                optionBProgress.setTextColor(ResourceUtils.getColor(R.color.online_question_option_focus_color));
                optionCProgress.setTextColor(ResourceUtils.getColor(R.color.online_question_option_unfocus_color));
                break;
            case 2:
                optionAProgress.setCurrent(0);
                optionBProgress.setCurrent(0);
                optionCProgress.setCurrent(100);

                optionAProgress.setTextColor(ResourceUtils.getColor(R.color.online_question_option_unfocus_color));
                optionBProgress.setTextColor(ResourceUtils.getColor(R.color.online_question_option_unfocus_color));
                optionCProgress.setTextColor(ResourceUtils.getColor(R.color.online_question_option_focus_color));
                break;
        }
    }

    /**
     * Callers pass already formatted strings, such as the numbered title and "key value" labels
     * built from the question model.
     */
    public void setOptionTexts(String question, String optionA, String optionB, String optionC) {
        questionTitleView.setText(question);
        optionAProgress.setText(optionA);
        optionBProgress.setText(optionB);
        optionCProgress.setText(optionC);
    }
}
