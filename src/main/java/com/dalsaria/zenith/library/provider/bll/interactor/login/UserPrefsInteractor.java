/*
 * Reads and writes global preferences behind PreferenceInteractor. These are the logged-in user id
 * and UUID, a first-launch flag that clears itself when read, a first-card flag, and the stored
 * splash image path, which is resolved inside a deferred stream. All values live in the
 * SharedPrefs named PREFS_GLOBAL, which the constructor injects from the primary store before any
 * method can use it.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.dalsaria.xlog.Logger2;
import com.dalsaria.zenith.library.provider.bll.interactor.rx.RxHelper;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.PreferenceInteractor;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.prefs.SharedPrefs;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.zenith.library.provider.util.CommonUtil;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Named;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;

public class UserPrefsInteractor extends RxHelper implements PreferenceInteractor {

    public static final String TAG = UserPrefsInteractor.class.getSimpleName();

    @Inject
    @Named(value = "PREFS_GLOBAL")
    SharedPrefs prefs;

    public UserPrefsInteractor() {
        getPrimaryStore().inject(this);
    }


    @Override
    public long getLongValue() {
        // Returns ZenithUser.USER_NOT_LOGIN_USER_ID when no id has been stored.
        return prefs.getLong("PREFS_GLOBAL_USER_ID", ZenithUser.USER_NOT_LOGIN_USER_ID);
    }

    @Override
    public boolean getBooleanValue() {
        // Read-and-clear: the first call finds the default true, stores false and returns true.
        // Every later call reads false and returns false.
        boolean isFirstLaunch = prefs.getBoolean("PREFS_GLOBAL_IS_FIRST_LAUNCH", true);
        if (isFirstLaunch) {
            prefs.putBoolean("PREFS_GLOBAL_IS_FIRST_LAUNCH", false).commit();
        }
        return isFirstLaunch;
    }

    @Override
    public boolean isReady() {
        // Stays true until setBooleanValue stores another value.
        return prefs.getBoolean("PREFS_GLOBAL_IS_FIRST_CARD", true);
    }

    @Override
    public void setBooleanValue(boolean value) {
        prefs.putBoolean("PREFS_GLOBAL_IS_FIRST_CARD", value).commit();
    }

    @Override
    public Observable<String> observeValue() {
        // defer delays the prefs read and the file check until subscription, so they happen inside
        // the stream composed with ioTransformer rather than when observeValue is called.
        return Observable.defer(() -> resolveSplashPath()).compose(RxSchedulers.ioTransformer());
    }

    ObservableSource resolveSplashPath() throws Exception {
        String splashPath = prefs.getString("PREFS_SPLASH_BG");
        Logger2.debug(TAG, "splashPath:" + splashPath + ":new File(s).exists():" + new File(splashPath).exists());
        // Emits the path only when it is non-empty and names an existing file, and an empty string
        // otherwise. Either way the stream yields one value.
        return CommonUtil.isEmpty(splashPath) ? Observable.just("") :
                (!new File(splashPath).exists()) ? Observable.just("") : Observable.just(splashPath);
    }

    @Override
    public void setLongValue(long value) {
        prefs.putLong("PREFS_GLOBAL_USER_ID", value).commit();
    }

    @Override
    public String getStringValue() {
        // Returns an empty string when no UUID has been stored.
        return prefs.getString("PREFS_GLOBAL_USER_UUID", "");
    }

    @Override
    public void setStringValue(String value) {
        prefs.putString("PREFS_GLOBAL_USER_UUID", value).commit();
    }

}
