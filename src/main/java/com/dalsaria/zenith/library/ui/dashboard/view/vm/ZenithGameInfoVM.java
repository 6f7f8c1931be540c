/*
 * Wraps a ZenithGameInfo in a view model and adds two flags that callers set and read through
 * plain accessors; both flags start false, and nothing here changes them on its own.
 */
package com.dalsaria.zenith.library.ui.dashboard.view.vm;

import android.support.annotation.NonNull;

import com.dalsaria.zenith.library.provider.bll.vm.ZenithVM;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;

public class ZenithGameInfoVM extends ZenithVM<ZenithGameInfo> {

    private boolean hasAutoEnterToPlay;
    private boolean hasAutoLogin;

    public boolean isHasAutoEnterToPlay() {
        return hasAutoEnterToPlay;
    }

    public void setHasAutoEnterToPlay(boolean hasAutoEnterToPlay) {
        this.hasAutoEnterToPlay = hasAutoEnterToPlay;
    }

    public boolean isHasAutoLogin() {
        return hasAutoLogin;
    }

    public void setHasAutoLogin(boolean hasAutoLogin) {
        this.hasAutoLogin = hasAutoLogin;
    }

    public ZenithGameInfoVM(@NonNull ZenithGameInfo model) {
        super(model);
    }
}
