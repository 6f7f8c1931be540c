/*
 * View-model wrapper around an OnlineWinnerComb. OnlineWinnerView.showWinners unwraps it with
 * getModel to read the winner list, remark, game info, flow duration and server time.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinescoreview.vm;

import android.support.annotation.NonNull;

import com.dalsaria.zenith.library.provider.bll.interactor.comb.OnlineWinnerComb;
import com.dalsaria.zenith.library.provider.bll.vm.ZenithVM;

public class ZenithOnLineWinnerVM extends ZenithVM<OnlineWinnerComb> {

    /**
     * 获奖者VM
     *
     * @param model model
     */
    public ZenithOnLineWinnerVM(@NonNull OnlineWinnerComb model) {
        super(model);
    }
}
