// Stand-in for RapidORM's database delegate (not served by any registry; a(sql) as the callers call
// it): the android SQLiteDatabase behind a connection.
package com.wangjie.rapidorm.c.d.a;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class b {
    private final SQLiteDatabase db;

    public b(SQLiteDatabase db) {
        this.db = db;
    }

    /** Executes a statement (execSQL). */
    public void a(String sql) {
        log(sql);
        db.execSQL(sql);
    }

    public com.wangjie.rapidorm.c.d.c.b compileStatement(String sql) {
        log(sql);
        return new com.wangjie.rapidorm.c.d.c.b(db.compileStatement(sql));
    }

    public Cursor rawQuery(String sql, String[] args) {
        log(sql);
        return db.rawQuery(sql, args);
    }

    public void close() {
        db.close();
    }

    private static void log(String sql) {
        if (com.wangjie.rapidorm.b.a_2.a) {
            Log.d("RapidORM", sql);
        }
    }
}
