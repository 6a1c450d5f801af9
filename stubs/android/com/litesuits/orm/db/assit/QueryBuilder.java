// Stand-in for LiteOrm (com.litesuits.orm): only what the app calls, storing in SQLite for real.
package com.litesuits.orm.db.assit;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/** A SELECT over one entity class: where clause with bound values, order, distinct and limit. */
public class QueryBuilder<T> {
    private final Class<T> queryClass;
    private final WhereBuilder where;
    private final List<String> orders = new ArrayList<>();
    private boolean distinct;
    private Integer limitStart;
    private Integer limitLength;

    public QueryBuilder(Class<T> queryClass) {
        this.queryClass = queryClass;
        this.where = new WhereBuilder(queryClass);
    }

    /** Replaces the where clause and its values. */
    public QueryBuilder<T> where(String whereString, Object... whereArgs) {
        where.where(whereString, whereArgs);
        return this;
    }

    /** Appends to the where clause, e.g. "content LIKE ?". */
    public QueryBuilder<T> whereAppend(String whereString, Object... whereArgs) {
        where.append(whereString, whereArgs);
        return this;
    }

    public QueryBuilder<T> whereAppendAnd() {
        where.append(" AND ");
        return this;
    }

    public QueryBuilder<T> whereEquals(String column, Object value) {
        where.append(column + "=?", value);
        return this;
    }

    public QueryBuilder<T> whereNoEquals(String column, Object value) {
        where.append(column + "!=?", value);
        return this;
    }

    public QueryBuilder<T> appendOrderAscBy(String column) {
        orders.add(column + " ASC");
        return this;
    }

    public QueryBuilder<T> appendOrderDescBy(String column) {
        orders.add(column + " DESC");
        return this;
    }

    public QueryBuilder<T> distinct(boolean distinct) {
        this.distinct = distinct;
        return this;
    }

    /** Skips start rows and returns at most length rows. */
    public QueryBuilder<T> limit(int start, int length) {
        limitStart = start;
        limitLength = length;
        return this;
    }

    public Class<T> getQueryClass() {
        return queryClass;
    }

    public WhereBuilder getWhereBuilder() {
        return where;
    }

    /** "col ASC, col2 DESC", or "" when no order was given. */
    public String getOrderBy() {
        return TextUtils.join(", ", orders);
    }

    public boolean isDistinct() {
        return distinct;
    }

    /** Row offset, or null when no limit was given. */
    public Integer getLimitStart() {
        return limitStart;
    }

    public Integer getLimitLength() {
        return limitLength;
    }
}
