/*
 * Wraps a ZenithOnLineQuestionLookAnswerComb as the model of the answer-showing screen; the
 * constructor only hands it to ZenithVM, so all behaviour comes from that base class.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineshowanswer.vm;

import android.support.annotation.NonNull;

import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineQuestionLookAnswerComb;
import com.dalsaria.zenith.library.provider.bll.vm.ZenithVM;

/**
 * 显示答案状态二级界面.
 */

public class ZenithOnLineShowAnswerVM extends ZenithVM<ZenithOnLineQuestionLookAnswerComb> {

    public ZenithOnLineShowAnswerVM(@NonNull ZenithOnLineQuestionLookAnswerComb model) {
        super(model);
    }
}
