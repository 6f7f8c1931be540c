package com.dalsaria.zenith.library.provider.dal.db.helper;

import com.dalsaria.xlog.Logger2;
import com.dalsaria.zenith.library.provider.bll.service.AppContext;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUserTable;
import com.wangjie.rapidorm.core.connection.RapidORMConnection;

/**
 * Holds the database session of the current user: one database file per user, opened by
 * createSession when the user switches; the previous user's database is closed then.
 */
public final class DbManager {
    private static final String TAG = DbManager.class.getSimpleName();
    private static final DbManager INSTANCE = new DbManager();
    public static final ZenithUserTable USER_TABLE = new ZenithUserTable();

    private RapidORMConnection connection;
    private String databaseName;

    private DbManager() {
    }

    public static DbManager getInstance() {
        return INSTANCE;
    }

    public synchronized void createSession(String databaseName) {
        if (connection != null) {
            connection.close();
            connection = null;
        }
        try {
            connection = new RapidORMConnection(AppContext.getInstance().getContext(), databaseName, USER_TABLE);
            this.databaseName = databaseName;
        } catch (Exception e) {
            Logger2.error(TAG, "createSession " + databaseName, e);
        }
    }

    public synchronized RapidORMConnection getConnection() {
        return connection;
    }

    public synchronized String getDatabaseName() {
        return databaseName;
    }
}
