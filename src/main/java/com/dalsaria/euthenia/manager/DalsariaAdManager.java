/*
 * Holds the SDK's process-wide settings in a singleton and creates one ad container per ad
 * position. init() must run first, in the chosen process. It stores the application context,
 * checks that the key, secret and channel are not empty, marks the manager initialized and
 * registers the default request and response interceptors. It then asks the auth checker whether
 * the channel may run. On a positive answer it loads the native library if the static loader
 * failed, starts the init task and drives the presenter. Each create method throws until
 * initialized is set.
 */
package com.dalsaria.euthenia.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import com.dalsaria.euthenia.core.ad.type.AdPosition;
import com.dalsaria.euthenia.core.ad.exception.FreqLimitException;
import com.dalsaria.euthenia.report.auth.AuthCheckerImpl;
import com.dalsaria.euthenia.core.ad.data.loader.DefaultAdLoader;
import com.dalsaria.euthenia.net.request.RequestRegistry;
import com.dalsaria.euthenia.thread.pool.ResultDispatcher;
import com.dalsaria.euthenia.core.common.net.http.interceptor.DefaultRequestInterceptor;
import com.dalsaria.euthenia.core.common.net.http.interceptor.DefaultResponseInterceptor;
import com.dalsaria.euthenia.ui.IAdContainer;
import com.dalsaria.euthenia.ui.ScreenAdContainer;
import com.dalsaria.euthenia.ui.style.ad.SplashStyle;
import com.dalsaria.euthenia.ui.style.ad.VideoFloatStyle;
import com.dalsaria.euthenia.ui.style.ad.ImageGifStyle;
import com.dalsaria.euthenia.ui.style.ad.ImageGifVideoStyle;
import com.dalsaria.euthenia.util.Log2;
import com.dalsaria.euthenia.util.ProcessUtils;
import com.dalsaria.euthenia.util.sdk.init.InitTask;
import com.dalsaria.euthenia.util.LibraryLoader;
import com.dalsaria.euthenia.util.StringUtils;

import java.io.UnsupportedEncodingException;

/**
 * 本类是开放给接入方使用的类，也是sdk对外暴露的接口类。同时提供了所有广告位的创建方法。
 * 此类是一个单例类。使用方法如下：
 * <p>
 * DalsariaAdManager.init(context,key,secret);
 * ...
 * 在合适的时机使用
 * DalsariaAdManager.getInstance().createXXXAdContainer();
 */
public class DalsariaAdManager {

    private static final String TAG = DalsariaAdManager.class.getSimpleName();

    /**
     * 应用上下文
     */
    private Context applicationContext;
    /**
     * 标记是否完成初始化
     */
    private boolean initialized = false;
    /**
     * appKey
     */
    private String key;
    /**
     * 渠道号
     */
    private String channel;
    /**
     * appSecret的UTF-8字节
     */
    private byte[] secret;
    /**
     * SDK内部使用的Presenter
     */
    private AdPresenter presenter;

    /**
     * 单例持有类
     */
    private static class InstanceHolder {
        /**
         * Created the first time InstanceHolder is used, and the JVM's class initialization makes
         * that thread-safe; setDalsariaAdManager can still replace it afterwards.
         */
        @SuppressLint("StaticFieldLeak")
        private static DalsariaAdManager instance = new DalsariaAdManager();
    }

    private DalsariaAdManager() {
        // The presenter is created with the manager, so getDalsariaAdPresenter() is non-null even
        // before init().
        presenter = new AdPresenter();
    }

    @VisibleForTesting
    public static void setDalsariaAdManager(DalsariaAdManager dalsariaAdManager) {
        // Every later getInstance() call returns the manager given here.
        InstanceHolder.instance = dalsariaAdManager;
    }

    public static DalsariaAdManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 初始化Sdk，主进程中调用
     *
     * @param context Activity上下文的Context或者ApplicationContext
     * @param key     appKey
     * @param secret  appSecret
     */
    public static void init(Context context, String key, String secret) {
        // The channel read from the manifest may be null; the five-argument init reads it once
        // more and then rejects a null or empty value.
        init(context, key, secret, readChannelFromMetaData(context));
    }

