/*
 * Stores placement entities (DbEntity) in the "ad_placement" table, keyed by placement_id. insert,
 * insertAll and updateAll call validate on every entity before handing it to AbstractDao.
 * queryList joins placements with the advertisement and freq_control tables to return the
 * placements that may be shown now for one ad position and this app's package, newest p_time
 * first. It reads the counters that FreqControlDao.updateFreqControlCount keeps. updateTimeStamp
 * rewrites time_stamp by ad id, and deleteByIds runs single-id deletes inside one transaction.
 */
package com.dalsaria.euthenia.database.ad;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalsaria.euthenia.core.ad.type.AdPosition;
import com.dalsaria.euthenia.db.dao.AbstractDao;
import com.dalsaria.euthenia.db.dao.ContentDao;
import com.dalsaria.euthenia.core.data.db.entity.DbEntity;
import com.dalsaria.euthenia.core.data.db.helper.CursorConverter;
import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.dalsaria.euthenia.util.CollectionUtils;
import com.dalsaria.euthenia.util.TimeUtil;
import com.dalsaria.euthenia.util.ThrowingCallable;

import java.util.ArrayList;
import java.util.List;

/**
 * Des：广告定义Dao
 */
public class AdPlacementDao extends AbstractDao<DbEntity> implements ContentDao {
    /**
     * Log tag, kept for this DAO's logging.
     */
    private static final String TAG = AdPlacementDao.class.getSimpleName();

