/*
 * Binds FileManager to a SplashFolder named by the MD5 of the current user's path. The user id is
 * read from the global prefs held by AppContext's cacheComponent.
 */
package com.dalsaria.zenith.library.provider.bll.di.user;

import dagger.Module;
import dagger.Provides;

import com.dalsaria.zenith.library.provider.bll.service.AppContext;
import com.dalsaria.zenith.library.provider.bll.di.scope.UserScope;
import com.dalsaria.zenith.library.provider.dal.storage.FileManager;
import com.dalsaria.zenith.library.provider.dal.storage.SplashFolder;
import com.dalsaria.zenith.library.provider.util.Md5Util;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;

/**
 * 管理资源文件
 */

@Module
@UserScope
public class UserModule {

    @Provides
    @UserScope
    FileManager provideUser() {
        // Falls back to ZenithUser.USER_NOT_LOGIN_USER_ID when no id is stored under this key, so
        // a folder is still produced in that case.
        long userId = AppContext
                .getInstance()
                .cacheComponent
                .providePrefs()
                .getLong("PREFS_GLOBAL_USER_ID", ZenithUser.USER_NOT_LOGIN_USER_ID);
        return new SplashFolder(Md5Util.md5(AppContext.getInstance().getUserPath(userId)));
    }

}
