/*
 * Binds an online look-answer combination to the shared VM base, adding nothing beyond passing the
 * model to it.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineshowanswer.vm;

import android.support.annotation.NonNull;

import com.dalsaria.zenith.library.provider.bll.interactor.comb.OnLineQuestionLookAnswerComb;
import com.dalsaria.zenith.library.provider.bll.vm.VM;

public class OnLineShowAnswerVM extends VM<OnLineQuestionLookAnswerComb> {
    public OnLineShowAnswerVM(@NonNull OnLineQuestionLookAnswerComb model) {
        super(model);
    }
}
