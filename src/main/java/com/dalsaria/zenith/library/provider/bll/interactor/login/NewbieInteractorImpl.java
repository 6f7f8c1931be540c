package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.dalsaria.zenith.library.provider.bll.interactor.explain.NewbieInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.rx.RxHelper;
import com.dalsaria.zenith.library.provider.dal.net.http.api.HostConfig;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithNewbieResponse;
import com.dalsaria.zenith.library.provider.dal.prefs.SharedPrefs;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxSchedulers;
import com.wangjie.dal.request.core.builder.HttpRequestBuilder;

import io.reactivex.aa;
import io.reactivex.w;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Tracks the "NEWBIE_HAS_TRIED" flag in the global prefs.
 */
public class NewbieInteractorImpl extends RxHelper implements NewbieInteractor {
    @Inject
    HttpRequestBuilder requestClient;
    @Inject
    @Named("PREFS_GLOBAL")
    SharedPrefs prefs;

    {
        // Fills both @Inject fields during construction.
        getSecondaryStore().inject(this);
    }

    @Override
    public w<ZenithNewbieResponse> getNewbieInfo() {
        return requestClient.url(HostConfig.toHttpUrl("/questionku/trylist/"))
                .get()
                .execute(ZenithNewbieResponse.class)
                .a(RxSchedulers.ioToMain())
                .a(ensureBizSucceed());
    }

    @Override
    public w<Boolean> isFirstLogin() {
        return w.a(NewbieTriedReader.create(this))
                .a(RxSchedulers.mainToIo());
    }

    /*package*/ aa readNewbieTried() throws Exception {
        // A flag that was never written reads as false.
        return w.b(prefs.getBoolean("NEWBIE_HAS_TRIED", false));
    }

    @Override
    public w<Boolean> isNewbieGuideShown() {
        // Wraps NewbieTriedWriter, so the result comes from saveNewbieTried, which sets the flag
        // to true.
        return w.a(NewbieTriedWriter.create(this))
                .a(RxSchedulers.mainToIo());
    }

    /*package*/ aa saveNewbieTried() throws Exception {
        // The flag is committed before true is returned.
        prefs.putBoolean("NEWBIE_HAS_TRIED", true).commit();
        return w.b(true);
    }
}
