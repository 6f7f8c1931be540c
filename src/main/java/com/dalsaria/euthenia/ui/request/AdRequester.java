/*
 * Contract for fetching ad material for a position, reporting results to an AdLoadListener, and
 * displaying a loaded image item with or without the cache.
 */
package com.dalsaria.euthenia.ui.request;

import com.dalsaria.euthenia.core.ad.type.AdPosition;
import com.dalsaria.euthenia.image.holder.ImageItem;
import com.dalsaria.euthenia.core.ad.listener.AdLoadListener;

public interface AdRequester {

    /**
     * 设置广告素材事件反馈
     *
     * @param listener 广告素材事件反馈
     */
    void setListener(AdLoadListener listener);

    /**
     * 加载并获取广告素材
     */
    void requestAd(AdPosition adPosition);

    /**
     * 执行展示操作
     */
    void display(ImageItem imageItem, boolean useCache);
}
