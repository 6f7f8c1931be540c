package com.dalsaria.msg.push.provider.dal.db.storage;

import android.Manifest;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.dalsaria.msg.push.util.PushLog;

import java.io.File;
import java.io.IOException;

/**
 * 将数据库存储在外部存储中 <br/>
 */
public class DatabasePathContextWrapper extends ContextWrapper {

    private static final String TAG = DatabasePathContextWrapper.class.getSimpleName();

    private Context context;

    public DatabasePathContextWrapper(Context base) {
        super(base);
        this.context = base;
    }

    @Override
    public File getDatabasePath(String name) {
        File dbFile = null;

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            dbFile = null;
        } else {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                try {
                    dbFile = createDatabaseFile(DbDirectory.getDbDirectory().getAbsolutePath(), name);

                } catch (Throwable e) {
                    PushLog.logThrowable(TAG, e);
                }
            } else {
                PushLog.error(TAG, "Have no SDCard!");
                // SDCard must be mounted

            }
            PushLog.info(TAG, "Database file location: " + dbFile);
        }
        if (dbFile == null) {
            dbFile = super.getDatabasePath(name);
        }
        return dbFile;
    }

    @Nullable
    private File createDatabaseFile(String databasePathStr, String name) throws Throwable {
        File result = null;
        File dbDir = new File(databasePathStr);
        if (dbDir.exists() || dbDir.mkdirs()) {
            File dbFile = new File(dbDir, name);
            boolean isCreated = false;
            if (!dbFile.exists()) {
                try {
                    isCreated = dbFile.createNewFile();
                } catch (IOException e) {
                    PushLog.logThrowable(TAG, e);
                }
            } else {
                isCreated = true;
            }
            if (isCreated) {
                result = dbFile;
            }
        }
        return result;
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        SQLiteDatabase result = null;
        File file = getDatabasePath(name);
        result = SQLiteDatabase.openOrCreateDatabase(file, factory);
        return result;
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory
            factory, DatabaseErrorHandler errorHandler) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name).getAbsolutePath(), factory, errorHandler);
    }
}
