/*
 * Pairs the answer view and its presenter: loadAnswer(qid) fetches the answer for a question, and
 * the result comes back to the view through showAnswer. ShowAnswerWidget and
 * ShowAnswerPresenterImpl implement the two sides.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineshowanswer;

import com.dalsaria.mvparchitecture.base.BasePresenter;
import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.zenith.library.ui.online.view.onlineshowanswer.vm.ZenithOnLineShowAnswerVM;

/**
 * 回答 契约类
 */
public interface ShowAnswerContract {

    /**
     * The receiving side, which gets the loaded answer wrapped in a view-model.
     */
    interface ShowAnswerView extends Viewer {

        /**
         * 展示答案
         *
         * @param vm vm
         */
        void showAnswer(ZenithOnLineShowAnswerVM vm);
    }

    /**
     * The loading side, called with the question id from the timeline.
     */
    interface ShowAnswerPresenter extends BasePresenter {

        /**
         * 加载答案
         *
         * @param qid qid
         */
        void loadAnswer(int qid);
    }
}
