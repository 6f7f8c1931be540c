/*
 * Wraps one newbie-quiz question model with state for one screen: the option key the user picked,
 * a position index, whether the question and answer have been shown, and the index of the correct
 * option, derived when first needed. getAnswerIndex finds the model's right-answer key in its
 * option list and caches the result. isUserRight compares the picked key with that same key.
 */
package com.dalsaria.zenith.library.ui.newbieexperience.vm;

import android.support.annotation.NonNull;

import com.dalsaria.zenith.library.provider.bll.vm.ZenithVM;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithNewbieQuestion;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithNewbieQuestionOption;

import java.util.List;

/**
 * 答题
 */
public class ZenithNewbieQuestionVM extends ZenithVM<ZenithNewbieQuestion> {
    /**
     * Cached position of the correct option; null until getAnswerIndex finds it or setAnswerIndex
     * sets it.
     */
    private Integer answerIndex;
    private String selectedOptionKey;
    private int index;
    private boolean showedQuestion;
    private boolean showedAnswer;

    public ZenithNewbieQuestionVM(@NonNull ZenithNewbieQuestion model) {
        super(model);
    }

    public String getSelectedOptionKey() {
        return selectedOptionKey;
    }

    public void setSelectedOptionKey(String selectedOption) {
        this.selectedOptionKey = selectedOption;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isShowedQuestion() {
        return showedQuestion;
    }

    public void setShowedQuestion(boolean showed) {
        this.showedQuestion = showed;
    }

    public boolean isShowedAnswer() {
        return showedAnswer;
    }

    public void setShowedAnswer(boolean showedAnswer) {
        this.showedAnswer = showedAnswer;
    }

    public Integer getAnswerIndex() {
        final String rightAnswerKey = getModel().getRightAnswer();
        // The search runs only while nothing is cached, so a value given to setAnswerIndex is
        // never overwritten; e.g. right answer "B" with option keys A, B, C caches 1.
        if (answerIndex == null && rightAnswerKey != null) {
            List<ZenithNewbieQuestionOption> options = getModel().getNewbieQuestionOptions();
            // Without options the result stays null and is not cached, so a later call searches
            // again.
            if (options == null) {
                return answerIndex;
            }
            for (int i = 0; i < options.size(); i++) {
                ZenithNewbieQuestionOption option = options.get(i);
                if (rightAnswerKey.equals(option.getKey())) {
                    answerIndex = i;
                    break;
                }
            }
        }

        return answerIndex;
    }

    public void setAnswerIndex(Integer answerIndex) {
        this.answerIndex = answerIndex;
    }

    public boolean isUserRight() {
        return selectedOptionKey != null && selectedOptionKey.equals(getModel().getRightAnswer());
    }
}
