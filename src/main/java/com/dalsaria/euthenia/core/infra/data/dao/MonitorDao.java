package com.dalsaria.euthenia.core.infra.data.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalsaria.euthenia.core.data.db.helper.CursorConverter;
import com.dalsaria.euthenia.core.infra.data.model.MonitorRecord;
import com.dalsaria.euthenia.db.dao.AbstractDao;

/**
 * The monitor table; rows are identified by id.
 */
public class MonitorDao extends AbstractDao<MonitorRecord> {

    @Override
    @NonNull
    protected String getTableName() {
        return "monitor";
    }

    @Override
    @NonNull
    protected ContentValues buildFullValues(MonitorRecord entity) {
        ContentValues values = new ContentValues();
        values.put("url", entity.getUrl());
        values.put("retry_count", entity.getRetryCount(0));
        return values;
    }

    @Override
    @NonNull
    protected ContentValues buildUpdateValues(MonitorRecord entity) {
        return buildFullValues(entity);
    }

    @Override
    @Nullable
    protected ContentValues buildIdValues(MonitorRecord entity) {
        ContentValues values = new ContentValues();
        values.put("id", entity.getId());
        return values;
    }

    @Override
    protected MonitorRecord parseCursor(Cursor cursor) {
        return CursorConverter.parseMonitor(cursor);
    }

    public int deleteWhere(@Nullable String whereClause, @Nullable String[] whereArgs) throws Throwable {
        return delete(whereClause, whereArgs);
    }
}
