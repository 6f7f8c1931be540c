/*
 * Single shared, stateless mapping step for loadWin's Rx chain. It casts each item to
 * OnlineFlowComb and wraps it in a new ZenithOnLineWinVM. An item of any other type throws
 * ClassCastException inside the stream.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinewinview;

import com.dalsaria.zenith.library.provider.bll.interactor.comb.OnlineFlowComb;
import com.dalsaria.zenith.library.ui.online.view.onlinewinview.vm.ZenithOnLineWinVM;

import io.reactivex.functions.Function;

final class ToWinViewModelMapper implements Function {
    private static final ToWinViewModelMapper INSTANCE=new ToWinViewModelMapper();

    private ToWinViewModelMapper() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object o) {
        return new ZenithOnLineWinVM((OnlineFlowComb) o);
    }
}
