package com.dalsaria.euthenia.db.dao;

import com.dalsaria.euthenia.core.data.db.entity.AdContentModel;

/**
 * Storage of the AdContentModel rows.
 */
public interface AdContentStore extends BaseDao<AdContentModel> {

    /**
     * Deletes the expired contents (and their cached files) and every content of the ad.
     */
    void deleteAd(long id);

    void updateFileMd5(String uuid, String fileMd5);
}
