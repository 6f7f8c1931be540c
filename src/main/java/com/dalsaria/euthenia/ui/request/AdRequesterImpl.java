/*
 * Forwards ad loading and display to the AdLoader given at construction. requestAd passes a
 * ResultDispatcher that casts each result to DbEntity, tells the DisplayMonitor singleton an ad
 * has loaded, and hands the entity to the listener; errors go straight to the listener.
 */
package com.dalsaria.euthenia.ui.request;

import com.dalsaria.euthenia.core.ad.type.AdPosition;
import com.dalsaria.euthenia.core.ad.base.DisplayMonitor;
import com.dalsaria.euthenia.core.ad.data.loader.AdLoader;
import com.dalsaria.euthenia.image.holder.ImageItem;
import com.dalsaria.euthenia.core.ad.listener.AdLoadListener;
import com.dalsaria.euthenia.core.data.db.entity.DbEntity;
import com.dalsaria.euthenia.thread.pool.ResultDispatcher;

public class AdRequesterImpl extends BaseAdRequester implements AdRequester {
    private static final String TAG = AdRequesterImpl.class.getSimpleName();

    private AdLoader loader;

    public AdRequesterImpl(AdLoader loader) {
        this.loader = loader;
    }

    /**
     * 广告素材事件反馈
     */
    private AdLoadListener listener;

    @Override
    public void setListener(AdLoadListener listener) {
        this.listener = listener;
    }

    /**
     * 加载并获取广告素材
     */
    @Override
    public void requestAd(AdPosition adPosition) {
        // The listener field is read when a result or error arrives, not when requestAd is called,
        // so setListener must be given a non-null listener before any callback fires.
        loader.load(adPosition, new ResultDispatcher() {
            @Override
            public void onResult(Object o) {
                // The cast expects the loader to deliver a DbEntity; any other result type throws
                // ClassCastException here.
                dispatchLoaded((DbEntity) o);
            }

            public void dispatchLoaded(DbEntity dbEntity) {
                DisplayMonitor.getInstance().onAdLoaded();
                listener.onAdDataResponse(dbEntity);
            }

            @Override
            public void onError(Throwable e) {
                listener.onAdDataError(e);
            }
        });
    }

    @Override
    public void display(ImageItem imageItem, boolean useCache) {
        loader.display(imageItem, useCache);
    }
}
