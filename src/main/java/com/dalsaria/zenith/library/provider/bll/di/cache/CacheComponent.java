/*
 * Declares a global-scoped component over PrefsModule that hands out one SharedPrefs and fills the
 * injectable fields of UserPrefsInteractor and PublishFlagInteractor. The two inject defaults
 * forward to save and update, so callers can use one overloaded name for both.
 */
package com.dalsaria.zenith.library.provider.bll.di.cache;

import dagger.Component;

import com.dalsaria.zenith.library.provider.bll.di.prefs.PrefsModule;
import com.dalsaria.zenith.library.provider.bll.di.scope.GlobalScope;
import com.dalsaria.zenith.library.provider.bll.interactor.login.PublishFlagInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.login.UserPrefsInteractor;
import com.dalsaria.zenith.library.provider.dal.prefs.SharedPrefs;

import javax.inject.Named;

/**
 * 数据缓存
 */
@Component(
        modules = {PrefsModule.class}
)
@GlobalScope
public interface CacheComponent {

    // Exposed so dependent components can reuse this instance, as InteractorComponent does through
    // its PrefsGlobalProvider and UserModule does to read the stored user id.
    @Named("PREFS_GLOBAL")
    SharedPrefs providePrefs();

    void save(UserPrefsInteractor userPrefsInteractor);

    void update(PublishFlagInteractor publishFlagInteractor);

    /** save under the name the interactors call. */
    default void inject(UserPrefsInteractor userPrefsInteractor) {
        save(userPrefsInteractor);
    }

    /** update under the name the interactors call. */
    default void inject(PublishFlagInteractor publishFlagInteractor) {
        update(publishFlagInteractor);
    }
}
