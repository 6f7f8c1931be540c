package com.dalsaria.msg.push.provider.dal.db.storage;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class DbTableConfig {

    private String table;
    private String where;
    private String[] columns;

    /** 唯一索引字段集 */
    private String[] uniqueColumns;

    public DbTableConfig() {
    }

    public DbTableConfig(@NonNull String table, @NonNull String[] columns) {
        this.table = table;
        this.columns = columns;
    }

    @Nullable
    public String[] getUniqueColumns() {
        return uniqueColumns;
    }

    public void setUniqueColumns(@Nullable String[] uniqueColumns) {
        this.uniqueColumns = uniqueColumns;
    }

    @NonNull
    public String getTable() {
        return table;
    }

    @NonNull
    public String[] getColumns() {
        return columns;
    }

    public String getWhere() {
        return where;
    }

    public void setWhere(String where) {
        this.where = where;
    }
}
