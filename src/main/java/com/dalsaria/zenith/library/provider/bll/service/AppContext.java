package com.dalsaria.zenith.library.provider.bll.service;

import android.content.Context;

import com.dalsaria.zenith.library.provider.bll.application.info.AppInfo;
import com.dalsaria.zenith.library.provider.bll.di.cache.CacheComponent;
import com.dalsaria.zenith.library.provider.bll.di.cache.DaggerCacheComponent;
import com.dalsaria.zenith.library.provider.bll.di.interactor.DaggerInteractorComponent;
import com.dalsaria.zenith.library.provider.bll.di.interactor.InteractorComponent;
import com.dalsaria.zenith.library.provider.bll.interactor.user.CurrentUserHolder;
import com.dalsaria.zenith.library.provider.dal.dao.user.UserDao;
import com.dalsaria.zenith.library.provider.dal.prefs.SharedPrefs;
import com.dalsaria.zenith.library.provider.util.analytics.ChannelConfig;
import com.dalsaria.zenith.library.provider.util.analytics.EventTracker;

import java.io.File;

/**
 * The provider layer's application state: the context, the global component (global prefs), and
 * the user component the interactors inject themselves from, rebuilt by onUserChanged for each user.
 */
public class AppContext {
    private static final AppContext INSTANCE = new AppContext();

    private Context context;
    private boolean debug;

    public CacheComponent cacheComponent;
    public InteractorComponent interactorComponent;
    /** The current user's session (null until the first user is set). */
    public Session session;
    public Preferences preferences;
    public Database database;

    protected AppContext() {
    }

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public AppContext init(Context context) {
        this.context = context.getApplicationContext();
        cacheComponent = DaggerCacheComponent.create();
        preferences = new Preferences();
        return this;
    }

    public AppContext setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public Context getContext() {
        return context;
    }

    /** Rebuilds the user component for the user id now stored; its session starts empty. */
    public void onUserChanged() {
        interactorComponent = DaggerInteractorComponent.builder().cacheComponent(cacheComponent).build();
        session = new Session();
        database = new Database();
    }

    public boolean isLoggedIn() {
        return session != null && session.getUserSession().isLoggedIn();
    }

    public String getDbName(long userId) {
        return "zenith_user_" + userId;
    }

    public String getUserPath(long userId) {
        return new File(context.getFilesDir(), "users/" + userId).getAbsolutePath();
    }

    public String getUserStorageKey(long userId) {
        return String.valueOf(userId);
    }

    public ChannelConfig getChannelConfig() {
        return EventTracker.getInstance().getChannelConfig();
    }

    public AppInfo getAppInfo() {
        return AppInfo.getInstance();
    }

    public static boolean useFixedHost() {
        return false;
    }

    public static boolean isTestServer() {
        return false;
    }

    public class Session {
        public CurrentUserHolder getUserSession() {
            return interactorComponent.repository();
        }
    }

    public class Preferences {
        public SharedPrefs getPrefs() {
            return cacheComponent.providePrefs();
        }
    }

    public class Database {
        public UserDao getUserDao() {
            return interactorComponent.storage();
        }
    }
}
