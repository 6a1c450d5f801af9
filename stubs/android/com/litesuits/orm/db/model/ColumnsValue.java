// Stand-in for LiteOrm (com.litesuits.orm): only what the app calls, storing in SQLite for real.
package com.litesuits.orm.db.model;

/** Columns that an update writes, with their values, or without values to take them from the object. */
public class ColumnsValue {
    public String[] columns;
    public Object[] values;

    public ColumnsValue(String[] columns) {
        this(columns, null);
    }

    public ColumnsValue(String[] columns, Object[] values) {
        this.columns = columns;
        this.values = values;
    }
}
