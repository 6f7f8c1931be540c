/*
 * Declares the data-access contract for an entity type T in three layers: entity-level operations
 * keyed on the entity, table-level operations taking a table name, raw SQL and bare where clauses,
 * and two transaction wrappers that run a task with or without a result. Every method may throw
 * Throwable, so callers must handle database and conversion failures.
 */
package com.dalsaria.euthenia.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalsaria.euthenia.util.ThrowingCallable;
import com.dalsaria.euthenia.util.ThrowingRunnable;

import java.util.List;

public interface BaseDao<T> {

    /**
     * In AbstractDao the row is found from the entity's key values, and the result is the number
     * of rows removed, or 0 when no key clause can be built.
     */
    int delete(T entity) throws Throwable;

    /**
     * Returns the new row id from insertOrThrow in AbstractDao; failures throw rather than return
     * -1.
     */
    long insert(String tableName, @Nullable ContentValues values) throws Throwable;

    Cursor query(String tableName, @Nullable String[] fields, @Nullable String whereStr, @Nullable String[] whereArgs,
                 @Nullable String orderBy) throws Throwable;

    void execSQL(String sql, Object[] bindArgs) throws Throwable;

    Cursor rawQuery(String sql, String[] selectionArgs) throws Throwable;

    void insertAll(T[] entities) throws Throwable;

    void insertIfAbsent(T entity) throws Throwable;

    void insertAllIfAbsent(T[] entities) throws Throwable;

    /**
     * 类似 replace
     *
     * @param entities entities
     * @throws Throwable Throwable
     */
    void insertAllIfAbsent(List<T> entities) throws Throwable;

    void insertAll(List<T> entities) throws Throwable;

    @Nullable
    T queryOne(T entity) throws Throwable;

    int delete(List<T> entities) throws Throwable;

    int update(T entity) throws Throwable;

    void updateAll(List<T> entities) throws Throwable;

    void insert(T entity) throws Throwable;

    /**
     * See {@link BaseDao#update(String, ContentValues, String, String[])}
     */
    int update(@Nullable ContentValues values, @Nullable String whereClauses, @Nullable String[] whereArgs) throws Throwable;

    int update(String table, @Nullable ContentValues values, @Nullable String whereClauses, @Nullable String[] whereArgs) throws Throwable;

    int delete(String table, @Nullable String whereClauses, @Nullable String[] whereArgs) throws Throwable;

    /**
     * The whole array is written in one transaction, and the count returned is the array length.
     */
    int bulkInsert(String table, @NonNull ContentValues[] values) throws Throwable;

    int delete(@Nullable String whereClauses, @Nullable String[] whereArgs) throws Throwable;

    /**
     * The task commits only if it returns normally; a throw rolls the transaction back and
     * propagates.
     */
    void transaction(@NonNull ThrowingRunnable transactionTask) throws Throwable;

    <R> R transaction(@NonNull ThrowingCallable<R> transactionTask) throws Throwable;

    T queryOne(@Nullable String[] fields, @Nullable String whereStr, @Nullable String[] whereArgs, @Nullable String orderBy) throws Throwable;

    List<T> queryList(@Nullable String[] fields, @Nullable String whereStr, @Nullable String[] whereArgs, @Nullable String orderBy) throws Throwable;
}
