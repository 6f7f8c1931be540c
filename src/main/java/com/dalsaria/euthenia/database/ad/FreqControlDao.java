/*
 * Maps FreqControlModel rows in the "freq_control" table, keyed by adid plus scope_package_name.
 * insert and insertAll validate every model before writing. updateFreqControlCount records one
 * display for a placement. It finds the matching freq row through ad_placement, advances the daily
 * and total counters, throws FreqLimitException when a limit is already reached, and otherwise
 * writes the counters back. AdPlacementDao.queryList filters placements on these same counters and
 * on the day value from TimeUtil.getTodayTime. deleteByAdId removes all freq rows of one ad.
 */
package com.dalsaria.euthenia.database.ad;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalsaria.euthenia.core.ad.exception.FreqLimitException;
import com.dalsaria.euthenia.db.dao.AbstractDao;
import com.dalsaria.euthenia.db.dao.FreqControlStore;
import com.dalsaria.euthenia.core.data.db.entity.FreqControlModel;
import com.dalsaria.euthenia.core.data.db.helper.CursorConverter;
import com.dalsaria.euthenia.util.TimeUtil;
import com.dalsaria.euthenia.util.Logger2;

/**
 * Des：广告投放频控Dao -- (广告频次控制表)
 */
public class FreqControlDao extends AbstractDao<FreqControlModel> implements FreqControlStore {
    /**
     * Log tag for the debug and error logs below.
     */
    private static final String TAG = FreqControlDao.class.getSimpleName();

