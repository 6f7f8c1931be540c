/*
 * Lazily opens one writable database through the helper, using the push coordinator's context
 * wrapped for its path, and hands the same handle to every caller.
 */
package com.dalsaria.msg.push.provider.dal.db.core;

import android.database.sqlite.SQLiteDatabase;

import com.dalsaria.msg.push.channel.PushCoordinator;
import com.dalsaria.msg.push.provider.dal.db.storage.DatabasePathContextWrapper;
import com.dalsaria.msg.push.provider.dal.db.storage.EutheniaDbHelper;

public final class DatabaseManager {
    private static DatabaseManager instance;
    private SQLiteDatabase database;

    /**
     * Synchronized so that concurrent first calls build only one instance and open the database
     * only once.
     */
    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager();
        }
        return instance;
    }

    private DatabaseManager() {
        this.database = new EutheniaDbHelper(new DatabasePathContextWrapper(PushCoordinator.getInstance().getContext())).getWritableDatabase();
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }
}
