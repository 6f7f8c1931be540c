package com.dalsaria.euthenia.core.infra.data.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalsaria.euthenia.core.data.db.helper.CursorConverter;
import com.dalsaria.euthenia.core.infra.data.model.TransmitRequest;
import com.dalsaria.euthenia.db.dao.AbstractDao;

import java.util.List;

/**
 * The transmit_request table; rows are identified by id.
 */
public class TransmitRequestDao extends AbstractDao<TransmitRequest> {

    @Override
    @NonNull
    protected String getTableName() {
        return "transmit_request";
    }

    @Override
    @NonNull
    protected ContentValues buildFullValues(TransmitRequest entity) {
        ContentValues values = new ContentValues();
        values.put("uuid", entity.getUuid());
        values.put("adid", entity.getAdId());
        values.put("display_time", entity.getDisplayTime());
        values.put("is_triggered", entity.getIsTriggered(0));
        values.put("duration", entity.getDuration());
        values.put("ad_from", entity.getAdFrom());
        values.put("daily_freq", entity.getDailyFreq());
        values.put("total_freq", entity.getTotalFreq());
        values.put("freq_type", entity.getFreqType());
        values.put("ad_sign", entity.getAdSign());
        values.put("url_key", entity.getUrlKey());
        values.put("ad_validate", entity.getAdValidate());
        values.put("validate", entity.getValidate());
        return values;
    }

    @Override
    @NonNull
    protected ContentValues buildUpdateValues(TransmitRequest entity) {
        return buildFullValues(entity);
    }

    @Override
    @Nullable
    protected ContentValues buildIdValues(TransmitRequest entity) {
        ContentValues values = new ContentValues();
        values.put("id", entity.getId());
        return values;
    }

    @Override
    protected TransmitRequest parseCursor(Cursor cursor) {
        return CursorConverter.parseTransmitRequest(cursor);
    }

    public int deleteWhere(@Nullable String whereClause, @Nullable String[] whereArgs) throws Throwable {
        return delete(whereClause, whereArgs);
    }

    public int deleteAll(List<TransmitRequest> requests) throws Throwable {
        return delete(requests);
    }
}
