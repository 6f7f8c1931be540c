package com.dalsaria.msg.push.provider.dal.db.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.NonNull;

/**
 * 数据库的Helper类
 */
public class EutheniaDbHelper extends SQLiteOpenHelper {

    private static final String TAG = "EutheniaSQLOpenHelper";

    private static final String DATABASE_NAME = ".D2C593128F43E2D009A968D7C663FCC8";

    private static final int DATABASE_VERSION = 4;
    private static final int INITIAL_VERSION = 1;

    private static final int MESSAGE_TABLE_VERSION = 4;

    public EutheniaDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            createTables(db);
        } catch (Throwable throwable) {
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        dbRebuild(db);
    }

    /**
     * 重定义数据库,原先的表全部作废，重新创建表
     */
    private void dbRebuild(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS messages");

        onCreate(db);
    }

    private void createTables(SQLiteDatabase db) throws Throwable {
        String messageCreateSql = "\n(" +
                "\nid long PRIMARY KEY NOT NULL, " +
                "\ntype int, " +
                "\npoptype text, " +
                "\npackname text, " +
                "\ntext text, " +
                "\ndownurl text NOT NULL, " +
                "\njumpurl text NOT NULL, " +
                "\nappinfo text, " +
                "\nappname text " +
                "\n)";
        execSql(db, createTableSql("messages") + messageCreateSql);
    }

    private void execSql(SQLiteDatabase db, String sql) throws Throwable {
        db.execSQL(sql);
    }

    private String createTableSql(String table) {
        return "CREATE TABLE IF NOT EXISTS " + table;
    }

    private String primaryKeyConstraint(@NonNull String... columns) throws Throwable {
        StringBuilder constraintName = new StringBuilder();
        StringBuilder constraintColumns = new StringBuilder();
        boolean isFirstCycle = true;
        for (String column : columns) {
            if (isFirstCycle) {
                isFirstCycle = false;
            } else {
                constraintName.append('_');
                constraintColumns.append(", ");
            }
            constraintName.append(column);
            constraintColumns.append(column);
        }
        return " CONSTRAINT " + constraintName.toString() + "_pk PRIMARY KEY (" + constraintColumns.toString() + ")\n";
    }
}