    /* ----------------------------------------------------------------
     *                          Base
     * ---------------------------------------------------------------- */
    protected AdPlacementDao() {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @NonNull
    protected String getTableName() {
        return "ad_placement";
    }


    /**
     * 添加数据
     * @param adPlacement
     * @throws Throwable
     */
    @Override
    public void insert(final DbEntity adPlacement) throws Throwable {
        // 合法性判断
        adPlacement.validate();
        // validate runs first, so an invalid entity throws before anything is written.
        super.insert(adPlacement);
    }

    /**
     * 批量添加数据
     * @param adPlacements
     * @throws Throwable
     */
    @Override
    public void insertAll(final DbEntity[] adPlacements) throws Throwable {
        // 合法性判断
        for (DbEntity ap : adPlacements) {
            // Every entity is validated before any is inserted. One bad entity aborts the whole
            // batch with nothing written by this call.
            ap.validate();
        }
        super.insertAll(adPlacements);
    }

    /**
     * 更新数据
     * @param adPlacements
     * @throws Throwable
     */
    @Override
    public void updateAll(final List adPlacements) throws Throwable {
        // 合法性判断
        DbEntity adPlacement;
        // The list is raw, so each element is cast. A non-DbEntity element throws
        // ClassCastException before super.updateAll runs.
        for (Object obj : adPlacements) {
            adPlacement = (DbEntity) obj;
            adPlacement.validate();
        }
        super.updateAll(adPlacements);
    }

    @Override
    @NonNull
    protected ContentValues buildFullValues(final DbEntity adPlacement) {
        final ContentValues values = new ContentValues();

        // placement_id is the key, and it also appears alone in buildIdValues.
        values.put("placement_id", adPlacement.getPlacementId());
        values.put("adid", adPlacement.getAdId());
        values.put("freq_scope", adPlacement.getFreqScope());
        values.put("p_time", adPlacement.getPTime());
        values.put("from_package_name", adPlacement.getFromPackageName());
        values.put("scope_package_name", adPlacement.getScopePackageName());
        values.put("ad_key", adPlacement.getAdKey());
        values.put("app_icon_switch", adPlacement.getAppIconSwitch());
        values.put("ad_sign", adPlacement.getAdSign());
        values.put("time_stamp", adPlacement.getTimeStamp());

        return values;
    }

    @Override
    @NonNull
    protected ContentValues buildUpdateValues(final DbEntity adPlacement) {
        // Same as buildFullValues without placement_id, so updates never move a row to another
        // key.
        final ContentValues values = new ContentValues();

        values.put("adid", adPlacement.getAdId());
        values.put("freq_scope", adPlacement.getFreqScope());
        values.put("p_time", adPlacement.getPTime());
        values.put("from_package_name", adPlacement.getFromPackageName());
        values.put("scope_package_name", adPlacement.getScopePackageName());
        values.put("ad_key", adPlacement.getAdKey());
        values.put("app_icon_switch", adPlacement.getAppIconSwitch());
        values.put("ad_sign", adPlacement.getAdSign());
        values.put("time_stamp", adPlacement.getTimeStamp());

        return values;
    }

    @Override
    @Nullable
    protected ContentValues buildIdValues(final DbEntity adPlacement) {
        final ContentValues values = new ContentValues();

        values.put("placement_id", adPlacement.getPlacementId());

        return values;
    }

    @Override
    protected DbEntity parseCursor(final Cursor cursor) {
        // Used by the base class. queryList below calls CursorConverter.parseAdPlacement directly.
        return CursorConverter.parseAdPlacement(cursor);
    }

    /* ----------------------------------------------------------------
     *                          查询
     * ---------------------------------------------------------------- */

    /**
     * 查询
     * 1. 存在ad_placement中
     * 2. 符合package_name的位置要求
     * 3. 取在广告投放的时间范围内
     * 4. 投放频控的范围内
     *
     * @param adPosition
     * @return
     */
    @Override
    @Nullable
    public List<DbEntity> queryList(final AdPosition adPosition) throws Throwable {
        // Stays null when adPosition is null or the cursor is null. When the query simply matches
        // nothing, an empty list is returned instead.
        List<DbEntity> adPlacements = null;
        String todayTime = null;
        String nowTime = null;
        if (adPosition != null) {
            // Compared for equality with fc.daily_freq_time, which updateFreqControlCount sets
            // from the same TimeUtil.getTodayTime, so both sides must use the same day value.
            todayTime = String.valueOf(TimeUtil.getTodayTime());
            // Used both for the ad's open/close window and for the time_stamp check, so all three
            // comparisons see one instant.
            nowTime = String.valueOf(System.currentTimeMillis());

            // 查询可投放广告
            final String sql = "select ap.* \n"
                    + "from ad_placement as ap \n"
                    + "left join advertisement as ad\n"
                    + "on\n"
                    + "    ap.adid = ad.adid\n"
                    + "left join freq_control as fc\n"
                    + "on \n"
                    + "        ap.adid = fc.adid \n"
                    + "    and \n"
                    + "        ap.scope_package_name = fc.scope_package_name\n"
                    + "where \n"
                    + "        ad.ad_position = ?\n"
                    + "    and \n"
                    + "        fc.adid is not null\n"
                    + "    and \n"
                    + "        ap.from_package_name = ?\n"
                    + "    and \n"
                    + "        (\n"
                    + "            ? >= ad.open_date\n"
                    + "            and\n"
                    + "            ? <= ad.close_date\n"
                    + "        ) \n"
                    + "    and\n"
                    + "        (\n"
                    + "            fc.scope_package_name = 'UNLIMITED' \n"
                    + "            or\n"
                    + "                (\n"
                    + "                    fc.daily_freq > 0 \n"
                    + "                    and\n"
                    + "                     (\n"
                    + "                        (fc.daily_freq_time = ? and (fc.daily_freq_count is null or " +
                    " fc.daily_freq_count < fc.daily_freq))\n"
                    + "                        or\n"
                    + "                        (fc.daily_freq_time is null or fc.daily_freq_time < ?)\n"
                    + "                     )\n"
                    + "                )\n"
                    + "            or\n"
                    + "                (fc.total_freq > 0 and (fc.total_freq_count is null or " +
                    " fc.total_freq_count < fc.total_freq))\n"
                    + "        )\n"
                    + "    and\n"
                    + "        (\n"
                    + "            ? > ap.time_stamp\n"
                    + "            or\n"
                    + "            ap.time_stamp is null\n"
                    + "        ) \n"
                    + "order by ap.p_time desc";
            // The order must match the seven placeholders: position, package, nowTime for
            // open_date and close_date, todayTime for the two daily_freq_time tests, nowTime for
            // time_stamp.
            final String[] sqlDataArgs = new String[]{
                    String.valueOf(adPosition.getValue()),
                    DalsariaAdManager.getInstance().getPackageName(),
                    nowTime,
                    nowTime,
                    todayTime,
                    todayTime,
                    nowTime
            };

            final Cursor dataCursor = rawQuery(sql, sqlDataArgs);
            if (dataCursor != null) {
                try {
                    adPlacements = new ArrayList<>();
                    DbEntity data;
                    while (dataCursor.moveToNext()) {
                        data = CursorConverter.parseAdPlacement(dataCursor);
                        adPlacements.add(data);
                    }
                } finally {
                    // The cursor is closed in finally, so it is released even when parsing a row
                    // throws.
                    CursorConverter.close(dataCursor);
                }
            } else {
                CursorConverter.close(dataCursor);
            }

        }
        return adPlacements;
    }

    /**
     * 按广告id更新时间戳
     *
     * @param adPlacements
     * @throws Throwable
     */
    @Override
    public void updateTimeStamp(List<DbEntity> adPlacements) throws Throwable {
        // Each entity is matched by adid, not placement_id, so every placement sharing that ad
        // gets the same time_stamp. With duplicate ad ids in the list, the last one wins.
        ContentValues values;
        String whereClause;
        String[] whereArgs;
        for (DbEntity adPlacement : adPlacements) {

            values = new ContentValues();
            values.put("time_stamp", adPlacement.getTimeStamp());

            whereClause = "adid = ?";
            whereArgs = new String[]{String.valueOf(adPlacement.getAdId())};

            update("ad_placement", values, whereClause, whereArgs);
        }
    }

    @Override
    public int deleteById(@Nullable final Long placeMentId) throws Throwable {
        // A null id returns 0 without touching the database.
        if (placeMentId != null) {
            final String whereClause = "placement_id = ? ";
            final String[] whereArgs = new String[]{String.valueOf(placeMentId)};

            return delete(whereClause, whereArgs);
        }
        return 0;
    }

    @Override
    public int deleteByIds(@Nullable final Long[] placeMentIds) throws Throwable {
        // An empty array returns 0 without opening a transaction.
        if (CollectionUtils.isEmpty(placeMentIds)) {
            return 0;
        }

        // The per-id deletes run in one transaction and their counts are summed. For ids {5, null,
        // 7}, the null adds 0. A throw from any delete escapes through transaction().
        return transaction(new ThrowingCallable<Integer>() {

            @Override
            public Integer call() throws Throwable {
                int deletedCount = 0;
                for (Long pId : placeMentIds) {
                    deletedCount += deleteById(pId);
                }
                return deletedCount;
            }
        });
    }

    @Override
    public void insertBatch(List<DbEntity> dbEntityBuilders) throws Throwable {
        // Converting to an array routes the list through insertAll above, so each entity is
        // validated.
        insertAll(dbEntityBuilders.toArray(new DbEntity[0]));
    }

    @Override
    public void save(@Nullable List<DbEntity> adPlacements) throws Throwable {
        if (!CollectionUtils.isEmpty(adPlacements)) {
            // A null or empty list does nothing. Otherwise the list goes to the base class's
            // insertAllIfAbsent.
            insertAllIfAbsent(adPlacements);
        }
    }
}
