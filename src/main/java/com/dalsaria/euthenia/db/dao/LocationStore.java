package com.dalsaria.euthenia.db.dao;

import com.dalsaria.euthenia.core.data.db.entity.LocationModel;

/**
 * Storage of the LocationModel rows.
 */
public interface LocationStore extends BaseDao<LocationModel> {
}
