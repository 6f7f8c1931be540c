// Stand-in for RapidORM's statement delegate (not served by any registry; member names as the
// callers use them): a(index) binds NULL, a(index, value) binds a value, to an android SQLiteStatement.
package com.wangjie.rapidorm.c.d.c;

import android.database.sqlite.SQLiteStatement;

public class b {
    private final SQLiteStatement statement;

    public b(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void a(int index) {
        statement.bindNull(index);
    }

    public void a(int index, long value) {
        statement.bindLong(index, value);
    }

    public void a(int index, String value) {
        statement.bindString(index, value);
    }

    public SQLiteStatement getStatement() {
        return statement;
    }
}
