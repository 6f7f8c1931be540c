/*
 * Maps AdContentModel objects to rows of the "ad_content" table and back for AbstractDao, which
 * uses the three value builders and parseCursor. The builders split the columns three ways: the
 * full set with uuid, the same set without uuid, and uuid alone. deleteAd first removes every row
 * whose closetime has passed, deleting each row's cached file by md5 before the rows go. It then
 * removes the rows for the given ad id. updateFileMd5 writes a file_md5 value for one uuid. Both
 * catch any Throwable, so callers never see a failure.
 */
package com.dalsaria.euthenia.database.ad;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalsaria.euthenia.core.data.cache.AdFileCache;
import com.dalsaria.euthenia.db.dao.AbstractDao;
import com.dalsaria.euthenia.db.dao.AdContentStore;
import com.dalsaria.euthenia.core.data.db.entity.AdContentModel;
import com.dalsaria.euthenia.core.data.db.helper.CursorConverter;
import com.dalsaria.euthenia.util.Logger2;

import java.util.List;

/**
 * Des：广告内容文件Dao
 */
public class AdContentDao extends AbstractDao<AdContentModel> implements AdContentStore {
    /**
     * Log tag for the errors that deleteAd catches.
     */
    private static final String TAG = AdContentDao.class.getSimpleName();

    /* ----------------------------------------------------------------
     *                          Base
     * ---------------------------------------------------------------- */
    protected AdContentDao() {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @NonNull
    protected String getTableName() {
        return "ad_content";
    }

    @Override
    @NonNull
    protected ContentValues buildFullValues(final AdContentModel adContentModel) {
        final ContentValues values = new ContentValues();

        // uuid is written only here and in buildIdValues, which marks it as the row key.
        values.put("uuid", adContentModel.getUuid());
        values.put("adid", adContentModel.getAdId());
        values.put("ad_media_url", adContentModel.getAdMediaUrl());
        values.put("convermd5", adContentModel.getConverMd5());
        values.put("converurl", adContentModel.getConverUrl());
        values.put("m3u8url", adContentModel.getM3u8Url());
        values.put("ad_type", adContentModel.getAdType());
        values.put("md5", adContentModel.getMd5());
        values.put("closetime", adContentModel.getCloseTime());
        values.put("materialbyte", adContentModel.getMaterialByte());
        return values;
    }

    @Override
    @NonNull
    protected ContentValues buildUpdateValues(final AdContentModel adContentModel) {
        // Same columns as buildFullValues minus uuid, so an update through this builder never
        // changes a row's key.
        final ContentValues values = new ContentValues();

        // 主键不更新
        values.put("adid", adContentModel.getAdId());
        values.put("ad_media_url", adContentModel.getAdMediaUrl());
        values.put("ad_type", adContentModel.getAdType());
        values.put("md5", adContentModel.getMd5());
        values.put("m3u8url", adContentModel.getM3u8Url());
        values.put("convermd5", adContentModel.getConverMd5());
        values.put("converurl", adContentModel.getConverUrl());
        values.put("closetime", adContentModel.getCloseTime());
        values.put("materialbyte", adContentModel.getMaterialByte());

        return values;
    }

    @Override
    @Nullable
    protected ContentValues buildIdValues(final AdContentModel adContentModel) {
        // Holds uuid alone, the one column that buildUpdateValues leaves out.
        final ContentValues values = new ContentValues();

        values.put("uuid", adContentModel.getUuid());

        return values;
    }

    @Override
    protected AdContentModel parseCursor(final Cursor cursor) {
        // Column names read by CursorConverter.parseAdContent must match the ones written above.
        return CursorConverter.parseAdContent(cursor);
    }

    /* ----------------------------------------------------------------
     *                          删除
     * ---------------------------------------------------------------- */
    @Override
    public void deleteAd(long id){
        // The current epoch millis is joined into the SQL as a literal, e.g. 1700000000000 gives
        // "closetime < 1700000000000". Rows whose closetime is null never match, so they are kept.
        final String whereClause = "closetime < " + System.currentTimeMillis();
        // 需要删除的文件数据
        try {
            // The expired rows are read before they are deleted because their md5 values are
            // needed to remove the cached files.
            List<AdContentModel> contentModels = queryList(null, whereClause, null, null);
            for(int i = 0;contentModels.size()>i;i++){
                // Files are removed before rows. If one file delete throws, the loop stops, the
                // row delete below is skipped and the error is only logged.
                AdFileCache.deleteFile(contentModels.get(i).getMd5());
            }
            delete(contentModels);
        } catch (Throwable e) {
            Logger2.error(TAG, e);
        }

        // This step has its own try, so rows for the given ad id are deleted even when the
        // expired-row cleanup failed.
        final String adIdString = String.valueOf(id);
        final String[] whereArgs = {adIdString};
        try {
            delete("adid = ?", whereArgs);
        } catch (Throwable e) {
            Logger2.error(TAG, e);
        }
    }

    @Override
    public void updateFileMd5(String uuid, String file_md5) {
        try{
            final ContentValues contentValues = new ContentValues();
            contentValues.put("file_md5", file_md5);
            final String whereClause = "uuid = ?";
            final String[] whereArg = {uuid};
            // A failure is printed and swallowed, so the caller cannot tell whether the update
            // happened.
            update("ad_content",contentValues,whereClause,whereArg);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }



}
