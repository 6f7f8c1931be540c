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

/**
 * Interactive question screen. Focusing an option highlights it, and the first click records that
 * option's key in the view model. The view adds itself to the given container.
 */
public class NewbieQuestionView extends NewbieOptionsView {

    private final ViewGroup container;
    private ZenithNewbieQuestionVM questionVM;
    private boolean hasOut;
    private boolean answered;

    public NewbieQuestionView(Context context, ViewGroup container) {
        super(context);
        this.container = container;

        // Sets the 0..100 range again and gives each bar its background and gradient colors.
        optionProgressA.setMax(100);
        optionProgressA.setBackgroundColorRes(R.color.online_question_option_bg_color);
        optionProgressA.setStartColorRes(R.color.online_question_option_start_color);
        optionProgressA.setEndColorRes(R.color.online_question_option_end_color);

        optionProgressB.setMax(100);
        optionProgressB.setBackgroundColorRes(R.color.online_question_option_bg_color);
        optionProgressB.setStartColorRes(R.color.online_question_option_start_color);
        optionProgressB.setEndColorRes(R.color.online_question_option_end_color);

        optionProgressC.setMax(100);
        optionProgressC.setBackgroundColorRes(R.color.online_question_option_bg_color);
        optionProgressC.setStartColorRes(R.color.online_question_option_start_color);
        optionProgressC.setEndColorRes(R.color.online_question_option_end_color);
    }

    @Override
    public void showTimeLine(@NonNull ZenithOnLineTimeLine timeLine) {

    }

    /**
     * addView throws if this view already has a parent. It must be removed before show, reattach
     * or showAndCountdown is called again.
     */
    public void show() {
        container.addView(this);
    }

    public void reattach() {
        container.addView(this);
    }

    public void showAndCountdown() {
        container.addView(this);
        // Shown for 10 * 1000 ms, dismissed after, while the ring counts its 10 seconds down.
        display(0, 10 * 1000);
        startCountdown(0, 10);
    }

    @Override
    public void onOptionFocusChanged(View itemView, boolean focused) {
        // Only gaining focus moves the highlight. Losing focus is ignored, so the last focused
        // option stays filled.
        if (itemView == optionA && focused) {
            setMoveToIndex(0);
        } else if (itemView == optionB && focused) {
            setMoveToIndex(1);
        } else if (itemView == optionC && focused) {
            setMoveToIndex(2);
        }
    }

    @Override
    public void onOptionClicked(View itemView) {
        // While hasOut is true, clicks only show a toast and nothing is recorded.
        if (hasOut) {
            showToast(ResourceUtils.getString(R.string.no_change_to_answer));
        } else {
            List<ZenithNewbieQuestionOption> zenithNewbieQuestionOptions = getValidOptions();
            // getValidOptions has already shown a toast. With fewer than three options, the get(2)
            // below would throw.
            if (zenithNewbieQuestionOptions == null) {
                return;
            }
            // Only the first click is recorded. selectOption applies the same guard.
            if (!answered) {
                if (itemView == optionA) {
                    selectOption(0);
                    // Option A maps to list element 0, B to 1 and C to 2. The key, not the
                    // position, is stored in the view model.
                    questionVM.setSelectedOptionKey(zenithNewbieQuestionOptions.get(0).getKey());
                } else if (itemView == optionB) {
                    selectOption(1);
                    questionVM.setSelectedOptionKey(zenithNewbieQuestionOptions.get(1).getKey());
                } else if (itemView == optionC) {
                    selectOption(2);
                    questionVM.setSelectedOptionKey(zenithNewbieQuestionOptions.get(2).getKey());
                }
            }
        }
    }

    /**
     * Locks the view on its first call, and later calls are ignored. An index outside 0..2 still
     * sets answered but shows no mark.
     */
    public void selectOption(int index) {
        if (answered) {
            return;
        }
        answered = true;
        setMoveToIndex(index);

        switch (index) {
            case 0:
                optionImageA.setVisibility(VISIBLE);
                break;
            case 1:
                optionImageB.setVisibility(VISIBLE);
                break;
            case 2:
                optionImageC.setVisibility(VISIBLE);
                break;
        }

    }

    /**
     * Returns null, after a toast, when no view model is set or the model has fewer than three
     * options. Callers then index elements 0..2 directly.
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
     * Same fill and colors as setMoveToIndex. It leaves answered and the selected marks untouched.
     */
    public void highlightOption(int index) {
        switch (index) {
            case 0:
                optionProgressA.setCurrent(100);
                optionProgressB.setCurrent(0);
                optionProgressC.setCurrent(0);

                optionProgressA.setTextColor(ResourceUtils.getColor(R.color.online_question_option_focus_color));
                optionProgressB.setTextColor(ResourceUtils.getColor(R.color.online_question_option_unfocus_color));
                optionProgressC.setTextColor(ResourceUtils.getColor(R.color.online_question_option_unfocus_color));
                break;
            case 1:
                optionProgressA.setCurrent(0);
                optionProgressB.setCurrent(100);
                optionProgressC.setCurrent(0);

                optionProgressA.setTextColor(ResourceUtils.getColor(R.color.online_question_option_unfocus_color));
                optionProgressB.setTextColor(ResourceUtils.getColor(R.color.online_question_option_focus_color));
                optionProgressC.setTextColor(ResourceUtils.getColor(R.color.online_question_option_unfocus_color));
                break;
            case 2:
                optionProgressA.setCurrent(0);
                optionProgressB.setCurrent(0);
                optionProgressC.setCurrent(100);

                optionProgressA.setTextColor(ResourceUtils.getColor(R.color.online_question_option_unfocus_color));
                optionProgressB.setTextColor(ResourceUtils.getColor(R.color.online_question_option_unfocus_color));
                optionProgressC.setTextColor(ResourceUtils.getColor(R.color.online_question_option_focus_color));
                break;
        }
    }

    /**
     * Does nothing else if the options fail the three-option check. Otherwise option A is
     * highlighted and focused now and focused again 200 ms later.
     */
    public void setZenithNewbieQuestionVM(@NonNull ZenithNewbieQuestionVM zenithNewbieQuestionVM) {
        this.questionVM = zenithNewbieQuestionVM;
        List<ZenithNewbieQuestionOption> zenithNewbieQuestionOptions = getValidOptions();
        if (zenithNewbieQuestionOptions != null) {
            setMoveToIndex(0);
            optionA.requestFocus();
            postDelayed(() -> {
                requestTitleFocus();
            },200);
            // The title is prefixed with the 1-based number, so index 0 shows as 1. Each option
            // reads as key, a space, then value.
            setOptionTexts(String.format(AppConfig.LOCALE.getLocale(), "%d\u3001" + zenithNewbieQuestionVM.getModel().getTitle(), zenithNewbieQuestionVM.getIndex() + 1),
                    zenithNewbieQuestionOptions.get(0).getKey() + " " + zenithNewbieQuestionOptions.get(0).getValue(),
                    zenithNewbieQuestionOptions.get(1).getKey() + " " + zenithNewbieQuestionOptions.get(1).getValue(),
                    zenithNewbieQuestionOptions.get(2).getKey() + " " + zenithNewbieQuestionOptions.get(2).getValue());
        }
    }

    void requestTitleFocus() {
        optionA.requestFocus();
    }

    public void setHasOut(boolean hasOut) {
    }


}
