// Stand-in for RapidORM's TableConfig (not served by any registry; member names as the callers use
// them): the mapping of one entity class to its table, written by hand per entity. o is the table
// name, q all columns, r field name -> column, s the primary key columns, t the others; a() fills
// them; the three int methods bind an entity's primary key (a), other columns (b) or all columns (c)
// to a statement; b(Cursor) reads a row; a(database, ifNotExists) creates the table.
package com.wangjie.rapidorm.c.a;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class b {
    protected final Class<?> tableClazz;
    public String o;
    public final List<a_2> q = new ArrayList<>();
    public final Map<String, a_2> r = new HashMap<>();
    public final List<a_2> s = new ArrayList<>();
    public final List<a_2> t = new ArrayList<>();

    public b(Class<?> tableClazz) {
        this.tableClazz = tableClazz;
        a();
    }

    protected abstract void a();

    protected a_2 a(String columnName, boolean autoincrement, boolean notNull, String defaultValue,
                    boolean index, boolean unique, boolean uniqueCombo, boolean primaryKey, String dbType) {
        a_2 config = new a_2();
        config.columnName = columnName;
        config.primaryKey = primaryKey;
        config.dbType = dbType;
        return config;
    }

    public abstract int a(Object entity, com.wangjie.rapidorm.c.d.c.b statement, int indexStart);

    public abstract int b(Object entity, com.wangjie.rapidorm.c.d.c.b statement, int indexStart);

    public abstract int c(Object entity, com.wangjie.rapidorm.c.d.c.b statement, int indexStart);

    public abstract Object b(Cursor cursor);

    public abstract void a(com.wangjie.rapidorm.c.d.a.b db, boolean ifNotExists) throws Exception;
}
