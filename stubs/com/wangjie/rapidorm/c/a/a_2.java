// Stand-in for RapidORM's ColumnConfig (not served by any registry; the name as the callers use it):
// one column of a table.
package com.wangjie.rapidorm.c.a;

public class a_2 {
    public String columnName;
    public boolean primaryKey;
    public String dbType;
}
