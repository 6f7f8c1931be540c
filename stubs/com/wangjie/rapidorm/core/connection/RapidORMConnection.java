// Stand-in for RapidORM (not served by any registry): opens (or creates) one SQLite database file
// and creates the tables of the given configs in it.
package com.wangjie.rapidorm.core.connection;

import android.content.Context;

import com.wangjie.rapidorm.core.config.TableConfig;
import com.wangjie.rapidorm.core.delegate.DatabaseDelegate;

public class RapidORMConnection {
    private final DatabaseDelegate database;

    public RapidORMConnection(Context context, String databaseName, TableConfig<?>... tableConfigs) throws Exception {
        database = new DatabaseDelegate(context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null));
        for (TableConfig<?> config : tableConfigs) {
            config.createTable(database, true);
        }
    }

    public DatabaseDelegate getDatabase() {
        return database;
    }

    public void close() {
        database.close();
    }
}
