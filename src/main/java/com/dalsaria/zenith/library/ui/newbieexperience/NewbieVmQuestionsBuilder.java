/*
 * Turns the raw questions chosen for a ZenithNewbieVM into question view models numbered in list
 * order, and stores them back on that same model. The presenter runs it as a side-effect step
 * right after the response is mapped, so the model it emits already carries its view models.
 */
package com.dalsaria.zenith.library.ui.newbieexperience;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithNewbieQuestion;
import com.dalsaria.zenith.library.ui.newbieexperience.vm.ZenithNewbieQuestionVM;
import com.dalsaria.zenith.library.ui.newbieexperience.vm.ZenithNewbieVM;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state, so one shared instance serves every stream.
 */
final class NewbieVmQuestionsBuilder implements Consumer {

    private static final NewbieVmQuestionsBuilder INSTANCE = new NewbieVmQuestionsBuilder();

    private NewbieVmQuestionsBuilder() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object o) throws Exception {
        ZenithNewbieVM newbieVM = (ZenithNewbieVM) o;
        List<ZenithNewbieQuestionVM> questionVMs = new ArrayList<>();
        List<ZenithNewbieQuestion> questions = newbieVM.getZenithNewbieQuestionS();
        // Index i is the position in the already-selected list, so three chosen questions get
        // indices 0, 1 and 2.
        for (int i = 0; i < questions.size(); i++) {
            ZenithNewbieQuestionVM ZenithNewbieQuestionVM =
                    new ZenithNewbieQuestionVM(questions.get(i));
            ZenithNewbieQuestionVM.setIndex(i);
            ZenithNewbieQuestionVM.setAnswerIndex(ZenithNewbieQuestionVM.getAnswerIndex());
            questionVMs.add(ZenithNewbieQuestionVM);
        }
        newbieVM.setZenithNewbieQuestionVMS(questionVMs);
    }
}
