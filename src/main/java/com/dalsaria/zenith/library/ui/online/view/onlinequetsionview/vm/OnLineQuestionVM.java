/*
 * Binds an online question info combination to the shared VM base, adding nothing beyond passing
 * the model to it.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinequetsionview.vm;

import android.support.annotation.NonNull;

import com.dalsaria.zenith.library.provider.bll.interactor.comb.OnLineQuestionInfoComb;
import com.dalsaria.zenith.library.provider.bll.vm.VM;

public class OnLineQuestionVM extends VM<OnLineQuestionInfoComb> {
    public OnLineQuestionVM(@NonNull OnLineQuestionInfoComb model) {
        super(model);
    }
}
