package com.bridelor.downloader.a;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bridelor.downloader.entities.DownloadEntry;
import com.j256.ormlite.a.a.h;
import com.j256.ormlite.d.c;
import com.j256.ormlite.e.f;

import java.sql.SQLException;

/**
 * Opens the file DATABASE_NAME at DATABASE_VERSION whichever constructor is used.
 */
public class DatabaseHelper extends h {

    public static final int DATABASE_VERSION = 12;
    public static final String DATABASE_NAME = "dalsaria_downloader";

    /**
     * The name and version arguments are ignored, so every instance opens the same file at the
     * same version.
     */
    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                          int version) {
        super(context, DATABASE_NAME, factory, DATABASE_VERSION);
    }

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void a(SQLiteDatabase sqLiteDatabase, c connectionSource) {
        try {
            f.a(connectionSource, DownloadEntry.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any failure here is rethrown unchecked, while the other override only prints it.
     */
    @Override
    public void a(SQLiteDatabase database, c connectionSource, int oldVersion, int newVersion) {
        try {
            f.a(connectionSource, DownloadEntry.class, true);
            a(database, connectionSource);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
