// Stand-in for RapidORM (not served by any registry): the android SQLiteDatabase behind a connection.
package com.wangjie.rapidorm.core.delegate;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.wangjie.rapidorm.constants.RapidORMConfig;

public class DatabaseDelegate {
    private final SQLiteDatabase db;

    public DatabaseDelegate(SQLiteDatabase db) {
        this.db = db;
    }

    public void execSQL(String sql) {
        log(sql);
        db.execSQL(sql);
    }

    public SQLiteStatementDelegate compileStatement(String sql) {
        log(sql);
        return new SQLiteStatementDelegate(db.compileStatement(sql));
    }

    public Cursor rawQuery(String sql, String[] args) {
        log(sql);
        return db.rawQuery(sql, args);
    }

    public void close() {
        db.close();
    }

    private static void log(String sql) {
        if (RapidORMConfig.DEBUG) {
            Log.d("RapidORM", sql);
        }
    }
}
