package com.dalsaria.euthenia.db.dao;

import com.dalsaria.euthenia.core.data.db.entity.FreqControlModel;

/**
 * Storage of the FreqControlModel rows.
 */
public interface FreqControlStore extends BaseDao<FreqControlModel> {

    /**
     * Counts one display of the placement's ad; throws FreqLimitException once a cap is reached.
     */
    void updateFreqControlCount(Long placementId) throws Throwable;

    void deleteByAdId(Long adId);
}
