/*
 * Wraps SQLiteDatabase create, read, update and delete calls for one entity type, with subclasses
 * supplying the table name, the column values and the cursor parsing. Entity-level methods turn
 * the entity's key values into a WHERE clause with buildWhereClause and delegate to the
 * table-level methods, which call private do* helpers against the database fetched from DbManager.
 * Every write holds the DAO's monitor. It runs directly when the current thread already holds the
 * database connection, as inside transaction(), and otherwise in a transaction of its own. Batch
 * methods wrap their loops in one transaction so the per-item writes join it and commit or roll
 * back together, while reads take neither the lock nor a transaction.
 */
package com.dalsaria.euthenia.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalsaria.euthenia.core.data.db.manager.DbCallable;
import com.dalsaria.euthenia.core.data.db.manager.DbManager;
import com.dalsaria.euthenia.core.data.db.clause.WhereClause;
import com.dalsaria.euthenia.core.data.db.helper.CursorConverter;
import com.dalsaria.euthenia.util.CollectionUtils;
import com.dalsaria.euthenia.util.ThrowingCallable;
import com.dalsaria.euthenia.util.ThrowingRunnable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 对基本的sql操作做一层封装
 */
public abstract class AbstractDao<T> implements BaseDao<T> {

    private static final String TAG = AbstractDao.class.getSimpleName();

    /**
     * The monitor is the DAO instance itself, so writes through one DAO serialize with each other
     * and with any code synchronizing on the same object; separate DAO instances do not exclude
     * each other.
     */
    private final Object lock = this;

