/*
 * Binds ZenithVM to a ZenithOnLineTimeGeneralComb. The constructor only forwards the non-null comb
 * to the base class and adds no state or behavior.
 */
package com.dalsaria.zenith.library.ui.online.vm;

import android.support.annotation.NonNull;

import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineTimeGeneralComb;
import com.dalsaria.zenith.library.provider.bll.vm.ZenithVM;

public class ZenithOnLineGeneralTimeLineInfoVM extends ZenithVM<ZenithOnLineTimeGeneralComb> {
    public ZenithOnLineGeneralTimeLineInfoVM(@NonNull ZenithOnLineTimeGeneralComb zenithOnLineTimeGeneralComb) {
        super(zenithOnLineTimeGeneralComb);
    }
}
