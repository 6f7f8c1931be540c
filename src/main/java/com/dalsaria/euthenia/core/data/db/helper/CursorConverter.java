package com.dalsaria.euthenia.core.data.db.helper;

import android.database.Cursor;
import android.support.annotation.Nullable;

import com.dalsaria.euthenia.core.data.db.entity.AdContentModel;
import com.dalsaria.euthenia.core.data.db.entity.AdvertisementModel;
import com.dalsaria.euthenia.core.data.db.entity.AppIconModel;
import com.dalsaria.euthenia.core.data.db.entity.DbEntity;
import com.dalsaria.euthenia.core.data.db.entity.FreqControlModel;
import com.dalsaria.euthenia.core.data.db.entity.LocationModel;
import com.dalsaria.euthenia.core.infra.data.model.MonitorRecord;
import com.dalsaria.euthenia.core.infra.data.model.TransmitRequest;

/**
 * Reads the current cursor row into the table's model. A missing or NULL column gives null.
 */
public final class CursorConverter {

    private CursorConverter() {
    }

    public static void close(@Nullable Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    public static DbEntity parseAdPlacement(Cursor cursor) {
        DbEntity model = new DbEntity();
        model.setPlacementId(getLong(cursor, "placement_id"));
        model.setAdId(getLong(cursor, "adid"));
        model.setFreqScope(getInt(cursor, "freq_scope"));
        model.setPTime(getLong(cursor, "p_time"));
        model.setFromPackageName(getString(cursor, "from_package_name"));
        model.setScopePackageName(getString(cursor, "scope_package_name"));
        model.setAdKey(getString(cursor, "ad_key"));
        model.setAppIconSwitch(getInt(cursor, "app_icon_switch"));
        model.setAdSign(getString(cursor, "ad_sign"));
        model.setTimeStamp(getLong(cursor, "time_stamp"));
        return model;
    }

    public static AdvertisementModel parseAdvertisement(Cursor cursor) {
        AdvertisementModel model = new AdvertisementModel();
        model.setAdId(getLong(cursor, "adid"));
        model.setAdType(getInt(cursor, "ad_type"));
        model.setClickable(getInt(cursor, "clickable"));
        model.setClickParams(getString(cursor, "click_params"));
        model.setOpenDate(getLong(cursor, "open_date"));
        model.setCloseDate(getLong(cursor, "close_date"));
        model.setSeconds(getInt(cursor, "seconds"));
        model.setSettlement(getInt(cursor, "settlement"));
        model.setSkipTime(getInt(cursor, "skip_time"));
        model.setIsShowAd(getInt(cursor, "is_show_ad"));
        model.setUrl(getString(cursor, "url"));
        model.setAdPosition(getInt(cursor, "ad_position"));
        model.setAdFrom(getInt(cursor, "ad_from"));
        return model;
    }

    public static AdContentModel parseAdContent(Cursor cursor) {
        AdContentModel model = new AdContentModel();
        model.setUuid(getString(cursor, "uuid"));
        model.setAdId(getLong(cursor, "adid"));
        model.setAdMediaUrl(getString(cursor, "ad_media_url"));
        model.setConverMd5(getString(cursor, "convermd5"));
        model.setConverUrl(getString(cursor, "converurl"));
        model.setM3u8Url(getString(cursor, "m3u8url"));
        model.setAdType(getInt(cursor, "ad_type"));
        model.setMd5(getString(cursor, "md5"));
        model.setCloseTime(getLong(cursor, "closetime"));
        model.setMaterialByte(getLong(cursor, "materialbyte"));
        model.setFileMd5(getString(cursor, "file_md5"));
        return model;
    }

    public static FreqControlModel parseFreqControl(Cursor cursor) {
        FreqControlModel model = new FreqControlModel();
        model.setAdId(getLong(cursor, "adid"));
        model.setScopePackageName(getString(cursor, "scope_package_name"));
        model.setDailyFreq(getInt(cursor, "daily_freq"));
        model.setDailyFreqCount(getInt(cursor, "daily_freq_count"));
        model.setDailyFreqTime(getLong(cursor, "daily_freq_time"));
        model.setFreqScope(getInt(cursor, "freq_scope"));
        model.setTotalFreq(getInt(cursor, "total_freq"));
        model.setTotalFreqCount(getInt(cursor, "total_freq_count"));
        return model;
    }

    public static AppIconModel parseAppIcon(Cursor cursor) {
        AppIconModel model = new AppIconModel();
        model.setAppIconUrl(getString(cursor, "app_icon_url"));
        model.setAppIconMd5(getString(cursor, "app_icon_md5"));
        model.setFromPackageName(getString(cursor, "from_package_name"));
        return model;
    }

    public static LocationModel parseLocation(Cursor cursor) {
        LocationModel model = new LocationModel();
        model.setId(getLong(cursor, "id"));
        model.setLat(getDouble(cursor, "location_lat"));
        model.setLng(getDouble(cursor, "location_lng"));
        return model;
    }

    public static MonitorRecord parseMonitor(Cursor cursor) {
        MonitorRecord model = new MonitorRecord();
        model.setId(getLong(cursor, "id"));
        model.setUrl(getString(cursor, "url"));
        model.setRetryCount(getInt(cursor, "retry_count"));
        return model;
    }

    public static TransmitRequest parseTransmitRequest(Cursor cursor) {
        TransmitRequest model = new TransmitRequest();
        model.setId(getLong(cursor, "id"));
        model.setUuid(getString(cursor, "uuid"));
        model.setAdId(getLong(cursor, "adid"));
        model.setDisplayTime(getLong(cursor, "display_time"));
        model.setIsTriggered(getInt(cursor, "is_triggered"));
        model.setDuration(getLong(cursor, "duration"));
        model.setAdFrom(getInt(cursor, "ad_from"));
        model.setDailyFreq(getInt(cursor, "daily_freq"));
        model.setTotalFreq(getInt(cursor, "total_freq"));
        model.setFreqType(getInt(cursor, "freq_type"));
        model.setAdSign(getString(cursor, "ad_sign"));
        model.setUrlKey(getString(cursor, "url_key"));
        model.setAdValidate(getString(cursor, "ad_validate"));
        model.setValidate(getInt(cursor, "validate"));
        return model;
    }

    private static boolean isNull(Cursor cursor, int index) {
        return index < 0 || cursor.isNull(index);
    }

    private static Long getLong(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return isNull(cursor, index) ? null : cursor.getLong(index);
    }

    private static Integer getInt(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return isNull(cursor, index) ? null : cursor.getInt(index);
    }

    private static Double getDouble(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return isNull(cursor, index) ? null : cursor.getDouble(index);
    }

    private static String getString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return isNull(cursor, index) ? null : cursor.getString(index);
    }
}
