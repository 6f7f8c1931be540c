/*
 * MVP contract pairing a view that shows a question VM or an error text with a presenter that
 * loads a question by game id, submits an answer by index and sends a login request reason.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinequetsionview;

import com.dalsaria.mvparchitecture.base.BasePresenter;
import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.zenith.library.ui.online.view.onlinequetsionview.vm.ZenithOnLineQuestionVM;

public interface QuestionContract {
    interface QuestionView extends Viewer {
        void showQuestion(ZenithOnLineQuestionVM vm);

        void showError(String errorMessage);
    }

    interface QuestionPresenter extends BasePresenter {
        void loadQuestion(int gameId);

        void submitAnswer(int index, String answer);

        void requestLogin(String reason);
    }
}
