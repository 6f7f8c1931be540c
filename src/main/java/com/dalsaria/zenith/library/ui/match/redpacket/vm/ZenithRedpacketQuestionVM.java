/*
 * Holds one red-packet question plus its display state: position in the quiz, total count, whether
 * question and answer were shown, and the chosen option. setQuestionIndex is the only place the
 * numbered title is built, so getFormatTitle returns null until it has been called.
 */
package com.dalsaria.zenith.library.ui.match.redpacket.vm;

import android.support.annotation.NonNull;

import com.dalsaria.zenith.library.application.configuration.locale.AppConfig;
import com.dalsaria.zenith.library.provider.bll.vm.ZenithVM;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.match.ZenithRedpacketQuestion;

public class ZenithRedpacketQuestionVM extends ZenithVM<ZenithRedpacketQuestion> {

    private int questionIndex;
    private int questionNum;

    private String formatTitle;

    /**
     * Both flags start false.
     */
    private boolean showedQuestion;
    private boolean showedAnswer;
    /**
     * Boxed so it can stay null until setSelectedIndex is called.
     */
    private Integer selectedIndex;

    public ZenithRedpacketQuestionVM(@NonNull ZenithRedpacketQuestion model) {
        super(model);

    }

    public boolean isShowedQuestion() {
        return showedQuestion;
    }

    public void setShowedQuestion(boolean showedQuestion) {
        this.showedQuestion = showedQuestion;
    }

    public boolean isShowedAnswer() {
        return showedAnswer;
    }

    public void setShowedAnswer(boolean showedAnswer) {
        this.showedAnswer = showedAnswer;
    }

    public Integer getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(Integer selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public int getQuestionIndex() {
        return questionIndex;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }

    /**
     * Rebuilds the title at once from the model's current title and the app locale: index 0 with
     * title "X" gives "1、X". A later change to the model's title is not picked up until this is
     * called again.
     */
    public void setQuestionIndex(int questionIndex) {
        this.questionIndex = questionIndex;
        formatTitle = String.format(AppConfig.LOCALE.get(), "%d、%s", questionIndex + 1, getModel().getTitle());
    }

    public String getFormatTitle() {
        return formatTitle;
    }
}
