/*
 * Extends the base DAO contract for DbEntity rows with ad-position lookup, deletion by one or many
 * ids, batch insert, timestamp refresh and a save that replaces rows sharing a placement_id.
 */
package com.dalsaria.euthenia.db.dao;

import android.support.annotation.Nullable;

import com.dalsaria.euthenia.core.ad.type.AdPosition;
import com.dalsaria.euthenia.core.data.db.entity.DbEntity;

import java.util.List;

public interface ContentDao extends BaseDao<DbEntity> {

    /**
     * 查询对应广告位下的广告
     */
    @Nullable
    List<DbEntity> queryList(AdPosition adPosition) throws Throwable;

    /**
     * 根据ID删除广告
     */
    int deleteById(@Nullable Long id) throws Throwable;

    /**
     * 根据ID批量删除广告
     */
    int deleteByIds(@Nullable Long[] ids) throws Throwable;

    /**
     * 批量数据插入
     */
    void insertBatch(List<DbEntity> dbEntityBuilders) throws Throwable;

    void updateTimeStamp(List<DbEntity> adPlacements) throws Throwable;

    /**
     * Stores the placements the server sends, replacing rows with the same placement_id.
     */
    void save(@Nullable List<DbEntity> adPlacements) throws Throwable;
}
