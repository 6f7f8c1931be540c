/*
 * Starts up the library's host process. It stores the singleton and the debug flag, then sets up
 * logging. In the library's own process, as ProcessUtils decides, it goes on to set up SDKs,
 * request interceptors, the current user, analytics, ads and the player; in any other process it
 * sets up event analytics only. User state lives in appComponent and in userComponent, which is
 * built on top of it and rebuilt, along with a per-user database session, by every switchUser.
 * isDebug, getChannel and onAppReady are hooks a subclass can override.
 */
package com.dalsaria.zenith.library.application;

import android.app.Application;
import android.os.Build;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.dalsaria.haqu.thirdparty.analytics.AnalyticsBuilder;
import com.dalsaria.haqu.thirdparty.analytics.AnalyticsConfig;
import com.dalsaria.hqplayer.PlayerConfig;
import com.dalsaria.palaemon.util.DensityUtils;
import com.dalsaria.xlog.DefaultLogDelegate;
import com.dalsaria.xlog.Logger2;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.application.configuration.lifecycle.ActivityLifecycleTracker;
import com.dalsaria.zenith.library.application.configuration.request.params.CommonParamsInterceptor;
import com.dalsaria.zenith.library.application.configuration.request.params.HeaderInterceptor;
import com.dalsaria.zenith.library.application.configuration.request.params.SignatureInterceptor;
import com.dalsaria.zenith.library.application.configuration.response.decrypt.ResponseCodeHandler;
import com.dalsaria.zenith.library.application.configuration.response.decrypt.ResponseDecryptor;
import com.dalsaria.zenith.library.control.sound.SoundEffectPlayer;
import com.dalsaria.zenith.library.di.component.DaggerZenithComponent;
import com.dalsaria.zenith.library.di.component.ZenithComponent;
import com.dalsaria.zenith.library.di.component.ZenithModule;
import com.dalsaria.zenith.library.di.provider.ProviderModule;
import com.dalsaria.zenith.library.component.InteractorComponent;
import com.dalsaria.zenith.library.component.InteractorComponentImpl;
import com.dalsaria.zenith.library.di.user.InteractorModule;
import com.dalsaria.zenith.library.provider.bll.event.ZenithSwitchUserEvent;
import com.dalsaria.zenith.library.provider.bll.service.AppContext;
import com.dalsaria.zenith.library.provider.dal.db.helper.DbManager;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.support.bus.EventBus;
import com.dalsaria.zenith.library.provider.support.bridge.core.impl.init.BridgeInitializer;
import com.dalsaria.zenith.library.provider.util.analytics.ChannelConfig;
import com.dalsaria.zenith.library.provider.util.analytics.EventTracker;
import com.dalsaria.zenith.library.util.ProcessUtils;
import com.dalsaria.zenith.library.util.ResourceUtils;
import com.wangjie.dal.request.b_2;

public class ZenithApplication extends Application {
    private static final String TAG = ZenithApplication.class.getSimpleName();
    /**
     * Read by static helpers such as ZenithActions and NavigationHelper; it is null until onCreate
     * runs.
     */
    public static ZenithApplication instance;

    public ZenithComponent appComponent;
    public InteractorComponent userComponent;

