package com.dalsaria.euthenia.db.dao;

import com.dalsaria.euthenia.core.data.db.entity.AppIconModel;

/**
 * Storage of the AppIconModel rows.
 */
public interface AppIconStore extends BaseDao<AppIconModel> {
}
