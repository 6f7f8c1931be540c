/*
 * Maps AppIconModel objects (icon url and md5) to the "app_icon" table for AbstractDao. Rows are
 * keyed by from_package_name, and the icon fields are the only columns an update rewrites. There
 * are no custom queries; all reads and writes go through the base class.
 */
package com.dalsaria.euthenia.database.ad;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalsaria.euthenia.db.dao.AbstractDao;
import com.dalsaria.euthenia.db.dao.AppIconStore;
import com.dalsaria.euthenia.core.data.db.entity.AppIconModel;
import com.dalsaria.euthenia.core.data.db.helper.CursorConverter;
import com.dalsaria.euthenia.manager.DalsariaAdManager;

/**
 * Des：应用图标Dao；
 */
public class AppIconDao extends AbstractDao<AppIconModel> implements AppIconStore {

    /* ----------------------------------------------------------------
     *                          Base
     * ---------------------------------------------------------------- */

    /**
     * {@inheritDoc}
     */
    @Override
    @NonNull
    protected String getTableName() {
        // Table name used by every base-class operation.
        return "app_icon";
    }

    /**
     * from_package_name comes from DalsariaAdManager, not from the model. buildIdValues reads the
     * model's own from_package_name, so an insert and a later update match only when the two names
     * agree.
     */
    @Override
    @NonNull
    protected ContentValues buildFullValues(AppIconModel appIconModel) {
        ContentValues values = new ContentValues();

        values.put("app_icon_url", appIconModel.getAppIconUrl());
        values.put("app_icon_md5", appIconModel.getAppIconMd5());
        values.put("from_package_name", DalsariaAdManager.getInstance().getPackageName());

        return values;
    }

    @Override
    @NonNull
    protected ContentValues buildUpdateValues(AppIconModel appIconModel) {
        // from_package_name is left out, so an update rewrites only the icon url and md5 of the
        // matched row.
        ContentValues values = new ContentValues();

        values.put("app_icon_url", appIconModel.getAppIconUrl());
        values.put("app_icon_md5", appIconModel.getAppIconMd5());

        return values;
    }

    @Override
    @Nullable
    protected ContentValues buildIdValues(AppIconModel appIconModel) {
        // from_package_name is the only key column, so each package has at most one row per key
        // match.
        ContentValues values = new ContentValues();

        values.put("from_package_name", appIconModel.getFromPackageName());

        return values;
    }

    @Override
    protected AppIconModel parseCursor(Cursor cursor) {
        // Conversion is left to CursorConverter.parseAppIcon.
        return CursorConverter.parseAppIcon(cursor);
    }
}
