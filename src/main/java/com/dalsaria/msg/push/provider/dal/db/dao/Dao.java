/*
 * Declares entity-level and table-level operations on one database, plus transaction helpers;
 * every method may throw any Throwable, so callers must handle failures coming from the storage
 * layer.
 */
package com.dalsaria.msg.push.provider.dal.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalsaria.msg.push.util.function.ThrowingAction;
import com.dalsaria.msg.push.util.function.ThrowingSupplier;

import java.util.List;

public interface Dao<T> {

    // 新增一个对象
    void insert(T entity) throws Throwable;

    /**
     * The array and list inserts write all given entities, which AbstractDao does inside one
     * transaction.
     */
    void insertArray(T[] entities) throws Throwable;

    void insertList(List<T> entities) throws Throwable;

    /**
     * Updates the entities whose key row exists and inserts the rest.
     */
    void insertListIfAbsent(List<T> entities) throws Throwable;

    void insertArrayIfAbsent(T[] entities) throws Throwable;

    // 找到一个对象
    @Nullable
    T find(T key) throws Throwable;

    // 更新一个对象
    void update(T entity) throws Throwable;

    /**
     * Single-entity form: updates the row when its key row exists, otherwise inserts the entity.
     */
    void insertIfAbsent(T entity) throws Throwable;

    /**
     * 根据具体条件删除匹配的数据行，并返回删除了多少条
     */
    int deleteWhere(@Nullable final String whereClause, @Nullable final String[] whereArgs) throws Throwable;

    /**
     * 根据具体条件更新匹配的数据行，并返回更新了多少条
     */
    int updateWhere(@Nullable final ContentValues values, @Nullable final String whereClause, @Nullable final String[] whereArgs) throws Throwable;

    /**
     * 在事务中执行给定操作
     */
    void runInTransaction(@NonNull ThrowingAction operation) throws Throwable;

    /**
     * 在事务中执行给定操作，并返回操作结果
     */
    <R> R callInTransaction(@NonNull ThrowingSupplier<R> operation) throws Throwable;

    /**
     * Takes an explicit table name, unlike the entity methods, and returns the new row id.
     */
    long insertInto(final String table, @Nullable final ContentValues values) throws Throwable;

    /**
     * AbstractDao returns the length of the array.
     */
    int insertAll(final String table, @NonNull final ContentValues[] valuesArray) throws Throwable;

    int deleteFrom(final String table, @Nullable final String whereClause, @Nullable final String[] whereArgs) throws Throwable;

    /**
     * Returns an open cursor, which the caller must close.
     */
    Cursor query(final String table, @Nullable final String[] columns, @Nullable final String selection, @Nullable final String[] selectionArgs, @Nullable final String orderBy) throws Throwable;

    /**
     * Updates the rows of a named table and returns the number of rows affected.
     */
    int updateTable(final String table, @Nullable final ContentValues values, @Nullable final String whereClause, @Nullable final String[] whereArgs) throws Throwable;

    /**
     * Runs a statement that returns no rows.
     */
    void execSql(final String sql, final Object[] bindArgs) throws Throwable;

    /**
     * As with query, the caller closes the cursor.
     */
    Cursor rawQuery(String sql, String[] selectionArgs) throws Throwable;

    /**
     * 根据具体条件查询表中的数据，并返回一个数据列表
     */
    List<T> queryList(@Nullable final String[] columns, @Nullable final String selection, @Nullable final String[] selectionArgs, @Nullable final String orderBy) throws Throwable;

    /**
     * 根据具体条件查询表中的数据，并返回其中的第一个
     */
    T findFirst(@Nullable final String[] columns, @Nullable final String selection, @Nullable final String[] selectionArgs, @Nullable final String orderBy) throws Throwable;


}
