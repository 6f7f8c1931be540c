/*
 * Fetches the main configuration and, for each emitted config, caches its splash background image
 * and stores the cached path in global preferences. getMainConfig unwraps the config through
 * MainConfigExtractor and hands it to SplashConsumer, which calls loadSplash. loadSplash downloads
 * the image with Glide and passes the file to saveSplashBg, which copies it to a fixed splash.png
 * path. An empty splash URL or a failed copy stores an empty path instead.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.dalsaria.xlog.Logger2;
import com.dalsaria.zenith.library.provider.bll.interactor.rx.RxHelper;
import com.dalsaria.zenith.library.provider.bll.service.AppContext;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithMainConfig;
import com.dalsaria.zenith.library.provider.dal.net.http.api.HostConfig;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithMainConfigResponse;
import com.dalsaria.zenith.library.provider.dal.prefs.SharedPrefs;
import com.dalsaria.zenith.library.provider.dal.storage.SplashFolder;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.zenith.library.provider.util.CommonUtil;
import com.wangjie.dal.request.core.http.HttpRequestBuilder;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Named;

import io.reactivex.Observable;

/**
 * 请求主页配置
 */
public class MainConfigInteractor extends RxHelper implements com.dalsaria.zenith.library.provider.bll.interactor.explain.MainConfigInteractor {
    public static final String TAG = MainConfigInteractor.class.getSimpleName();

    @Inject
    @Named("PREFS_GLOBAL")
    SharedPrefs prefs;
    @Inject
    HttpRequestBuilder httpRequest;

    public MainConfigInteractor() {
        // Injects prefs and httpRequest during construction, so both are set before any method
        // here uses them.
        this.getSecondaryStore().inject(this);
    }

    @Override
    public Observable<ZenithMainConfig> getMainConfig() {
        // The splash work sits in doOnNext after map, so it runs inside the stream before
        // subscribers receive the config. Any exception loadSplash throws, such as a failed
        // download, reaches subscribers as an error instead of the config.
        return httpRequest.create(HostConfig.buildConfigUrl("/v1/baseconfig/"))
                .get()
                .observable(ZenithMainConfigResponse.class)
                .subscribeOn(RxSchedulers.network())
                .compose(ensureBizSucceed())
                .map(MainConfigExtractor.getInstance())
                .doOnNext(SplashConsumer.create(this))
                ;
    }


    /**
     * Glide's get() blocks until the download finishes, with the request size given as 1920 by
     * 1080, so this must run off the main thread. The downloaded file is then copied by
     * saveSplashBg.
     */
    void loadSplash(ZenithMainConfig mainConfig) throws Exception {
        if (CommonUtil.isEmpty(mainConfig.getSplashBg())) {
            saveSplashBg("");
        } else {
            String url = mainConfig.getSplashBg();
            File file = com.bumptech.glide.Glide.with(AppContext.getInstance().getContext())
                    .load(url)
                    .downloadOnly(1920, 1080)
                    .get();
            saveSplashBg((file.getAbsolutePath()));
        }
    }

    /**
     * 保存开机引导图，并把保存路径写入配置
     *
     * @param filename 临时图片地址
     */
    public void saveSplashBg(String filename) {

        if (!CommonUtil.isEmpty(filename)) {
            // Creates the folder when it is absent, then runs chmod 755 on the folder and on the
            // target path before the copy.
            SplashFolder folder = new SplashFolder("dalsaria/zenith");
            File file = new File(folder.getFolderPath(AppContext.getInstance().getContext()));
            if (!file.exists()) {
                file.mkdirs();
            }
            chmod777(file.getAbsolutePath());

            String path = file.getAbsolutePath() + File.separator + "splash.png";
            chmod777(path);

            File file2 = new File(path);
            // Deletes an earlier splash.png so the copy starts fresh at the same fixed path.
            if (file2.exists()) {
                file2.delete();
            }

            Logger2.debug(TAG, "folder.exists():" + file.exists());

            if (folder.copyFile(filename, path)) {
                Logger2.debug(TAG, "saveSplashPath:" + path);
                prefs.putString("PREFS_SPLASH_BG", path).commit();
            } else {
                prefs.putString("PREFS_SPLASH_BG", "").commit();
            }
        } else {
            prefs.putString("PREFS_SPLASH_BG", "").commit();
        }
    }

    /**
     * Runs the shell command chmod 755 on the path and waits for it to exit. An IOException is
     * only printed, and an interrupt restores the thread's interrupt flag, so nothing propagates
     * to the caller. The process is destroyed in finally whenever exec returned one.
     */
    public static void chmod777(String path) {
        String command = "chmod 755 " + path;
        Runtime runtime = Runtime.getRuntime();
        Process process = null;
        try {
            process = runtime.exec(command);
            process.waitFor();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }
}
