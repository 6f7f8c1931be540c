/*
 * Binds an online win combination to the shared VM base, adding nothing beyond passing the model
 * to it.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinewinview.vm;

import android.support.annotation.NonNull;

import com.dalsaria.zenith.library.provider.bll.interactor.comb.OnLineWinComb;
import com.dalsaria.zenith.library.provider.bll.vm.VM;

public class OnLineWinVM extends VM<OnLineWinComb> {
    public OnLineWinVM(@NonNull OnLineWinComb model) {
        super(model);
    }
}
