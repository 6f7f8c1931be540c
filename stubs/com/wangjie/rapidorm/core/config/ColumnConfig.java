// Stand-in for RapidORM (not served by any registry): one column of a table.
package com.wangjie.rapidorm.core.config;

public class ColumnConfig {
    public String columnName;
    public boolean primaryKey;
    public String dbType;
}
