// Stand-in for RapidORM (not served by any registry): the mapping of one entity class to its
// table, written by hand per entity (binds statement values, reads cursors, creates the table).
package com.wangjie.rapidorm.core.config;

import android.database.Cursor;

import com.wangjie.rapidorm.core.delegate.DatabaseDelegate;
import com.wangjie.rapidorm.core.delegate.SQLiteStatementDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class TableConfig<T> {
    protected final Class<T> tableClazz;
    public String tableName;
    public final List<ColumnConfig> allColumnConfigs = new ArrayList<>();
    public final Map<String, ColumnConfig> allFieldColumnConfigMapper = new HashMap<>();
    public final List<ColumnConfig> pkColumnConfigs = new ArrayList<>();
    public final List<ColumnConfig> noPkColumnConfigs = new ArrayList<>();

    public TableConfig(Class<T> tableClazz) {
        this.tableClazz = tableClazz;
        parseAllConfigs();
    }

    protected abstract void parseAllConfigs();

    protected ColumnConfig buildColumnConfig(String columnName, boolean autoincrement, boolean notNull, String defaultValue,
                                             boolean index, boolean unique, boolean uniqueCombo, boolean primaryKey, String dbType) {
        ColumnConfig config = new ColumnConfig();
        config.columnName = columnName;
        config.primaryKey = primaryKey;
        config.dbType = dbType;
        return config;
    }

    public abstract int bindPkArgs(T entity, SQLiteStatementDelegate statement, int indexStart);

    public abstract int bindNoPkArgs(T entity, SQLiteStatementDelegate statement, int indexStart);

    public abstract int bindInsertArgs(T entity, SQLiteStatementDelegate statement, int indexStart);

    public abstract T parseFromCursor(Cursor cursor);

    public abstract void createTable(DatabaseDelegate db, boolean ifNotExists) throws Exception;
}