    @Override
    public void insert(T entity) throws Throwable {
        if (entity != null) {
            final ContentValues values = buildFullValues(entity);
            // isDbLockedByCurrentThread is true while this thread holds the connection, for
            // example inside transaction(), so the write joins that work instead of opening a
            // second transaction; a null entity is ignored entirely.
            if (getDatabase().isDbLockedByCurrentThread()) {
                synchronized (lock) {
                    doInsert(getTableName(), values);
                }
            } else {
                transaction(new ThrowingRunnable() {
                    @Override
                    public void run() throws Throwable {
                        synchronized (lock) {
                            doInsert(getTableName(), values);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void insertAll(T[] entities) throws Throwable {
        // A null or empty array does nothing; otherwise the list overload does the work.
        if (!CollectionUtils.isEmpty(entities)) {
            insertAll(Arrays.asList(entities));
        }
    }

    @Override
    public void insertAll(List<T> entities) throws Throwable {
        if (entities != null) {
            int size = entities.size();
            if (size > 0) {
                // All values are built before any write, so an exception from buildFullValues
                // leaves the table untouched; bulkInsert then writes them in one transaction.
                ContentValues[] values = new ContentValues[size];
                for (int i = 0; i < size; i++) {
                    values[i] = buildFullValues(entities.get(i));
                }
                bulkInsert(getTableName(), values);
            }
        }
    }

    @Nullable
    @Override
    public T queryOne(T entity) throws Throwable {
        if (entity == null) {
            return null;
        }
        // Without usable key values no row can be targeted, so the lookup returns null instead of
        // querying the whole table.
        WhereClause whereClause = buildWhereClause(entity);
        if (whereClause == null) {
            return null;
        }
        // Null projection and null order return all columns in no set order, so the first match
        // wins when the keys are not unique.
        List<T> entities = queryList(null, whereClause.getWhereClause(), whereClause.getWhereArgs(), null);
        if (entities != null && !entities.isEmpty()) {
            return entities.get(0);
        } else {
            return null;
        }
    }

    @Override
    public int update(T entity) throws Throwable {
        int rows = 0;
        if (entity != null) {
            final ContentValues values = buildUpdateValues(entity);
            // Only the key values select the row, while buildUpdateValues supplies the columns
            // written; with no where clause nothing is written and 0 is returned.
            final WhereClause whereClause = buildWhereClause(entity);
            if (whereClause != null) {
                if (getDatabase().isDbLockedByCurrentThread()) {
                    synchronized (lock) {
                        rows = doUpdate(getTableName(), values, whereClause.getWhereClause(), whereClause.getWhereArgs());
                    }
                } else {
                    rows = transaction(new ThrowingCallable<Integer>() {
                        @Override
                        public Integer call() throws Throwable {
                            synchronized (lock) {
                                return doUpdate(getTableName(), values, whereClause.getWhereClause(), whereClause.getWhereArgs());
                            }
                        }
                    });
                }
            }
        }

        return rows;
    }

    @Override
    public void updateAll(final List<T> entities) throws Throwable {
        // The outer transaction makes each update join it, so a throw from any element rolls back
        // the updates already made for the list.
        transaction(new ThrowingRunnable() {
            @Override
            public void run() throws Throwable {
                for (T e : entities) {
                    update(e);
                }
            }
        });
    }

    @Override
    public int delete(final List<T> entities) throws Throwable {
        // Returns the summed row counts; entities whose keys give no where clause add 0.
        return transaction(new ThrowingCallable<Integer>() {
            @Override
            public Integer call() throws Throwable {
                int rows = 0;
                for (T e : entities) {
                    rows += delete(e);
                }
                return rows;
            }
        });
    }

    @Override
    public int delete(T entity) throws Throwable {
        WhereClause whereClause = buildWhereClause(entity);
        return whereClause != null ? delete(whereClause.getWhereClause(), whereClause.getWhereArgs()) : 0;
    }

    @Override
    public void insertAllIfAbsent(List<T> entities) throws Throwable {
        if (!CollectionUtils.isEmpty(entities)) {
            List<T> need2Insert = null;
            for (T e : entities) {
                // deleteIfExists updates a stored row and returns null, or returns the entity when
                // no row matches; null entries also come back null and are skipped. Example: with
                // A stored and B not, A is updated here and only B reaches insertAll.
                if (deleteIfExists(e) != null) {
                    if (need2Insert == null) {
                        need2Insert = new ArrayList<>();
                    }
                    need2Insert.add(e);
                }
            }
            if (need2Insert != null && !need2Insert.isEmpty()) {
                insertAll(need2Insert);
            }
        }
    }

    @Override
    public void insertAllIfAbsent(T[] entities) throws Throwable {
        if (!CollectionUtils.isEmpty(entities)) {
            insertAllIfAbsent(Arrays.asList(entities));
        }
    }

    @Override
    public void insertIfAbsent(final T entity) throws Throwable {
        if (entity != null) {
            // The lookup, the update and the insert share one transaction, so the existence check
            // and the write commit or roll back together.
            transaction(new ThrowingRunnable() {
                @Override
                public void run() throws Throwable {
                    T absent = deleteIfExists(entity);
                    if (absent != null) {
                        insert(absent);
                    }
                }
            });
        }
    }

    /**
     * If the specified entity exists in db, its row is updated and null is returned.
     * Otherwise return the entity.
     */
    @Nullable
    private T deleteIfExists(T entity) throws Throwable {
        if (entity == null) {
            return null;
        }

        // An entity whose keys give no where clause is returned unchanged, so callers treat it as
        // absent and insert it.
        WhereClause whereClause = buildWhereClause(entity);
        if (whereClause != null) {
            String where = whereClause.getWhereClause();
            String[] args = whereClause.getWhereArgs();
            List<T> queryEntities = queryList(null, where, args, null);
            if (queryEntities != null && !queryEntities.isEmpty()) {
                update(getTableName(), buildUpdateValues(entity), where, args);
                entity = null;
            }
        }

        return entity;
    }

    @Override
    public List<T> queryList(@Nullable String[] fields, @Nullable String whereStr, @Nullable String[] whereArgs, @Nullable String orderBy) throws Throwable {
        Cursor cursor = null;
        // The result is never null: it is empty when no rows match or the cursor is null.
        List<T> entities = new ArrayList<>();
        try {
            cursor = doQuery(getTableName(), fields, whereStr, whereArgs, orderBy);
            while (cursor != null && cursor.moveToNext()) {
                entities.add(parseCursor(cursor));
            }
        } finally {
            // Runs in finally so the cursor is handed to CursorConverter.close even when
            // parseCursor throws.
            CursorConverter.close(cursor);
        }
        return entities;
    }

    @Override
    public T queryOne(@Nullable String[] fields, @Nullable String whereStr, @Nullable String[] whereArgs, @Nullable String orderBy) throws Throwable {
        List<T> entities = queryList(fields, whereStr, whereArgs, orderBy);
        return entities != null && !entities.isEmpty() ? entities.get(0) : null;
    }

    @Override
    public int delete(@Nullable final String whereClause, @Nullable final String[] whereArgs) throws Throwable {
        if (getDatabase().isDbLockedByCurrentThread()) {
            synchronized (lock) {
                return doDelete(getTableName(), whereClause, whereArgs);
            }
        } else {
            return transaction(new ThrowingCallable<Integer>() {
                @Override
                public Integer call() throws Throwable {
                    synchronized (lock) {
                        return doDelete(getTableName(), whereClause, whereArgs);
                    }
                }
            });
        }
    }

    @Override
    public int update(@Nullable final ContentValues values, @Nullable final String whereClause, @Nullable final String[] whereArgs) throws Throwable {
        if (getDatabase().isDbLockedByCurrentThread()) {
            synchronized (lock) {
                return doUpdate(getTableName(), values, whereClause, whereArgs);
            }
        } else {
            return transaction(new ThrowingCallable<Integer>() {
                @Override
                public Integer call() throws Throwable {
                    synchronized (lock) {
                        return doUpdate(getTableName(), values, whereClause, whereArgs);
                    }
                }
            });
        }
    }

    @Override
    public int update(final String tableName, @Nullable final ContentValues values, @Nullable final String whereClause, @Nullable final String[] whereArgs) throws Throwable {
        if (getDatabase().isDbLockedByCurrentThread()) {
            synchronized (lock) {
                return doUpdate(tableName, values, whereClause, whereArgs);
            }
        } else {
            return transaction(new ThrowingCallable<Integer>() {
                @Override
                public Integer call() throws Throwable {
                    synchronized (lock) {
                        return doUpdate(tableName, values, whereClause, whereArgs);
                    }
                }
            });
        }
    }

    @Override
    public void transaction(@NonNull ThrowingRunnable transactionTask) throws Throwable {
        SQLiteDatabase database = getDatabase();
        // Android nests beginTransaction calls; a task that throws skips setTransactionSuccessful,
        // and endTransaction in finally then rolls back, which also makes any enclosing
        // transaction roll back.
        database.beginTransaction();
        try {
            transactionTask.run();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public <R> R transaction(@NonNull ThrowingCallable<R> transactionTask) throws Throwable {
        SQLiteDatabase database = getDatabase();
        database.beginTransaction();
        try {
            // The result is returned only after the transaction is marked successful; the commit
            // itself happens in endTransaction.
            R r = transactionTask.call();
            database.setTransactionSuccessful();
            return r;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public long insert(final String tableName, @Nullable final ContentValues values) throws Throwable {
        if (getDatabase().isDbLockedByCurrentThread()) {
            synchronized (lock) {
                return doInsert(tableName, values);
            }
        } else {
            return transaction(new ThrowingCallable<Long>() {
                @Override
                public Long call() throws Throwable {
                    synchronized (lock) {
                        return doInsert(tableName, values);
                    }
                }
            });
        }
    }

    @Override
    public int bulkInsert(final String tableName, @NonNull final ContentValues[] values) throws Throwable {
        return transaction(new ThrowingCallable<Integer>() {
            @Override
            public Integer call() throws Throwable {
                // Each insert sees the held connection and joins this transaction, so one failing
                // row aborts the whole batch. The count returned is the number of values given,
                // not a count read back from the database.
                for (ContentValues value : values) {
                    insert(tableName, value);
                }
                return values.length;
            }
        });
    }

    @Override
    public int delete(final String tableName, @Nullable final String whereClause, @Nullable final String[] whereArgs) throws Throwable {
        if (getDatabase().isDbLockedByCurrentThread()) {
            synchronized (lock) {
                return doDelete(tableName, whereClause, whereArgs);
            }
        } else {
            return transaction(new ThrowingCallable<Integer>() {
                @Override
                public Integer call() throws Throwable {
                    synchronized (lock) {
                        return doDelete(tableName, whereClause, whereArgs);
                    }
                }
            });
        }
    }

    @Override
    public Cursor query(String tableName, @Nullable String[] fields, @Nullable String whereStr, @Nullable String[] whereArgs, @Nullable String orderBy) throws Throwable {
        // Reads bypass both the lock and any transaction; the caller owns the returned cursor and
        // must close it, as with rawQuery.
        return doQuery(tableName, fields, whereStr, whereArgs, orderBy);
    }

    @Override
    public void execSQL(final String sql, final Object[] bindArgs) throws Throwable {
        if (getDatabase().isDbLockedByCurrentThread()) {
            synchronized (lock) {
                doExecSql(sql, bindArgs);
            }
        } else {
            transaction(new ThrowingRunnable() {
                @Override
                public void run() throws Throwable {
                    synchronized (lock) {
                        doExecSql(sql, bindArgs);
                    }
                }
            });
        }
    }

    @Override
    public Cursor rawQuery(String sql, String[] selectionArgs) throws Throwable {
        return doRawQuery(sql, selectionArgs);
    }

    private long doInsert(final String tableName, final ContentValues values) throws Throwable {
        return new DbCallable<>(new ThrowingCallable<Long>() {
            @Override
            public Long call() throws Throwable {
                // insertOrThrow raises SQLException on a constraint or other failure instead of
                // returning -1, so every insert path reports errors by throwing.
                return getDatabase().insertOrThrow(tableName, null, values);
            }
        }).call();
    }

    private int doDelete(String tableName, @Nullable String whereClause, @Nullable String[] whereArgs) throws Throwable {
        return getDatabase().delete(tableName, whereClause, whereArgs);
    }

    private int doUpdate(final String tableName, @Nullable final ContentValues values, @Nullable final String whereClause, @Nullable final String[] whereArgs) throws Throwable {
        return new DbCallable<>(new ThrowingCallable<Integer>() {
            @Override
            public Integer call() throws Throwable {
                // Returns the number of rows the update changed, which the entity-level update
                // passes back to its caller.
                return getDatabase().update(tableName, values, whereClause, whereArgs);
            }
        }).call();
    }

    private void doExecSql(String sql, Object[] bindArgs) throws Throwable {
        getDatabase().execSQL(sql, bindArgs);
    }

    private Cursor doRawQuery(String sql, String[] selectionArgs) throws Throwable {
        return getDatabase().rawQuery(sql, selectionArgs);
    }

    private Cursor doQuery(String tableName, @Nullable String[] fields, @Nullable String whereStr, @Nullable String[] whereArgs, @Nullable String orderBy) throws Throwable {
        // Group-by and having are always null, so only filtering and ordering are available
        // through this path.
        return getDatabase().query(tableName, fields, whereStr, whereArgs, null, null, orderBy);
    }

    /**
     * Builds "key = ? and key = ?" from the entity's key values; null if any key value is null.
     */
    @Nullable
    private WhereClause buildWhereClause(T entity) {
        if (entity == null) {
            return null;
        }

        ContentValues values = buildIdValues(entity);

        // A null or empty key set gives no where clause, and the entity-level update, delete,
        // queryOne and insert-if-absent methods then skip the entity.
        if (values == null || values.size() <= 0) {
            return null;
        }

        StringBuilder whereClause = new StringBuilder();
        String[] whereArgs = new String[values.size()];

        boolean isFirst = true;
        int i = 0;
        // Example: key values {id=7, kind=2} give " id = ?  and kind = ? " with args ["7", "2"];
        // key order follows the ContentValues iteration, and args are filled in the same loop so
        // they stay aligned with the placeholders.
        for (final String key : values.keySet()) {
            if (isFirst) {
                whereClause.append(' ').append(key).append(" = ? ");
                isFirst = false;
            } else {
                whereClause.append(" and ").append(key).append(" = ? ");
            }
            whereArgs[i] = values.getAsString(key);
            // A null key value cannot be matched with "= ?", so the whole clause is dropped rather
            // than built with a gap.
            if (whereArgs[i] == null) {
                return null;
            }
            i++;
        }

        return new WhereClause(whereClause.toString(), whereArgs);
    }


    /**
     * The table every entity-level operation reads and writes.
     */
    @NonNull
    protected abstract String getTableName();

    /**
     * Values for a whole new row, used by insert and insertAll.
     */
    @NonNull
    protected abstract ContentValues buildFullValues(T entity);

    /**
     * Columns written by update and by the existing-row branch of the insert-if-absent methods.
     */
    @NonNull
    protected abstract ContentValues buildUpdateValues(T entity);

    /**
     * Key columns that identify the entity's row; returning null or empty stops all entity-level
     * lookups, updates and deletes for it.
     */
    @Nullable
    protected abstract ContentValues buildIdValues(T entity);

    /**
     * Called once per row with the cursor already positioned; moving the cursor here would skip
     * rows in queryList's loop.
     */
    protected abstract T parseCursor(Cursor cursor);

    /**
     * The database is fetched from the DbManager singleton on every call, not cached in the DAO.
     */
    private SQLiteDatabase getDatabase() {
        return DbManager.getInstance().getDatabase();
    }

}
