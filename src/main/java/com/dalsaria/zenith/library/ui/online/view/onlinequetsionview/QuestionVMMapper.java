/*
 * Stateless singleton RxJava Function that turns each ZenithOnLineQuestionInfoComb into a
 * ZenithOnLineQuestionVM for the map step in QuestionPresenterImpl.loadQuestion.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinequetsionview;

import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineQuestionInfoComb;
import com.dalsaria.zenith.library.ui.online.view.onlinequetsionview.vm.ZenithOnLineQuestionVM;

import io.reactivex.functions.Function;

final class QuestionVMMapper implements Function {

    private static final Function INSTANCE = new QuestionVMMapper();

    private QuestionVMMapper() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    /**
     * The Function is raw, so an element of the wrong type fails only at this cast, with
     * ClassCastException.
     */
    @Override
    public Object apply(Object o) {
        return new ZenithOnLineQuestionVM((ZenithOnLineQuestionInfoComb) o);
    }
}
