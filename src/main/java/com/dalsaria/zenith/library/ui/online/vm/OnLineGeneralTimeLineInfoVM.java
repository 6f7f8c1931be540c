/*
 * Binds an online general timeline combination to the shared VM base, adding nothing beyond
 * passing the model to it.
 */
package com.dalsaria.zenith.library.ui.online.vm;

import android.support.annotation.NonNull;

import com.dalsaria.zenith.library.provider.bll.interactor.comb.OnLineTimeGeneralComb;
import com.dalsaria.zenith.library.provider.bll.vm.VM;

public class OnLineGeneralTimeLineInfoVM extends VM<OnLineTimeGeneralComb> {
    public OnLineGeneralTimeLineInfoVM(@NonNull OnLineTimeGeneralComb model) {
        super(model);
    }
}