    /**
     * 初始化Sdk，主进程中调用
     *
     * @param context Activity上下文的Context或者ApplicationContext
     * @param key     appKey
     * @param secret  appSecret
     * @param channel 渠道号
     */
    public static void init(Context context, String key, String secret, String channel) {
        // The package name is the name of the app's default main process, so init only proceeds
        // there.
        init(context, key, secret, channel, context.getPackageName());
    }

    /**
     * 初始化Sdk，在指定的进程中调用
     *
     * @param context     Activity上下文的Context或者ApplicationContext
     * @param key         appKey
     * @param secret      appSecret
     * @param channelName 渠道号
     * @param processName 要初始化的进程名
     */
    public static void init(Context context, String key, String secret, String channelName, final String processName) {
        DalsariaAdManager manager = getInstance();
        // The context is stored before the process check, so getApplicationContext() and
        // getPackageName() work even in a process where init returns early.
        manager.applicationContext = context.getApplicationContext();
        // Example: a call from the "pkg:remote" process with processName "pkg" has differing
        // names, so nothing else is set up there.
        if (!StringUtils.equals(ProcessUtils.getProcessName(context), processName)) {
            Log2.Logger2.warn(TAG, "is not `" + processName + "` process ,unavailable init ");
            return;
        }

        // A repeat call in the right process stops here, so the interceptors are registered once
        // per successful init.
        if (manager.initialized) {
            Log2.Logger2.info(TAG, "Dalsaria ad is already initialized!!!!");
            return;
        }

        // 当渠道号为空的时候，重新从`AndroidManifest.xml`中读取
        try {
            if (channelName == null) {
                channelName = readChannelFromMetaData(context);
            }
            // FreqLimitException is unchecked and is not caught by the
            // UnsupportedEncodingException handler, so an empty value reaches the caller and
            // initialized stays false.
            checkNotEmpty(key, "appKey");
            checkNotEmpty(secret, "appSecret");
            checkNotEmpty(channelName, "channel");
            // This line is only reached once all three values have passed their checks.
            manager.initialized = true;
            manager.key = key;
            manager.channel = channelName;
            // The secret is kept as UTF-8 bytes; getSecret() returns a copy of this array.
            manager.secret = secret.getBytes("UTF-8");

            // 设置请求与响应拦截器
            RequestRegistry.getInstance()
                    .addRequestInterceptor(new DefaultRequestInterceptor())
                    .addResponseInterceptor(new DefaultResponseInterceptor());
        } catch (UnsupportedEncodingException e) {
            Log2.Logger2.error(TAG, e);
        }

        // 校验sdk是否可用，类似于鉴权
        new AuthCheckerImpl().checkChannel(channelName, key, new ResultDispatcher() {
            @Override
            protected void onResult(Object o) {
                //如果sdk不可用，抛出异常
                if (!(boolean) o) {
                    // A false result throws here, before the library load and presenter calls
                    // below, so none of them run.
                    throw new FreqLimitException("sdk unavailable!!!");
                }

                // 可用时加载so
                try {
                    // loadLibrary does nothing if the static initializer already loaded the
                    // library; otherwise it tries LibraryLoader with the context passed to init.
                    loadLibrary(context);
                    InitTask.start();
                    // Device info is reported, then the timer is started and stopped straight
                    // away. Any Throwable from these steps or from loading is swallowed.
                    manager.presenter.startDisplay();
                    manager.presenter.startTimer();
                    manager.presenter.stopTimer();
                } catch (Throwable ignored) {
                }
            }

            // An error from the auth check changes nothing, so the manager stays initialized.
            @Override
            protected void onError(Throwable throwable) {

            }
        });
    }

    /**
     * 检查参数项是否为空
     *
     * @param checkItem 检测项
     * @param name      检测项别名
     * @throws FreqLimitException 参数为空时抛出
     */
    private static void checkNotEmpty(String checkItem, String name) throws FreqLimitException {
        // Null and the empty string both fail. A string of spaces passes, because only the length
        // is checked.
        if (checkItem == null || checkItem.length() <= 0) {
            throw new FreqLimitException("The parameter `" + name + "` can not be empty");
        }
    }


    /**
     * Written by the static initializer and by loadLibrary, and reported by isLoadLib(); it
     * records whether the native library is available.
     */
    private static boolean libraryLoaded = false;

