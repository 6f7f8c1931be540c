package com.dalsaria.zenith.library.ui.online.view.onlinequetsionview.vm;

import android.support.annotation.z;

import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineQuestionDoAnswerComb;
import com.dalsaria.zenith.library.provider.bll.vm.ZenithVM;

public class ZenithOnLineDoAnswerVM extends ZenithVM<ZenithOnLineQuestionDoAnswerComb> {

    public ZenithOnLineDoAnswerVM(@z ZenithOnLineQuestionDoAnswerComb model) {
        super(model);
    }

}
