/*
 * View model for a loaded question; OnLineQuestionView reads its question info, times, user status
 * and last saved key through getModel().
 */
package com.dalsaria.zenith.library.ui.online.view.onlinequetsionview.vm;

import android.support.annotation.NonNull;

import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineQuestionInfoComb;
import com.dalsaria.zenith.library.provider.bll.vm.ZenithVM;

public class ZenithOnLineQuestionVM extends ZenithVM<ZenithOnLineQuestionInfoComb> {

    public ZenithOnLineQuestionVM(@NonNull ZenithOnLineQuestionInfoComb model) {
        super(model);
    }

}