    private boolean debugEnabled;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Read once here and cached, so a subclass override of isDebug is consulted only at this
        // point; initLogger and every later step use the cached value.
        debugEnabled = isDebug();
        initLogger();
        // Other processes get no components, database session or interceptors, only the event
        // tracker.
        if (ProcessUtils.isZenithProcess(this)) {
            initSdks();
        } else {
            initAnalytics();
        }
    }

    private void initLogger() {
        DensityUtils.init(this);
        Logger2.setDelegate(new DefaultLogDelegate());
        Logger2.setEnabled(debugEnabled);
    }

    private void initSdks() {
        // Must come before autoSwitchUser below, because switchUser reads AppContext's session and
        // database name.
        AppContext.getInstance()
                .init(this)
                .setDebug(debugEnabled);
        appComponent = DaggerZenithComponent.builder()
                .zenithModule(new ZenithModule(this))
                .build();

        // RapidOrm
        com.wangjie.rapidorm.b.a_2.a = debugEnabled;

        // EventBus
        EventBus.setDebug(debugEnabled);

        // Bridge
        BridgeInitializer.init();

        b_2.a()
                .a(new HeaderInterceptor())
                .a(new CommonParamsInterceptor())
                .a(new SignatureInterceptor())
                .a(new ResponseDecryptor())
                .a(new ResponseCodeHandler())
                .a(debugEnabled);

        // Restores the stored user id and opens that user's database before analytics and activity
        // tracking start.
        autoSwitchUser();

        initAnalytics();
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker.getInstance());

        AnalyticsConfig analyticsConfig = new AnalyticsConfig("YOUR_ANALYTICS_APP_KEY");
        AnalyticsBuilder.of(this)
                .init(analyticsConfig, getUniqueKey())
                .setLogEnabled(debugEnabled);
        /**
         * 广告初始化
         */
        DalsariaAdManager.init(this, "YOUR_AD_APP_KEY", "YOUR_AD_APP_SECRET",
                getChannel(), getPackageName() + ResourceUtils.getString(R.string.zenith_process_name));
        initServices();
        onAppReady();
    }

    private void initServices() {
        // Sounds
        SoundEffectPlayer.getInstance().load();

        // HPlayer
        initPlayer();
    }

    private void initPlayer() {
        PlayerConfig.getInstance().setLoopEnabled(debugEnabled);
        // This one device model on API level 19 gets both width and height; every other device
        // sets only the width and keeps whatever height PlayerConfig already holds.
        if ("konka KKHi3751AV500".equalsIgnoreCase(Build.MODEL) && Build.VERSION.SDK_INT == 19) {
            PlayerConfig.getInstance().setWidth(981);
            PlayerConfig.getInstance().setHeight(358);
        } else {
            PlayerConfig.getInstance().setWidth(996);
        }
        PlayerConfig.getInstance().setMirrored(true);
    }

    /**
     * Runs once per process: from initSdks in the library's process, otherwise from onCreate. The
     * key from getUniqueKey differs per package and channel.
     */
    private void initAnalytics() {
        ChannelConfig channelConfig = new ChannelConfig("YOUR_CHANNEL_APP_KEY");
        EventTracker.getInstance()
                .init(this, channelConfig, getUniqueKey())
                .setDebug(debugEnabled)
                .registerLifecycle(this);
    }

    protected void onAppReady() {
    }

    public void autoSwitchUser() {
        // Builds a fresh component instead of reusing the one from initSdks, reads the user id its
        // interactor holds, and switches with no user object, so only the id is applied.
        appComponent = DaggerZenithComponent.builder()
                .zenithModule(new ZenithModule(this))
                .build();
        final long userId = appComponent.getInteractor().getUserId();
        Logger2.info(TAG, "-----------> autoSwitchUser, userId: " + userId);
        switchUser(userId, null);
    }

    public void switchUser(long userId, @Nullable ZenithUser user) {
        Logger2.info(TAG, "-----------> switchUser, userId: " + userId + ", ZenithUser: " + user);
        // user does not belong to the id: drop it and use the fallback id
        if (null != user && user.getUserIdDefaultNotLogin() != userId) {
            // For example, userId 42 with a user whose getUserIdDefaultNotLogin returns 7 ends up
            // as the not-logged-in id with no user.
            user = null;
            userId = ZenithUser.USER_NOT_LOGIN_USER_ID;
        }
        appComponent.getInteractor().setUserId(userId);

        // RapidORM
        if (null != AppContext.getInstance().session) {
            AppContext.getInstance().session.getUserSession().clear();
        }
        // One database file per user: if getDbName(42) returned "u42", the session opens "u42.db".
        DbManager.getInstance().createSession(AppContext.getInstance().getDbName(userId) + ".db");

        // Built after the new session exists and on the current appComponent; any earlier
        // userComponent is simply replaced.
        userComponent = InteractorComponentImpl.builder()
                .interactorModule(new InteractorModule(this))
                .providerModule(new ProviderModule())
                .zenithComponent(appComponent)
                .build();

        AppContext.getInstance().onUserChanged();

        if (null != user) {
            userComponent.getListInteractor().setUser(user);
            Logger2.debug("yl", this.getClass().getName() + "------------------切换用户");
        }
    }

    public boolean isDebug() {
        // Always false here; a subclass overrides it to turn on logging, SDK debug flags and
        // player looping.
        return false;
    }

    public String getChannel() {
        return "lib_unknown";
    }

    @NonNull
    private String getUniqueKey() {
        // Dots become underscores and the channel follows a double underscore: package a.b.c with
        // channel lib_unknown gives a_b_c__lib_unknown.
        return getPackageName().replaceAll("\\.", "_") + "__" + getChannel();
    }

    public static void logout() {
        // Logout is only posted as a switch to the not-logged-in user with a null reason; the
        // switch itself happens wherever the event is handled.
        postSwitchUserEvent(null);
    }

    public static void postSwitchUserEvent(@Nullable String reason) {
        ZenithSwitchUserEvent event = new ZenithSwitchUserEvent(ZenithUser.USER_NOT_LOGIN);
        event.setSwitchReason(reason);
        EventBus.getInstance().post(event);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Glide caches are trimmed only in the library's process and only on the main thread,
        // which Glide's trimMemory expects.
        if (ProcessUtils.isZenithProcess(this) && Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(this).trimMemory(level);
        }
    }
}
