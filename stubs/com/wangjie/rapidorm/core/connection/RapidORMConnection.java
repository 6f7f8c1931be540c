// Stand-in for RapidORM's connection (not served by any registry): opens (or creates) one SQLite
// database file and creates the tables of the given table configs in it.
package com.wangjie.rapidorm.core.connection;

import android.content.Context;

import com.wangjie.rapidorm.c.a.b;

public class RapidORMConnection {
    private final com.wangjie.rapidorm.c.d.a.b database;

    public RapidORMConnection(Context context, String databaseName, b... tableConfigs) throws Exception {
        database = new com.wangjie.rapidorm.c.d.a.b(context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null));
        for (b config : tableConfigs) {
            config.a(database, true);
        }
    }

    public com.wangjie.rapidorm.c.d.a.b getDatabase() {
        return database;
    }

    public void close() {
        database.close();
    }
}
