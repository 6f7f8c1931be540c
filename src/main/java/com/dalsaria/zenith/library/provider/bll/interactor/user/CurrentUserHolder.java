/*
 * Caches the logged-in user, loading it once from the stored user id through the database's user
 * DAO and falling back to the USER_NOT_LOGIN sentinel. The cached value, sentinel included, is
 * reused until clear() runs, so clear() must follow a login or logout for getUser to see the
 * change.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.user;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalsaria.xlog.Logger;
import com.dalsaria.zenith.library.provider.bll.service.AppContext;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;

public class CurrentUserHolder {

    private static final String TAG = CurrentUserHolder.class.getSimpleName();

    private volatile ZenithUser cachedUser;

    @NonNull
    public ZenithUser getUser() {
        // Double-checked locking: the volatile read skips the lock once a user is cached, and the
        // second read inside synchronized stops two threads from loading at once.
        ZenithUser user = cachedUser;
        if (user == null) {
            synchronized (this) {
                user = cachedUser;
                if (user == null) {
                    try {
                        AppContext context = AppContext.getInstance();
                        // ZenithUser.USER_NOT_LOGIN_USER_ID marks that no user id has been stored
                        long userId = context.preferences.getPrefs().getLong("PREFS_GLOBAL_USER_ID", ZenithUser.USER_NOT_LOGIN_USER_ID);
                        if (ZenithUser.USER_NOT_LOGIN_USER_ID != userId) {
                            user = context.database.getUserDao().findById(userId);
                        }
                    } catch (Exception e) {
                        // Any failure is logged and swallowed, which leaves user null so that the
                        // sentinel gets cached.
                        Logger.error(TAG, e);
                    }
                    if (user == null) {
                        user = ZenithUser.USER_NOT_LOGIN;
                    }
                    cachedUser = user;
                }
            }
        }
        return user;
    }

    public boolean isLoggedIn() {
        // Compares by reference, so only the exact sentinel instance counts as logged out.
        return ZenithUser.USER_NOT_LOGIN != getUser();
    }

    /**
     * 获取登录token
     */
    @Nullable
    public String getToken() {
        return getUser().getUtoken();
    }

    //清理缓存
    public void clear() {
        cachedUser = null;
    }

}
