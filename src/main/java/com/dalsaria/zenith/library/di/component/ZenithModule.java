/*
 * Dagger module that keeps the application and supplies the PreferenceInteractor binding, backed
 * by a UserPrefsInteractor.
 */
package com.dalsaria.zenith.library.di.component;

import dagger.Module;
import dagger.Provides;

import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.scope.PerActivity;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.PreferenceInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.login.UserPrefsInteractor;

@Module
public class ZenithModule {
    private ZenithApplication application;

    public ZenithModule(ZenithApplication application) {
        this.application = application;
    }

    @PerActivity
    @Provides
    PreferenceInteractor provideInteractor() {
        // A new object is built on every call; the PerActivity scope makes the component call this
        // once and reuse the result.
        PreferenceInteractor userPrefsInteractor = new UserPrefsInteractor();
        return userPrefsInteractor;
    }
}
