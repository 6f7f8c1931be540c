/*
 * Binds an online question do-answer combination to the shared VM base, adding nothing beyond
 * passing the model to it.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinequetsionview.vm;

import android.support.annotation.NonNull;

import com.dalsaria.zenith.library.provider.bll.interactor.comb.OnLineQuestionDoAnswerComb;
import com.dalsaria.zenith.library.provider.bll.vm.VM;

public class OnLineDoAnswerVM extends VM<OnLineQuestionDoAnswerComb> {
    public OnLineDoAnswerVM(@NonNull OnLineQuestionDoAnswerComb model) {
        super(model);
    }
}
