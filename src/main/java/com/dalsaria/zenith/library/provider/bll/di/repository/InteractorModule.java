package com.dalsaria.zenith.library.provider.bll.di.repository;

import a.h;
import a.i;

import com.dalsaria.zenith.library.provider.bll.di.scope.UserScope;
import com.dalsaria.zenith.library.provider.bll.interactor.user.CurrentUserHolder;

/**
 * Repository 管理全局用户
 */

@h
public class InteractorModule {

    /**
     * Each call returns a new CurrentUserHolder and never returns null.
     */
    @i
    @UserScope
    public CurrentUserHolder provideInteractor() {
        return new CurrentUserHolder();
    }
}
