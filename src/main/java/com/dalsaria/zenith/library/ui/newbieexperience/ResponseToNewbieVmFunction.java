/*
 * Maps the server's newbie response into a ZenithNewbieVM that holds the response's two texts and
 * a random subset of its questions, sized by showQuestionNum.
 */
package com.dalsaria.zenith.library.ui.newbieexperience;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithNewbieQuestion;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithNewbieResponse;
import com.dalsaria.zenith.library.ui.newbieexperience.vm.ZenithNewbieVM;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

final class ResponseToNewbieVmFunction implements Function {

    private static final ResponseToNewbieVmFunction INSTANCE = new ResponseToNewbieVmFunction();

    private ResponseToNewbieVmFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }


    @Override
    public Object apply(Object o) throws Exception {
        ZenithNewbieResponse zenithNewbieResponse = (ZenithNewbieResponse) o;
        // Draws come from the response's own list, which shrinks in place, so each question is
        // picked at most once.
        List<ZenithNewbieQuestion> remainQuestions = zenithNewbieResponse.getNewbieQuestions();
        List<ZenithNewbieQuestion> selectedQuestions = new ArrayList<>();
        int questionSize = zenithNewbieResponse.getShowQuestionNum();
        // Take 10 questions, a count of 3, and two questions with only two options: this needs at
        // most 5 draws. With too few usable questions, every usable one is returned, and a count
        // of zero or less gives an empty list.
        while (selectedQuestions.size() < questionSize && remainQuestions.size() > 0) {
            int i = new Random().nextInt(remainQuestions.size());
            ZenithNewbieQuestion q = remainQuestions.remove(i);
            // Questions with no options or fewer than three are drawn but never kept.
            if (q.getNewbieQuestionOptions() == null || q.getNewbieQuestionOptions().size() < 3) {
                continue;
            }
            selectedQuestions.add(q);
            if (selectedQuestions.size() >= questionSize) {
                break;
            }
        }
        ZenithNewbieVM zenithNewbieVM = new ZenithNewbieVM();
        zenithNewbieVM.setText1(zenithNewbieResponse.getText1());
        zenithNewbieVM.setText2(zenithNewbieResponse.getText2());
        zenithNewbieVM.setZenithNewbieQuestionS(selectedQuestions);
        return zenithNewbieVM;
    }
}