    static {
        try {
            // Runs once, when the class is first initialized. A failure is only logged, so the
            // class still loads and the library can be retried after auth.
            System.loadLibrary("euthenia-lib");
            libraryLoaded = true;
        } catch (Throwable e) {
            Log2.Logger2.error(TAG, e);
            libraryLoaded = false;
        }
    }

    public static boolean isLoadLib() {
        return libraryLoaded;
    }

    public AdPresenter getDalsariaAdPresenter() {
        return presenter;
    }

    private static void loadLibrary(Context context) {
        // Only a second attempt after System.loadLibrary failed; with a null context the library
        // stays unloaded.
        if (!libraryLoaded && context != null) {
            try {
                // Loads by file name, so the name includes the lib prefix and the .so suffix that
                // System.loadLibrary adds on its own.
                LibraryLoader.load(context, new String[]{"libeuthenia-lib.so"});
                libraryLoaded = true;
            } catch (Throwable th) {
                libraryLoaded = false;
                Log2.Logger2.info(TAG, "localThrowable = " + th);
            }
        }
    }

    public String getKey() {
        return key;
    }

    public byte[] getSecret() {
        // The caller gets a copy, so changes to it do not reach the stored bytes.
        return secret.clone();
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public String getPackageName() {
        // Null only before any init() call, because init stores the context even in a process
        // where it returns early.
        if (applicationContext == null) {
            return null;
        }
        return applicationContext.getPackageName();
    }

    public String getChannel() {
        return channel;
    }

    /**
     * 获取SDK版本。
     * 此处表示的是版本号-build号
     *
     * @return 版本号
     */
    public String getVersion() {
        return "{3.2.6-rc2 - 33}";
    }

    /**
     * 创建启动页广告的载体容器。
     *
     * @param context 创建容器所需的上下文
     * @return 启动页的广告容器
     */
    @NonNull
    public IAdContainer createSplashAdContainer(Context context) {
        // Checks only the initialized flag set by init(); it does not wait for the auth result.
        ensureInitialized();
        return new SplashStyle(context, AdPosition.SPLASH, new DefaultAdLoader());
    }

    /**
     * 检测状态。判断是否初始化。
     */
    private void ensureInitialized() {
        if (!initialized) {
            throw new FreqLimitException("Dalsaria Ad SDK has not initialized!!!!!");
        }
    }

    /**
     * 创建屏保广告容器。
     *
     * @param context 创建容器所需的上下文
     * @return 屏保的广告容器
     */
    @NonNull
    public IAdContainer createScreenSaverAdContainer(Context context) {
        ensureInitialized();
        // Unlike the other containers, the screen saver container is built from the context alone;
        // no position or loader is chosen here.
        return new ScreenAdContainer(context);
    }

    /**
     * 创建视频前贴片广告的载体容器。
     *
     * @param context 创建容器所需的上下文
     * @return 视频前贴片的广告容器
     */
    @NonNull
    public IAdContainer createVideoPreAdContainer(Context context) {
        ensureInitialized();
        return new ImageGifVideoStyle(context, AdPosition.VIDEO_PRE, new DefaultAdLoader());
    }

    /**
     * 创建视频暂停广告的载体容器。
     *
     * @param context 创建容器所需的上下文
     * @return 视频暂停的广告容器
     */
    @NonNull
    public IAdContainer createVideoPauseAdContainer(Context context) {
        ensureInitialized();
        return new ImageGifStyle(context, AdPosition.VIDEO_PAUSE, new DefaultAdLoader());
    }

    /**
     * 创建视频浮层广告的载体容器。
     *
     * @param context 创建容器所需的上下文
     * @return 视频浮层的广告容器
     */
    @NonNull
    public IAdContainer createVideoFloatAdContainer(Context context) {
        ensureInitialized();
        return new VideoFloatStyle(context, AdPosition.VIDEO_FLOAT, new DefaultAdLoader());
    }

    /**
     * 从`AndroidManifest.xml`的meta-data中读取渠道号
     */
    private static String readChannelFromMetaData(Context context) {
        String channel = null;
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing meta-data bundle or key gives null, and so does an unknown package name,
            // which is only logged.
            if (appInfo != null && appInfo.metaData != null) {
                // Bundle.getString returns null when the manifest value was stored as a number
                // rather than a string, for example an all-digit channel.
                channel = appInfo.metaData.getString("euthenia_channel");
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log2.Logger2.info(TAG, e.getMessage());
        }
        return channel;
    }
}
