// Stand-in for RapidORM's generic DAO (not served by any registry): statements are built from the
// table config's columns, and the values are bound by the config.
package com.wangjie.rapidorm.core.dao;

import android.database.Cursor;

import com.wangjie.rapidorm.c.a.a_2;
import com.wangjie.rapidorm.c.a.b;
import com.wangjie.rapidorm.core.connection.RapidORMConnection;

public class BaseDaoImpl<T> {
    protected final RapidORMConnection connection;
    protected final b tableConfig;

    public BaseDaoImpl(RapidORMConnection connection, b tableConfig) {
        this.connection = connection;
        this.tableConfig = tableConfig;
    }

    public void insertOrReplace(T entity) {
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        for (a_2 column : tableConfig.q) {
            names.append(names.length() == 0 ? "`" : ", `").append(column.columnName).append('`');
            marks.append(marks.length() == 0 ? "?" : ", ?");
        }
        com.wangjie.rapidorm.c.d.c.b statement = connection.getDatabase().compileStatement(
                "INSERT OR REPLACE INTO `" + tableConfig.o + "` (" + names + ") VALUES (" + marks + ")");
        tableConfig.c(entity, statement, 0);
        statement.getStatement().executeInsert();
        statement.getStatement().close();
    }

    /** Runs an UPDATE with the given SET and WHERE clauses, binding args in order. */
    public int update(String set, String where, Object... args) {
        com.wangjie.rapidorm.c.d.c.b statement = connection.getDatabase().compileStatement(
                "UPDATE `" + tableConfig.o + "` SET " + set + " WHERE " + where);
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) {
                statement.a(i + 1);
            } else if (args[i] instanceof Number) {
                statement.a(i + 1, ((Number) args[i]).longValue());
            } else {
                statement.a(i + 1, String.valueOf(args[i]));
            }
        }
        int count = statement.getStatement().executeUpdateDelete();
        statement.getStatement().close();
        return count;
    }

    /** The first row matching the WHERE clause, or null. */
    @SuppressWarnings("unchecked")
    public T queryFirst(String where, String... args) {
        try (Cursor cursor = connection.getDatabase().rawQuery(
                "SELECT * FROM `" + tableConfig.o + "` WHERE " + where + " LIMIT 1", args)) {
            return cursor.moveToFirst() ? (T) tableConfig.b(cursor) : null;
        }
    }
}