    /* ----------------------------------------------------------------
     *                          Base
     * ---------------------------------------------------------------- */
    protected FreqControlDao() {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @NonNull
    protected String getTableName() {
        return "freq_control";
    }

    /**
     * 插入
     *
     * @param freqControlModel
     * @throws Throwable
     */
    @Override
    public void insert(final FreqControlModel freqControlModel) throws Throwable {
        // 合法性判断
        freqControlModel.validate();
        // validate runs before the base insert, so an invalid model throws with nothing written.
        super.insert(freqControlModel);
    }

    /**
     * 插入
     *
     * @param freqControl
     * @throws Throwable
     */
    @Override
    public void insertAll(final FreqControlModel[] freqControl) throws Throwable {
        // 合法性判断
        for (FreqControlModel ft : freqControl) {
            // All models are validated before any is inserted.
            ft.validate();
        }
        super.insertAll(freqControl);
    }

    @Override
    @NonNull
    protected ContentValues buildFullValues(final FreqControlModel freqControlModel) {
        final ContentValues values = new ContentValues();

        // adid and scope_package_name together form the key, the same pair as in buildIdValues.
        values.put("adid", freqControlModel.getAdId());
        values.put("scope_package_name", freqControlModel.getScopePackageName());
        values.put("daily_freq", freqControlModel.getDailyFreq());
        values.put("daily_freq_count", freqControlModel.getDailyFreqCount());
        values.put("daily_freq_time", freqControlModel.getDailyFreqTime());
        values.put("freq_scope", freqControlModel.getFreqScope());
        values.put("total_freq", freqControlModel.getTotalFreq());
        values.put("total_freq_count", freqControlModel.getTotalFreqCount());

        return values;
    }

    @Override
    @NonNull
    protected ContentValues buildUpdateValues(final FreqControlModel freqControlModel) {
        // Counters (daily_freq_count, daily_freq_time, total_freq_count) are left out along with
        // the key. Rewriting the limits through this builder therefore keeps the display counts
        // already recorded.
        final ContentValues values = new ContentValues();

        // 主键不更新
        values.put("daily_freq", freqControlModel.getDailyFreq());
        values.put("freq_scope", freqControlModel.getFreqScope());
        values.put("total_freq", freqControlModel.getTotalFreq());

        return values;
    }

    @Override
    @Nullable
    protected ContentValues buildIdValues(final FreqControlModel freqControlModel) {
        final ContentValues values = new ContentValues();

        // A two-column key: one ad can have several rows, one per scope package.
        values.put("adid", freqControlModel.getAdId());
        values.put("scope_package_name", freqControlModel.getScopePackageName());

        return values;
    }

    @Override
    protected FreqControlModel parseCursor(final Cursor cursor) {
        return CursorConverter.parseFreqControl(cursor);
    }

    /* ----------------------------------------------------------------
     *                          更新
     * ---------------------------------------------------------------- */

    /**
     * - 1） 判断该广告的 daily_freq_count  是该广告的投放 是否超过  daily_freq   // 每天广告可以播放的次数
     * - 2） 根据1）的结果选择 更新  daily_freq_count 或者  daily_freq_time  // 当天广告播放的次数或当前广告日期
     * - 3） 判断该广告的 total_freq_count  是该广告的投放 是否超过  total_freq   // 广告可以播放的总次数
     * - 4） 更新 total_freq_count
     *
     * @param placementId
     */
    @Override
    public void updateFreqControlCount(final Long placementId) throws Throwable {
        // A null placementId does nothing and throws nothing.
        if (placementId != null) {
            // The join uses the same adid and scope_package_name pair as queryList. Only the first
            // row is used.
            final String sql = "select fc.* \n"
                    + "from ad_placement as ap \n"
                    + "left join freq_control as fc\n"
                    + "on \n"
                    + "        ap.adid = fc.adid \n"
                    + "    and \n"
                    + "        ap.scope_package_name = fc.scope_package_name\n"
                    + "where \n"
                    + "    ap.placement_id = ?";

            final String[] args = new String[]{String.valueOf(placementId)};

            final Cursor cursor = rawQuery(sql, args);
            Logger2.debug(TAG, "[updateFreqControlCount]...cursor: " + cursor);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        final FreqControlModel freqControl = CursorConverter.parseFreqControl(cursor);
                        Logger2.debug(TAG, "[updateFreqControlCount]...freqControl: " + freqControl);
                        if (freqControl != null) {
                            // 标识该广告是否需要更新
                            boolean freqModuleChecked = false;

                            // 每日的频控数据
                            final int dailyFreq = freqControl.getDailyFreqOrDefault(0);
                            // A daily limit of 0 or missing means no daily counting.
                            if (dailyFreq > 0) {
                                final long todayTime = TimeUtil.getTodayTime();
                                // 当天的广告播放频次为初始化状态, 更新播放时间和播放次数
                                if (todayTime != freqControl.getDailyFreqTimeOrDefault(0L)) {
                                    freqControl.setDailyFreqCount(1);
                                    freqControl.setDailyFreqTime(todayTime);
                                } else {
                                    final int dailyFreqCount = freqControl.getDailyFreqCountOrDefault(0);
                                    // 广告投放是否已经大于天限制
                                    if (dailyFreqCount >= dailyFreq) {
                                        // The throw comes before the update, so neither counter is
                                        // written for this display; the finally block still closes
                                        // the cursor.
                                        throw new FreqLimitException("[updateFreqControlCount >> Daily Freq]"
                                                + "Ad display have reached the limit today!");
                                    } else {
                                        final int newDailyFreqCount = dailyFreqCount + 1;

                                        freqControl.setDailyFreqCount(newDailyFreqCount);
                                    }
                                }
                                freqModuleChecked = true;
                            }

                            // 总的频控数据
                            final int totalFreq = freqControl.getTotalFreqOrDefault(0);
                            if (totalFreq > 0) {
                                final int totalFreqCount = freqControl.getTotalFreqCountOrDefault(0);

                                // 广告投放是否已经大于总限制
                                if (totalFreqCount >= totalFreq) {
                                    // The daily counter may already have been raised in memory,
                                    // but it is not stored because the update below is never
                                    // reached.
                                    throw new FreqLimitException("[updateFreqControlCount >> Total Freq]"
                                            + "Ad display have reached the limit!");
                                } else {
                                    freqControl.setTotalFreqCount(totalFreqCount + 1);
                                }

                                freqModuleChecked = true;
                            }

                            // Set only when a daily or total limit above 0 exists. With both
                            // limits 0 or missing, nothing is written.
                            if (freqModuleChecked) {
                                final ContentValues values = new ContentValues();
                                // All three counters are written even when only one limit applied.
                                // Unchanged values are written back as read.
                                values.put("daily_freq_count", freqControl.getDailyFreqCount());
                                values.put("daily_freq_time", freqControl.getDailyFreqTime());
                                values.put("total_freq_count", freqControl.getTotalFreqCount());

                                final String whereClause = "adid = ? and scope_package_name = ? ";
                                final String[] whereArgs = new String[]{
                                        String.valueOf(freqControl.getAdId()),
                                        freqControl.getScopePackageName()
                                };

                                // Matched on the key pair of the parsed row, not on placement_id.
                                update("freq_control", values, whereClause, whereArgs);
                            }
                        }
                    }
                } finally {
                    CursorConverter.close(cursor);
                }
            } else {
                CursorConverter.close(cursor);
            }

        }
    }

    @Override
    public void deleteByAdId(final Long adId) {
        // A null adId becomes the text "null", which is then used as the bind value.
        final String adIdString = String.valueOf(adId);
        final String whereClause = "adid = ?";
        final String[] whereArgs = {adIdString};
        try {
            // Errors are logged and swallowed, so the caller does not learn whether rows were
            // removed.
            delete(whereClause, whereArgs);
        } catch (Throwable e) {
            Logger2.error(TAG, e);
        }
    }

}
