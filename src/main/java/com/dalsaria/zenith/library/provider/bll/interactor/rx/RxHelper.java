/*
 * Entry point for building Rx streams. It reaches the app's component graph through the AppContext
 * singleton, checks or maps business responses, and turns blocking suppliers or actions into
 * deferred observables so their work runs only when the stream is subscribed to.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.rx;

import com.dalsaria.xfunc.func.Function;
import com.dalsaria.xfunc.func.ThrowingAction;
import com.dalsaria.xfunc.func.ThrowingSupplier;
import com.dalsaria.zenith.library.provider.bll.di.cache.CacheComponent;
import com.dalsaria.zenith.library.provider.bll.di.interactor.InteractorComponent;
import com.dalsaria.zenith.library.provider.bll.service.AppContext;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithBaseHttpResponse;

import io.reactivex.ObservableTransformer;
import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class RxHelper {

    /**
     * Read from AppContext on each call, so it returns whatever component is set at that moment.
     */
    public CacheComponent getPrimaryStore() {
        return AppContext.getInstance().cacheComponent;
    }

    public InteractorComponent getSecondaryStore() {
        return AppContext.getInstance().interactorComponent;
    }

    /**
     * Passes successful responses through and turns failures into stream errors; the same
     * transformer instance is shared across all types.
     */
    public static <T extends ZenithBaseHttpResponse> ObservableTransformer<T, T> ensureBizSucceed() {
        return ObserveTransformer.getInstance();
    }

    public static <T extends ZenithBaseHttpResponse, R> ObservableTransformer<T, R> mapBizResponse(Function<T, R> func) {
        return MapResponseTransformer.create(func);
    }

    public <T> Observable<T> fromCallable(ThrowingSupplier<T> func) {
        // Only this variant has a timeout: if no item arrives within 30 seconds, the stream fails
        // with a timeout error.
        return Observable.defer(SupplierCallable.create(func)).timeout(30, TimeUnit.SECONDS);
    }

    /**
     * Emits each list element separately, and an empty list completes at once. Unlike
     * fromCallable, no timeout applies here.
     */
    public <T> Observable<T> fromListCallable(ThrowingSupplier<List<T>> func) {
        return Observable.defer(ListCallable.create(func));
    }

    public Observable<Void> fromAction(ThrowingAction action) {
        return Observable.defer(ActionCallable.create(action));
    }
}
