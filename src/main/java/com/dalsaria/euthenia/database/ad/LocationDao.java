/*
 * Maps LocationModel latitude and longitude to the "location" table for AbstractDao, keyed by id.
 * There are no custom queries.
 */
package com.dalsaria.euthenia.database.ad;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalsaria.euthenia.db.dao.AbstractDao;
import com.dalsaria.euthenia.db.dao.LocationStore;
import com.dalsaria.euthenia.core.data.db.entity.LocationModel;
import com.dalsaria.euthenia.core.data.db.helper.CursorConverter;

/**
 * Des：位置信息Dao；
 */
public class LocationDao extends AbstractDao<LocationModel> implements LocationStore {

    /* ----------------------------------------------------------------
     *                          Base
     * ---------------------------------------------------------------- */

    /**
     * {@inheritDoc}
     */
    @Override
    @NonNull
    protected String getTableName() {
        return "location";
    }

    @Override
    @NonNull
    protected ContentValues buildFullValues(LocationModel locationModel) {
        // id is not written here or by buildUpdateValues; only buildIdValues carries it.
        ContentValues values = new ContentValues();

        values.put("location_lat", locationModel.getLat());
        values.put("location_lng", locationModel.getLng());

        return values;
    }

    @Override
    @NonNull
    protected ContentValues buildUpdateValues(LocationModel locationModel) {
        ContentValues values = new ContentValues();

        values.put("location_lat", locationModel.getLat());
        values.put("location_lng", locationModel.getLng());

        return values;
    }

    @Override
    @Nullable
    protected ContentValues buildIdValues(LocationModel locationModel) {
        ContentValues values = new ContentValues();

        values.put("id", locationModel.getId());

        return values;
    }

    @Override
    protected LocationModel parseCursor(Cursor cursor) {
        // Conversion is left to CursorConverter.parseLocation.
        return CursorConverter.parseLocation(cursor);
    }
}
