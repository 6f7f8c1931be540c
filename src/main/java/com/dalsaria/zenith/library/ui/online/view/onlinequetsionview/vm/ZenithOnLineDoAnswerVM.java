/*
 * View model that wraps the result of a do-answer request, a ZenithOnLineQuestionDoAnswerComb, in
 * the shared ZenithVM base and adds no behaviour of its own.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinequetsionview.vm;

import android.support.annotation.NonNull;

import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineQuestionDoAnswerComb;
import com.dalsaria.zenith.library.provider.bll.vm.ZenithVM;

public class ZenithOnLineDoAnswerVM extends ZenithVM<ZenithOnLineQuestionDoAnswerComb> {

    public ZenithOnLineDoAnswerVM(@NonNull ZenithOnLineQuestionDoAnswerComb model) {
        super(model);
    }

}
