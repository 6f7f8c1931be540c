/*
 * Drives the answering screen of a newbie quiz question: three focusable options, a highlight that
 * follows focus, and the first click recorded as the player's choice on the question model.
 * setZenithNewbieQuestionVM must run before clicks count, because the click path validates options
 * through the stored model and returns when it is missing. Two flags gate input: hasOut, set from
 * outside, turns every click into a toast, and answered latches after the first selection so later
 * clicks change nothing. showAndCountdown attaches the view and starts a 10 s display window and a
 * 10 s countdown ring.
 */
package com.dalsaria.zenith.library.ui.newbieexperience.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

public class NewbieQuestionView extends NewbieOptionsView {

    /**
     * Parent the view adds itself to in show, reattach and showAndCountdown.
     */
    private final ViewGroup container;
    /**
     * Set by setZenithNewbieQuestionVM; while null getValidOptions returns null and clicks are
     * ignored.
     */
    private ZenithNewbieQuestionVM questionVM;
    /**
     * Only setHasOut changes this; when true, clicks show the no-change toast and select nothing.
     */
    private boolean hasOut;
    /**
     * Latch set by the first selectOption call and not cleared in this class, so one view takes
     * one answer.
     */
    private boolean answered;

    /**
     * Gives each option bar the question palette of background, start and end fill colors on top
     * of the max of 100 the base already set.
     */
    public NewbieQuestionView(Context context, ViewGroup container) {
        super(context);
        this.container = container;

        optionAProgress.setMax(100);
        optionAProgress.setBackgroundColorRes(R.color.online_question_option_bg_color);
        optionAProgress.setStartColorRes(R.color.online_question_option_start_color);
        optionAProgress.setEndColorRes(R.color.online_question_option_end_color);

        optionBProgress.setMax(100);
        optionBProgress.setBackgroundColorRes(R.color.online_question_option_bg_color);
        optionBProgress.setStartColorRes(R.color.online_question_option_start_color);
        optionBProgress.setEndColorRes(R.color.online_question_option_end_color);

        optionCProgress.setMax(100);
        optionCProgress.setBackgroundColorRes(R.color.online_question_option_bg_color);
        optionCProgress.setStartColorRes(R.color.online_question_option_start_color);
        optionCProgress.setEndColorRes(R.color.online_question_option_end_color);
    }

    @Override
    public void showTimeLine(@NonNull ZenithOnLineTimeLine timeLine) {

    }

    public void show() {
        container.addView(this);
    }

    public void reattach() {
        container.addView(this);
    }

    /**
     * Both calls cover the same 10 s: startCountdown takes milliseconds and goes to display,
     * animateProgress takes seconds and runs the base ring, so 10 * 1000 and 10 must change
     * together.
     */
    public void showAndCountdown() {
        container.addView(this);
        startCountdown(0, 10 * 1000);
        animateProgress(0, 10);
    }

    @Override
    public void onItemFocusChanged(View itemView, boolean focused) {
        // Only a gain of focus moves the highlight; losing focus is ignored, so the last focused
        // option stays highlighted until another gains focus.
        if (itemView == optionAView && focused) {
            setMoveToIndex(0);
        } else if (itemView == optionBView && focused) {
            setMoveToIndex(1);
        } else if (itemView == optionCView && focused) {
            setMoveToIndex(2);
        }
    }

    /**
     * After the out check and option validation, the clicked option is selected and its key stored
     * on the model. Example: clicking B with options keyed A, B, C calls selectOption(1) and sets
     * the selected key to B; a second click finds answered already set and does nothing.
     */
    @Override
    public void onItemClick(View itemView) {
        if (hasOut) {
            showToast(ResourceUtils.getString(R.string.no_change_to_answer));
        } else {
            // A non-null list also guarantees questionVM is set, which the setSelectedOptionKey
            // calls below rely on.
            List<ZenithNewbieQuestionOption> zenithNewbieQuestionOptions = getValidOptions();
            if (zenithNewbieQuestionOptions == null) {
                return;
            }
            if (!answered) {
                if (itemView == optionAView) {
                    selectOption(0);
                    questionVM.setSelectedOptionKey(zenithNewbieQuestionOptions.get(0).getKey());
                } else if (itemView == optionBView) {
                    selectOption(1);
                    questionVM.setSelectedOptionKey(zenithNewbieQuestionOptions.get(1).getKey());
                } else if (itemView == optionCView) {
                    selectOption(2);
                    questionVM.setSelectedOptionKey(zenithNewbieQuestionOptions.get(2).getKey());
                }
            }
        }
    }

    /**
     * The latch is set before anything else, so the first index wins on repeated calls; the chosen
     * bar is highlighted and its selection mark shown. An index outside 0 to 2 still sets the
     * latch but shows no mark.
     */
    public void selectOption(int index) {
        if (answered) {
            return;
        }
        answered = true;
        setMoveToIndex(index);

        switch (index) {
            case 0:
                selectedMarkA.setVisibility(VISIBLE);
                break;
            case 1:
                selectedMarkB.setVisibility(VISIBLE);
                break;
            case 2:
                selectedMarkC.setVisibility(VISIBLE);
                break;
        }

    }

    /**
     * Null with no model, and a toast plus null for fewer than three options, because indexes 0 to
     * 2 are read by the callers.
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
     * Same fill and text colors as setMoveToIndex for the given index; outside 0 to 2 it changes
     * nothing.
     */
    public void highlightOption(int index) {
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
     * Stores the model, then on valid options highlights option A, gives it focus, asks for focus
     * again 200 ms later through the view's message queue, and fills the texts with the one-based
     * number, the title and "key value" labels. Invalid options leave the screen as it was apart
     * from the toast.
     */
    public void setZenithNewbieQuestionVM(@NonNull ZenithNewbieQuestionVM zenithNewbieQuestionVM) {
        this.questionVM = zenithNewbieQuestionVM;
        List<ZenithNewbieQuestionOption> zenithNewbieQuestionOptions = getValidOptions();
        if (zenithNewbieQuestionOptions != null) {
            setMoveToIndex(0);
            optionAView.requestFocus();
            postDelayed(() -> {
                requestTitleFocus();
            },200);
            setOptionTexts(String.format(AppConfig.LOCALE.getLocale(), "%d\u3001%s", zenithNewbieQuestionVM.getIndex() + 1, zenithNewbieQuestionVM.getModel().getTitle()),
                    zenithNewbieQuestionOptions.get(0).getKey() + " " + zenithNewbieQuestionOptions.get(0).getValue(),
                    zenithNewbieQuestionOptions.get(1).getKey() + " " + zenithNewbieQuestionOptions.get(1).getValue(),
                    zenithNewbieQuestionOptions.get(2).getKey() + " " + zenithNewbieQuestionOptions.get(2).getValue());
        }
    }

    /**
     * Moves focus to option A, the same target as the immediate request in
     * setZenithNewbieQuestionVM.
     */
    void requestTitleFocus() {
        optionAView.requestFocus();
    }

    /**
     * True makes onItemClick show the no-change toast instead of selecting.
     */
    public void setHasOut(boolean hasOut) {
        this.hasOut = hasOut;
    }


}
