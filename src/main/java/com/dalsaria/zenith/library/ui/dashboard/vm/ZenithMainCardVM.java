/*
 * Wraps one ZenithMainCard as a view model and caches its card info on first request; the setter
 * can fill that cache directly, so getItem then skips the model.
 */
package com.dalsaria.zenith.library.ui.dashboard.vm;

import android.support.annotation.NonNull;

import com.dalsaria.zenith.library.provider.bll.vm.ZenithVM;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.maincard.ZenithMainCard;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.maincard.ZenithMainCardInfo;

public class ZenithMainCardVM extends ZenithVM<ZenithMainCard> {

    public ZenithMainCardVM(@NonNull ZenithMainCard model) {
        super(model);
    }

    private ZenithMainCardInfo zenithMainCardInfo;

    public ZenithMainCardInfo getZenithMainCardInfo() {
        return zenithMainCardInfo;
    }

    public void setZenithMainCardInfo(ZenithMainCardInfo zenithMainCardInfo) {
        this.zenithMainCardInfo = zenithMainCardInfo;
    }

    /**
     * Returns null instead of throwing when the model's info cannot be cast to cls; a failed cast
     * leaves the cache empty, so the next call tries again.
     */
    public <T extends ZenithMainCardInfo> T getItem(Class<T> cls) {
        try {
            if (zenithMainCardInfo == null) {
                zenithMainCardInfo = cls.cast(getModel().getMainCardInfo());
            }
            return (T) zenithMainCardInfo;
        } catch (Exception e) {
        }
        return null;
    }

}
