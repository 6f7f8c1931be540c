package com.dalsaria.euthenia.db.dao;

import com.dalsaria.euthenia.core.data.db.entity.AdvertisementModel;

/**
 * Storage of the AdvertisementModel rows.
 */
public interface AdvertisementStore extends BaseDao<AdvertisementModel> {

    void deleteExpired();

    /**
     * The ad position of a placement's ad (SPLASH when unknown).
     */
    int getAdPosition(long placementId);
}
