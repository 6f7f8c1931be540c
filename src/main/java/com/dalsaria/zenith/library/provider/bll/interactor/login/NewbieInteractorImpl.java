/*
 * Serves newbie data by fetching the trial list over HTTP and by reading or writing the
 * NEWBIE_HAS_TRIED flag in the global preferences. The instance initializer injects the request
 * builder and prefs, so both are set before any method runs. The preference work is wrapped in
 * Observable.defer through NewbieTriedReader and NewbieTriedWriter, so the flag is touched once
 * per subscription, not when the method is called.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.dalsaria.zenith.library.provider.bll.interactor.explain.NewbieInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.rx.RxHelper;
import com.dalsaria.zenith.library.provider.dal.net.http.api.HostConfig;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithNewbieResponse;
import com.dalsaria.zenith.library.provider.dal.prefs.SharedPrefs;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxSchedulers;
import com.wangjie.dal.request.core.builder.HttpRequestBuilder;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;

import javax.inject.Inject;
import javax.inject.Named;

public class NewbieInteractorImpl extends RxHelper implements NewbieInteractor {
    @Inject
    HttpRequestBuilder requestClient;
    @Inject
    @Named("PREFS_GLOBAL")
    SharedPrefs prefs;

    {
        // Runs before any constructor body; without it requestClient and prefs would still be null
        // when a method is first called.
        getSecondaryStore().inject(this);
    }

    @Override
    public Observable<ZenithNewbieResponse> getNewbieInfo() {
        return requestClient.url(HostConfig.toHttpUrl("/questionku/trylist/"))
                .get()
                .execute(ZenithNewbieResponse.class)
                .compose(RxSchedulers.ioToMain())
                .compose(ensureBizSucceed());
    }

    @Override
    public Observable<Boolean> isFirstLogin() {
        return Observable.defer(NewbieTriedReader.create(this))
                .compose(RxSchedulers.mainToIo());
    }

    /*package*/ ObservableSource readNewbieTried() throws Exception {
        // A missing key reads as false, so a store that was never written reports that the trial
        // has not been tried.
        return Observable.just(prefs.getBoolean("NEWBIE_HAS_TRIED", false));
    }

    @Override
    public Observable<Boolean> isNewbieGuideShown() {
        // Subscribing writes the flag rather than reading it, and each new subscription repeats
        // the write and emits true.
        return Observable.defer(NewbieTriedWriter.create(this))
                .compose(RxSchedulers.mainToIo());
    }

    /*package*/ ObservableSource saveNewbieTried() throws Exception {
        // Sets the same key readNewbieTried reads. The emitted true does not depend on what commit
        // returns.
        prefs.putBoolean("NEWBIE_HAS_TRIED", true).commit();
        return Observable.just(true);
    }
}
