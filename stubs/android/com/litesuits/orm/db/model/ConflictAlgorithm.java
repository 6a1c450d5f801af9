// Stand-in for LiteOrm (com.litesuits.orm): only what the app calls, storing in SQLite for real.
package com.litesuits.orm.db.model;

/** What an insert or update does when it breaks a UNIQUE or PRIMARY KEY constraint. */
public enum ConflictAlgorithm {
    None(" "),
    Ignore(" OR IGNORE "),
    Replace(" OR REPLACE ");

    private final String sql;

    ConflictAlgorithm(String sql) {
        this.sql = sql;
    }

    /** The clause placed after INSERT / UPDATE. */
    public String getSql() {
        return sql;
    }
}
