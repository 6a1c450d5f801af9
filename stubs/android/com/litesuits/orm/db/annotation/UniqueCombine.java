// Stand-in for LiteOrm (com.litesuits.orm): only what the app calls, storing in SQLite for real.
package com.litesuits.orm.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Fields with the same group number are unique together. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface UniqueCombine {
    int value();
}
