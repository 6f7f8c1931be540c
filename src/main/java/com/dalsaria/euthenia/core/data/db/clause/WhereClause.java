package com.dalsaria.euthenia.core.data.db.clause;

/**
 * A where clause with its "?" arguments.
 */
public class WhereClause {

    private final String whereClause;
    private final String[] whereArgs;

    public WhereClause(String whereClause, String[] whereArgs) {
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    public String getWhereClause() {
        return whereClause;
    }

    public String[] getWhereArgs() {
        return whereArgs;
    }
}
