/*
 * Wraps an OnlineFlowComb in the generic ZenithVM. It adds no state or behavior beyond passing the
 * flow combination to the base constructor.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinewinview.vm;

import android.support.annotation.NonNull;

import com.dalsaria.zenith.library.provider.bll.interactor.comb.OnlineFlowComb;
import com.dalsaria.zenith.library.provider.bll.vm.ZenithVM;

public class ZenithOnLineWinVM extends ZenithVM<OnlineFlowComb> {


    public ZenithOnLineWinVM(@NonNull OnlineFlowComb flowComb) {
        super(flowComb);
    }
}
