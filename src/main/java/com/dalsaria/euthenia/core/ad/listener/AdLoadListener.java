package com.dalsaria.euthenia.core.ad.listener;

import android.support.annotation.Nullable;

import com.dalsaria.euthenia.core.data.db.entity.DbEntity;

/**
 * Result of one ad request; null data means no ad is available.
 */
public interface AdLoadListener {

    void onAdDataResponse(@Nullable DbEntity data);

    void onAdDataError(Throwable throwable);
}
