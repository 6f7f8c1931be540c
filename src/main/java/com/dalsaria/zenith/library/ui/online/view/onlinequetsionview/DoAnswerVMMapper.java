/*
 * Stateless singleton RxJava Function that wraps each ZenithOnLineQuestionDoAnswerComb in a
 * ZenithOnLineDoAnswerVM; QuestionPresenterImpl.submitAnswer uses it in its map step.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinequetsionview;

import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineQuestionDoAnswerComb;
import com.dalsaria.zenith.library.ui.online.view.onlinequetsionview.vm.ZenithOnLineDoAnswerVM;

import io.reactivex.functions.Function;

final class DoAnswerVMMapper implements Function {
    private static final Function INSTANCE = new DoAnswerVMMapper();

    private DoAnswerVMMapper() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    /**
     * The cast throws ClassCastException if the stream emits any other type.
     */
    @Override
    public Object apply(Object o) {
        return new ZenithOnLineDoAnswerVM((ZenithOnLineQuestionDoAnswerComb) o);
    }
}
