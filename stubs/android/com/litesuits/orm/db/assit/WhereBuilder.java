// Stand-in for LiteOrm (com.litesuits.orm): only what the app calls, storing in SQLite for real.
package com.litesuits.orm.db.assit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A WHERE clause with "?" placeholders and the values bound to them, for one entity class. */
public class WhereBuilder {
    private final Class<?> tableClass;
    private final StringBuilder where = new StringBuilder();
    private final List<Object> args = new ArrayList<>();

    public WhereBuilder(Class<?> tableClass) {
        this.tableClass = tableClass;
    }

    public static WhereBuilder create(Class<?> tableClass) {
        return new WhereBuilder(tableClass);
    }

    public static WhereBuilder create(Class<?> tableClass, String where, Object[] whereArgs) {
        return new WhereBuilder(tableClass).where(where, whereArgs);
    }

    /** Replaces the clause and its values. */
    public WhereBuilder where(String whereString, Object... whereArgs) {
        where.setLength(0);
        args.clear();
        return append(whereString, whereArgs);
    }

    /** Appends "column=?" with its value. */
    public WhereBuilder equals(String column, Object value) {
        return append(column + "=?", value);
    }

    WhereBuilder append(String whereString, Object... whereArgs) {
        where.append(whereString);
        if (whereArgs != null) {
            args.addAll(Arrays.asList(whereArgs));
        }
        return this;
    }

    public Class<?> getTableClass() {
        return tableClass;
    }

    /** The clause, or "" when none was given. */
    public String getWhere() {
        return where.toString();
    }

    public Object[] getWhereArgs() {
        return args.toArray();
    }
}
