/*
 * Walks the question models in list order and returns the first one whose question or answer has
 * not yet been shown. It returns null when each one has been shown in full or the list is empty.
 */
package com.dalsaria.zenith.library.ui.newbieexperience;

import com.dalsaria.zenith.library.ui.newbieexperience.vm.ZenithNewbieQuestionVM;

import io.reactivex.functions.Function;

import java.util.List;

final class UnansweredQuestionFinder implements Function {

    private static final UnansweredQuestionFinder INSTANCE = new UnansweredQuestionFinder();

    private UnansweredQuestionFinder() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object o) throws Exception {
        List<ZenithNewbieQuestionVM> vmList = (List<ZenithNewbieQuestionVM>) o;
        ZenithNewbieQuestionVM first = null;
        for (ZenithNewbieQuestionVM vm : vmList) {
            if (!vm.isShowedQuestion() || !vm.isShowedAnswer()) {
                first = vm;
                break;
            }
        }
        return first;
    }
}
