/*
 * Provides one CurrentUserHolder per user-scoped component. provideInteractor makes a new holder
 * on each call, and the scope's memoizing provider keeps only the first.
 */
package com.dalsaria.zenith.library.provider.bll.di.repository;

import dagger.Module;
import dagger.Provides;

import com.dalsaria.zenith.library.provider.bll.di.scope.UserScope;
import com.dalsaria.zenith.library.provider.bll.interactor.user.CurrentUserHolder;

/**
 * Repository 管理全局用户
 */

@Module
public class InteractorModule {

    @Provides
    @UserScope
    public CurrentUserHolder provideInteractor() {
        return new CurrentUserHolder();
    }
}
