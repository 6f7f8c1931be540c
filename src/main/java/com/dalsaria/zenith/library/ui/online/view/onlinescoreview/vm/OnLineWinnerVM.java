/*
 * Binds an online winner combination to the shared VM base, adding nothing beyond passing the
 * model to it.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinescoreview.vm;

import android.support.annotation.NonNull;

import com.dalsaria.zenith.library.provider.bll.interactor.comb.OnLineWinnerComb;
import com.dalsaria.zenith.library.provider.bll.vm.VM;

public class OnLineWinnerVM extends VM<OnLineWinnerComb> {
    public OnLineWinnerVM(@NonNull OnLineWinnerComb model) {
        super(model);
    }
}
