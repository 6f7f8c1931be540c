// Stand-in for RapidORM (not served by any registry): the generic DAO over one table config;
// statements are built from the config's columns and the values are bound by the config.
package com.wangjie.rapidorm.core.dao;

import android.database.Cursor;

import com.wangjie.rapidorm.core.config.ColumnConfig;
import com.wangjie.rapidorm.core.config.TableConfig;
import com.wangjie.rapidorm.core.connection.RapidORMConnection;
import com.wangjie.rapidorm.core.delegate.SQLiteStatementDelegate;

public class BaseDaoImpl<T> {
    protected final RapidORMConnection connection;
    protected final TableConfig<T> tableConfig;

    public BaseDaoImpl(RapidORMConnection connection, TableConfig<T> tableConfig) {
        this.connection = connection;
        this.tableConfig = tableConfig;
    }

    public void insertOrReplace(T entity) {
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        for (ColumnConfig column : tableConfig.allColumnConfigs) {
            names.append(names.length() == 0 ? "`" : ", `").append(column.columnName).append('`');
            marks.append(marks.length() == 0 ? "?" : ", ?");
        }
        SQLiteStatementDelegate statement = connection.getDatabase().compileStatement(
                "INSERT OR REPLACE INTO `" + tableConfig.tableName + "` (" + names + ") VALUES (" + marks + ")");
        tableConfig.bindInsertArgs(entity, statement, 0);
        statement.getStatement().executeInsert();
        statement.getStatement().close();
    }

    /** Runs an UPDATE with the given SET and WHERE clauses, binding args in order. */
    public int update(String set, String where, Object... args) {
        SQLiteStatementDelegate statement = connection.getDatabase().compileStatement(
                "UPDATE `" + tableConfig.tableName + "` SET " + set + " WHERE " + where);
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) {
                statement.bindNull(i + 1);
            } else if (args[i] instanceof Number) {
                statement.bind(i + 1, ((Number) args[i]).longValue());
            } else {
                statement.bind(i + 1, String.valueOf(args[i]));
            }
        }
        int count = statement.getStatement().executeUpdateDelete();
        statement.getStatement().close();
        return count;
    }

    /** The first row matching the WHERE clause, or null. */
    public T queryFirst(String where, String... args) {
        try (Cursor cursor = connection.getDatabase().rawQuery(
                "SELECT * FROM `" + tableConfig.tableName + "` WHERE " + where + " LIMIT 1", args)) {
            return cursor.moveToFirst() ? tableConfig.parseFromCursor(cursor) : null;
        }
    }
}
