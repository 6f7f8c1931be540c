/*
 * Settings interactor whose flag is fixed on: isEnabled always returns true and setEnabled ignores
 * its argument. It still injects a global SharedPrefs from the primary store at construction.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.dalsaria.zenith.library.provider.bll.interactor.rx.RxHelper;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.SettingInteractor;
import com.dalsaria.zenith.library.provider.dal.prefs.SharedPrefs;
import com.wangjie.weaving.api.annotation.build.BuildCondition;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Carries the build condition publish==true, the same condition placed on isEnabled.
 */
@BuildCondition(condition = "publish==true")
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

    /**
     * The annotation's replacement body matches the written body, so the result is true either
     * way.
     */
    @BuildCondition(condition = "publish==true", replacement = "{ return true; }")
    @Override
    public boolean isEnabled() {
        return true;
    }
}
