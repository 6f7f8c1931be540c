/*
 * Maps AdvertisementModel objects to the "advertisement" table, keyed by adid, for AbstractDao.
 * AdPlacementDao.queryList reads ad_position, open_date and close_date from this table.
 * deleteExpired drops ads whose close_date has passed. getAdPosition finds the ad behind a
 * placement id and returns its ad_position, falling back to the SPLASH value whenever no ad is
 * found or the lookup fails. Both methods catch any Throwable instead of throwing it.
 */
package com.dalsaria.euthenia.database.ad;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalsaria.euthenia.core.ad.type.AdPosition;
import com.dalsaria.euthenia.db.dao.AbstractDao;
import com.dalsaria.euthenia.db.dao.AdvertisementStore;
import com.dalsaria.euthenia.core.data.db.entity.AdvertisementModel;
import com.dalsaria.euthenia.core.data.db.helper.CursorConverter;
import com.dalsaria.euthenia.util.Logger2;

/**
 * Des：广告信息Dao -- （广告表）
 */
public class AdvertisementDao extends AbstractDao<AdvertisementModel> implements AdvertisementStore {
    private static final String TAG = AdvertisementDao.class.getSimpleName();

    /* ----------------------------------------------------------------
     *                          Base
     * ---------------------------------------------------------------- */
    protected AdvertisementDao() {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @NonNull
    protected String getTableName() {
        return "advertisement";
    }

    @Override
    @NonNull
    protected ContentValues buildFullValues(final AdvertisementModel advertisementModel) {
        final ContentValues values = new ContentValues();

        // adid is the key and is repeated alone in buildIdValues.
        values.put("adid", advertisementModel.getAdId());
        values.put("ad_type", advertisementModel.getAdType());
        values.put("clickable", advertisementModel.getClickable());
        values.put("click_params", advertisementModel.getClickParams());
        values.put("open_date", advertisementModel.getOpenDate());
        values.put("close_date", advertisementModel.getCloseDate());
        values.put("seconds", advertisementModel.getSeconds());
        values.put("settlement", advertisementModel.getSettlement());
        values.put("skip_time", advertisementModel.getSkipTime());
        values.put("is_show_ad", advertisementModel.getIsShowAd());
        values.put("url", advertisementModel.getUrl());
        values.put("ad_position", advertisementModel.getAdPosition());
        values.put("ad_from", advertisementModel.getAdFrom());

        return values;
    }

    @Override
    @NonNull
    protected ContentValues buildUpdateValues(final AdvertisementModel advertisementModel) {
        // Same as buildFullValues without adid, so an update cannot change which ad a row
        // describes.
        final ContentValues values = new ContentValues();

        // 主键不更新
        values.put("ad_type", advertisementModel.getAdType());
        values.put("clickable", advertisementModel.getClickable());
        values.put("click_params", advertisementModel.getClickParams());
        values.put("open_date", advertisementModel.getOpenDate());
        values.put("close_date", advertisementModel.getCloseDate());
        values.put("seconds", advertisementModel.getSeconds());
        values.put("settlement", advertisementModel.getSettlement());
        values.put("skip_time", advertisementModel.getSkipTime());
        values.put("is_show_ad", advertisementModel.getIsShowAd());
        values.put("url", advertisementModel.getUrl());
        values.put("ad_position", advertisementModel.getAdPosition());
        values.put("ad_from", advertisementModel.getAdFrom());

        return values;
    }

    @Override
    @Nullable
    protected ContentValues buildIdValues(final AdvertisementModel advertisementModel) {
        final ContentValues values = new ContentValues();

        values.put("adid", advertisementModel.getAdId());

        return values;
    }

    @Override
    protected AdvertisementModel parseCursor(final Cursor cursor) {
        return CursorConverter.parseAdvertisement(cursor);
    }

    /**
     * 删除已过期的广告
     */
    @Override
    public void deleteExpired() {
        // The current millis is joined in as a literal. Rows with a null close_date are never
        // deleted here.
        final String whereClause = "close_date < " + System.currentTimeMillis();
        try {
            // The cast picks the String[] overload of delete, because there are no bind arguments.
            delete(whereClause, (String[]) null);
        } catch (Throwable e) {
            Logger2.error(TAG, e);
        }
    }



    @Override
    public int getAdPosition(long placementId){

          // The default stays in place when the placement has no row, the cursor is null, the
          // parsed model is null, or any step throws.
          int positionId=AdPosition.SPLASH.getValue();
          try {
            // Only the first row is read. With the left join, a placement whose adid has no
            // advertisement row still yields a row whose ad columns are null.
            final String sql = "select ad.* \n"
                    + "from ad_placement as ap \n"
                    + "left join advertisement as ad \n"
                    + "on \n"
                    + "        ad.adid = ap.adid \n"
                    + "where \n"
                    + "    ap.placement_id = ?";

            final String[] args = new String[]{String.valueOf(placementId)};

            final Cursor cursor = rawQuery(sql, args);
            try {
            if(cursor!=null &&cursor.moveToFirst()){
                final AdvertisementModel model = CursorConverter.parseAdvertisement(cursor);
                if(model==null){
                    positionId = AdPosition.SPLASH.getValue();
                }else{
                    positionId = model.getAdPosition();
                }
            }
            } finally {
                if (cursor != null) {
                    // The cursor is closed in finally even when parsing throws; the outer catch
                    // then prints the error.
                    cursor.close();
                }
            }

        }catch (Throwable e){
            e.printStackTrace();
        }
        return positionId;
    }
}
