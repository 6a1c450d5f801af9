// Stand-in for LiteOrm (com.litesuits.orm): only what the app calls, storing in SQLite for real.
package com.litesuits.orm.db.enums;

/** Who gives a primary key its value. */
public enum AssignType {
    /** SQLite numbers the row; the number is written back into the object after insert. */
    AUTO_INCREMENT,
    /** The object carries its own key. */
    BY_MYSELF
}
