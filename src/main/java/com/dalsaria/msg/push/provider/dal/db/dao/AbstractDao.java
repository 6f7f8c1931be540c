/*
 * Maps entities of one table to and from rows and runs every write on the shared database from
 * DatabaseManager; subclasses supply the table name, the row conversions and the key columns. Each
 * write first checks whether the current thread already holds the database. If it does, the write
 * runs there directly; otherwise the write opens its own transaction, so nested calls such as
 * insertList into insertAll into insertInto share one outer transaction. Writes are also
 * serialized on the DAO instance's monitor, and inserts and updates retry through LockRetryer when
 * the database is locked. The key-based operations (find, update and the if-absent inserts) build
 * their WHERE clause from toKeyValues and cannot match a row without a complete key.
 */
package com.dalsaria.msg.push.provider.dal.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalsaria.msg.push.provider.dal.db.core.DatabaseManager;
import com.dalsaria.msg.push.provider.dal.db.core.LockRetryer;
import com.dalsaria.msg.push.provider.dal.db.cursor.CursorUtils;
import com.dalsaria.msg.push.provider.dal.db.storage.DbTableConfig;
import com.dalsaria.msg.push.util.EmptyUtils;
import com.dalsaria.msg.push.util.function.ThrowingAction;
import com.dalsaria.msg.push.util.function.ThrowingSupplier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class AbstractDao<T> implements Dao<T> {
    private static final String TAG = AbstractDao.class.getSimpleName();
    /**
     * The monitor is the DAO itself, so any other code that synchronizes on this instance also
     * contends with these writes.
     */
    private final Object lock = this;

    /**
     * Called once per row with the cursor already on that row; it must not move the cursor, or
     * queryList would skip rows.
     */
    protected abstract T fromCursor(Cursor cursor);
    @NonNull
    protected abstract String getTableName();

    @NonNull
    protected abstract ContentValues toInsertValues(T entity);

    @NonNull
    protected abstract ContentValues toUpdateValues(T entity);

    /**
     * Returns the column-to-value pairs that identify one row; null, empty or any null value means
     * the entity has no usable key.
     */
    @Nullable
    protected abstract ContentValues toKeyValues(T entity);

    @Override
    public void insert(final T entity) throws Throwable {
        // Null entities are ignored without error.
        if (entity == null) {
            return;
        }

        final ContentValues values = toInsertValues(entity);
        // When this thread already holds the database, as inside an outer transaction, the insert
        // runs there directly; otherwise it gets a transaction of its own.
        if (getDatabase().isDbLockedByCurrentThread()) {
            synchronized (lock) {
                insertRow(getTableName(), values);
            }
        } else {
            runInTransaction(new ThrowingAction() {
                @Override
                public void run() throws Throwable {
                    // 同一个库上的多个写操作必须强制排序
                    synchronized (lock) {
                        insertRow(getTableName(), values);
                    }
                }
            });
        }
    }

    @Override
    public void insertArray(T[] entities) throws Throwable {
        // Skipped when EmptyUtils reports the array empty; otherwise the array is inserted as one
        // list.
        if (!EmptyUtils.isEmpty(entities)) {
            insertList(Arrays.asList(entities));
        }
    }

    @Override
    public void insertList(List<T> entities) throws Throwable {
        if (entities == null) {
            return;
        }

        int size = entities.size();
        if (size <= 0) { return; }

        // All rows are converted before any is written, so a conversion error leaves the table
        // untouched.
        ContentValues[] valuesArray = new ContentValues[size];
        for (int i = 0; i < size; i++) {
            valuesArray[i] = toInsertValues(entities.get(i));
        }
        // insertAll wraps the rows in one transaction, so a failing row rolls back the rows
        // inserted before it.
        insertAll(getTableName(), valuesArray);
    }

    @Nullable
    @Override
    public T find(T key) throws Throwable {
        if (key != null) {
            // The clause's getTable() is passed as the WHERE text and getColumns() as its
            // arguments, as built by buildKeyClause.
            DbTableConfig clause = buildKeyClause(key);
            if (clause != null) {
                List<T> rows = queryList(null, clause.getTable(), clause.getColumns(), null);
                // Only the first match is returned; a key entity without a complete key yields
                // null without any query.
                if (rows != null && !rows.isEmpty()) {
                    return rows.get(0);
                }
            }
        }
        return null;
    }

    @Override
    public void update(final T entity) throws Throwable {
        if (entity == null) {
            return;
        }

        final ContentValues values = toUpdateValues(entity);
        // An entity whose key is missing or has a null value is silently not updated.
        final DbTableConfig clause = buildKeyClause(entity);
        if (clause == null) {
            return;
        }

        if (getDatabase().isDbLockedByCurrentThread()) {
            synchronized (lock) {
                updateRow(getTableName(), values, clause.getTable(), clause.getColumns());
            }
        } else {
            runInTransaction(new ThrowingAction() {
                @Override
                public void run() throws Throwable {
                    // 独占写入
                    synchronized (lock) {
                        updateRow(getTableName(), values, clause.getTable(), clause.getColumns());
                    }
                }
            });
        }
    }

    @Override
    public void insertIfAbsent(final T entity) throws Throwable {
        if (entity != null) {
            // The existence check, the update and the insert run in one transaction, so they
            // commit or roll back together.
            runInTransaction(new ThrowingAction() {
                @Override
                public void run() throws Throwable {
                    // A null result means the row existed and was updated; otherwise the entity
                    // comes back and still has to be inserted.
                    T absent = updateIfPresent(entity);
                    if (absent != null) {
                        insert(absent);
                    }
                }
            });
        }
    }

    @Override
    public void insertListIfAbsent(List<T> entities) throws Throwable {
        // Unlike insertIfAbsent, the loop has no enclosing transaction unless the caller holds
        // one, so each update commits on its own before the new rows are inserted together.
        if (!EmptyUtils.isEmpty(entities)) {
            // Created only when the first new entity appears, so a list made up only of existing
            // rows allocates nothing.
            List<T> copy = null;
            // Example: for [a, b, null] where only a's key is in the table, a is updated, null is
            // skipped and copy ends as [b], which is then inserted.
            for (T entity : entities) {
                entity = updateIfPresent(entity);
                if (entity != null) {
                    if (copy == null) {
                        copy = new ArrayList<>();
                    }
                    // 此时为需要新增的对象集合
                    copy.add(entity);
                }
            }
            if (copy != null && !copy.isEmpty()) {
                insertList(copy);
            }
        }
    }

    @Override
    public void insertArrayIfAbsent(T[] entities) throws Throwable {
        if (!EmptyUtils.isEmpty(entities)) {
            insertListIfAbsent(Arrays.asList(entities));
        }
    }

    @Nullable
    private T updateIfPresent(T entity) throws Throwable {
        if (entity == null) {
            return null;
        }
        DbTableConfig clause = buildKeyClause(entity);
        if (clause == null) {
            return entity;
        }
        String table = clause.getTable();
        String[] whereClause = clause.getColumns();
        // The existence test goes through queryList, which maps every matching row just to check
        // whether there is at least one.
        List<T> rows = queryList(null, table, whereClause, null);
        if (rows != null && !rows.isEmpty()) {
            ContentValues values = toUpdateValues(entity);
            // Updates every row matching the key, using the update mapping rather than the insert
            // mapping.
            updateTable(getTableName(), values, table, whereClause);
            return null;
        } else {
            return entity;
        }
    }

    @Override
    public List<T> queryList(@Nullable String[] columns, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String orderBy) throws Throwable {
        List<T> rows = new ArrayList<>();
        Cursor cursor = queryRows(getTableName(), columns, selection, selectionArgs, orderBy);
        // The cursor is closed even when fromCursor throws, so a failed mapping does not leak it.
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    T row = fromCursor(cursor);
                    rows.add(row);
                }
            }
        } finally {
            // 关闭游标
            CursorUtils.closeQuietly(cursor);
        }
        return rows;
    }

    @Override
    public T findFirst(@Nullable String[] columns, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String orderBy) throws Throwable {
        List<T> rows = queryList(columns, selection, selectionArgs, orderBy);
        if (rows != null && !rows.isEmpty()) {
            return rows.get(0);
        } else {
            return null;
        }
    }

    @Override
    public int deleteWhere(@Nullable final String whereClause, @Nullable final String[] whereArgs) throws Throwable {
        // Follows the same pattern as insert: when this thread holds the database, the delete runs
        // directly under the DAO lock; otherwise it runs in a new transaction.
        if (getDatabase().isDbLockedByCurrentThread()) {
            synchronized (lock) {
                return deleteRow(getTableName(), whereClause, whereArgs);
            }
        } else {
            return callInTransaction(new ThrowingSupplier<Integer>() {
                @Override
                public Integer get() throws Throwable {
                    // 独占写入
                    synchronized (lock) {
                        return deleteRow(getTableName(), whereClause, whereArgs);
                    }
                }
            });
        }
    }

    @Override
    public int updateWhere(@Nullable final ContentValues values, @Nullable final String whereClause, @Nullable final String[] whereArgs) throws Throwable {
        if (getDatabase().isDbLockedByCurrentThread()) {
            synchronized (lock) {
                return updateRow(getTableName(), values, whereClause, whereArgs);
            }
        } else {
            return callInTransaction(new ThrowingSupplier<Integer>() {
                @Override
                public Integer get() throws Throwable {
                    // 独占写入
                    synchronized (lock) {
                        return updateRow(getTableName(), values, whereClause, whereArgs);
                    }
                }
            });
        }
    }

    @Override
    public void runInTransaction(@NonNull ThrowingAction action) throws Throwable {
        SQLiteDatabase database = getDatabase();
        database.beginTransaction();
        try {
            action.run();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public <R> R callInTransaction(@NonNull ThrowingSupplier<R> operation) throws Throwable {
        SQLiteDatabase database = getDatabase();
        database.beginTransaction();
        try {
            // The result is returned only after the success mark, so a throwing operation yields
            // no value and rolls back.
            R result = operation.get();
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public long insertInto(final String table, @Nullable final ContentValues values) throws Throwable {
        if (getDatabase().isDbLockedByCurrentThread()) {
            synchronized (lock) {
                return insertRow(table, values);
            }
        } else {
            return callInTransaction(new ThrowingSupplier<Long>() {
                @Override
                public Long get() throws Throwable {
                    // 同一个库上的多个写操作必须强制排序
                    synchronized (lock) {
                        return insertRow(table, values);
                    }
                }
            });
        }
    }

    /**
     * 该方法返回插入个数
     *
     * @see AbstractDao#insertList(List)
     */
    @Override
    public int insertAll(final String table, @NonNull final ContentValues[] valuesArray) throws Throwable {
        // The count is the array length, not a tally from the database; since insertOrThrow throws
        // on failure, a returned count means every row was written.
        return callInTransaction(new ThrowingSupplier<Integer>() {
            @Override
            public Integer get() throws Throwable {
                for (ContentValues values : valuesArray) {
                    // Each call finds this thread already holding the database and so does not
                    // open a nested transaction.
                    insertInto(table, values);
                }
                return valuesArray.length;
            }
        });
    }

    @Override
    public int deleteFrom(final String table, @Nullable final String whereClause, @Nullable final String[] whereArgs) throws Throwable {
        if (getDatabase().isDbLockedByCurrentThread()) {
            synchronized (lock) {
                return deleteRow(table, whereClause, whereArgs);
            }
        } else {
            return callInTransaction(new ThrowingSupplier<Integer>() {
                @Override
                public Integer get() throws Throwable {
                    // 独占写入
                    synchronized (lock) {
                        return deleteRow(table, whereClause, whereArgs);
                    }
                }
            });
        }
    }

    @Override
    public Cursor query(String table, @Nullable String[] columns, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String orderBy) throws Throwable {
        return queryRows(table, columns, selection, selectionArgs, orderBy);
    }

    @Override
    public int updateTable(final String table, @Nullable final ContentValues values, @Nullable final String whereClause, @Nullable final String[] whereArgs) throws Throwable {
        if (getDatabase().isDbLockedByCurrentThread()) {
            synchronized (lock) {
                return updateRow(table, values, whereClause, whereArgs);
            }
        } else {
            return callInTransaction(new ThrowingSupplier<Integer>() {
                @Override
                public Integer get() throws Throwable {
                    // 独占写入
                    synchronized (lock) {
                        return updateRow(table, values, whereClause, whereArgs);
                    }
                }
            });
        }
    }

    @Override
    public void execSql(final String sql, final Object[] bindArgs) throws Throwable {
        if (getDatabase().isDbLockedByCurrentThread()) {
            synchronized (lock) {
                execRaw(sql, bindArgs);
            }
        } else {
            runInTransaction(new ThrowingAction() {
                @Override
                public void run() throws Throwable {
                    // 独占写入
                    synchronized (lock) {
                        execRaw(sql, bindArgs);
                    }
                }
            });
        }
    }

    @Override
    public Cursor rawQuery(String sql, String[] selectionArgs) throws Throwable {
        return rawQueryRows(sql, selectionArgs);
    }

    private long insertRow(final String table, final ContentValues values) throws Throwable {
        return new LockRetryer<>(new ThrowingSupplier<Long>() {
            @Override
            public Long get() throws Throwable {
                // insertOrThrow returns the new row id and throws on a constraint or other SQL
                // error instead of returning -1.
                return getDatabase().insertOrThrow(table, null, values);
            }
        }).execute();
    }

    private int deleteRow(String table, @Nullable String whereClause, @Nullable String[] whereArgs) throws Throwable {
        // Deletes and raw SQL run once, without the lock retry that inserts and updates use.
        return getDatabase().delete(table, whereClause, whereArgs);
    }

    private Cursor queryRows(String table, @Nullable String[] columns, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String orderBy) throws Throwable {
        return getDatabase().query(table, columns, selection, selectionArgs, null, null, orderBy);
    }

    private int updateRow(final String table, @Nullable final ContentValues values, @Nullable final String whereClause, @Nullable final String[] whereArgs) throws Throwable {
        return new LockRetryer<Integer>(new ThrowingSupplier<Integer>() {
            @Override
            public Integer get() throws Throwable {
                return getDatabase().update(table, values, whereClause, whereArgs);
            }
        }).execute();
    }

    private void execRaw(String sql, Object[] bindArgs) throws Throwable {
        getDatabase().execSQL(sql, bindArgs);
    }

    private Cursor rawQueryRows(String sql, String[] selectionArgs) throws Throwable {
        return getDatabase().rawQuery(sql, selectionArgs);
    }

    /**
     * build key = ? and key = ?...
     */
    @Nullable
    protected DbTableConfig buildKeyClause(T entity) {
        if (entity == null) { return null; }
        ContentValues keyValues = toKeyValues(entity);
        if (keyValues == null || keyValues.size() <= 0) {
            // 根据唯一主键进行查询，当唯一主键为空时，不能增改查对应数据
            return null;
        }
        StringBuilder builder = new StringBuilder();
        String[] whereArgs = new String[keyValues.size()];
        int i = 0;
        boolean first = true;
        // The clause and its arguments are filled in the same keySet iteration, so they stay
        // paired even though ContentValues gives no fixed key order. Example: the keys a="1" and
        // b=2 give " a = ? and b = ? " with the arguments ["1", "2"], or both in the reverse
        // order.
        for (String key : keyValues.keySet()) {
            if (first) {
                builder.append(' ').append(key).append(" = ? ");
                first = false;
            } else {
                builder.append(" and ").append(key).append(" = ? ");
            }
            whereArgs[i] = keyValues.getAsString(key);
            // A null key value makes the clause unusable, so the whole clause is dropped and the
            // entity counts as having no key.
            if (whereArgs[i] == null) {
                return null;
            }
            i++;
        }
        return new DbTableConfig(builder.toString(), whereArgs);
    }

    private SQLiteDatabase getDatabase() {
        // Resolved on every call through the synchronized singleton getter, so the first database
        // use is what opens the database.
        return DatabaseManager.getInstance().getDatabase();
    }
}
