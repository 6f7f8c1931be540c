// Stand-in for RapidORM (not served by any registry): binds values to an android SQLiteStatement.
package com.wangjie.rapidorm.core.delegate;

import android.database.sqlite.SQLiteStatement;

public class SQLiteStatementDelegate {
    private final SQLiteStatement statement;

    public SQLiteStatementDelegate(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    public void bind(int index, long value) {
        statement.bindLong(index, value);
    }

    public void bind(int index, String value) {
        statement.bindString(index, value);
    }

    public SQLiteStatement getStatement() {
        return statement;
    }
}
