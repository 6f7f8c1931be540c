package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.dalsaria.zenith.library.provider.bll.interactor.rx.RxHelper;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.SettingInteractor;
import com.dalsaria.zenith.library.provider.dal.prefs.SharedPrefs;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * isEnabled always returns true, and setEnabled ignores its argument. No value set through this
 * class changes the result.
 */
@com.wangjie.a.a.a.a.a_2(a = "publish==true")
public class PublishFlagInteractor extends RxHelper implements SettingInteractor {

    @Inject
    @Named(value = "PREFS_GLOBAL")
    SharedPrefs prefs;

    public PublishFlagInteractor() {
        getPrimaryStore().inject(this);
    }

    @Override
    public void setEnabled(boolean isEnabled) {
    }

    @com.wangjie.a.a.a.a.a_2(a = "publish==true", b = "{ return true; }")
    @Override
    public boolean isEnabled() {
        return true;
    }
}
