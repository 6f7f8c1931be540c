/*
 * Binds UserDao to a fresh UserDaoImpl. The user scope means one instance per InteractorComponent,
 * so all interactors injected by that component share the same DAO.
 */
package com.dalsaria.zenith.library.provider.bll.di.storage;

import dagger.Module;
import dagger.Provides;

import com.dalsaria.zenith.library.provider.bll.di.scope.UserScope;
import com.dalsaria.zenith.library.provider.dal.dao.user.UserDao;
import com.dalsaria.zenith.library.provider.dal.dao.impl.UserDaoImpl;

/**
 * dao 操作
 */
@Module
public class StorageModule {

    @Provides
    @UserScope
    public UserDao provideStorage() {
        return new UserDaoImpl();
    }

}
