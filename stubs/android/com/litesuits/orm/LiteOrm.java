// Stand-in for LiteOrm (com.litesuits.orm): only what the app calls, storing in SQLite for real.
package com.litesuits.orm;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import android.util.Log;

import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.annotation.Default;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.UniqueCombine;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.model.ColumnsValue;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Object store over one SQLite database. Each @Table class has a table whose columns are its
 * fields (String, integer, boolean and floating types; static, transient, @Ignore and other-typed
 * fields are not stored), created on first use and given the columns that a class gained since.
 * Every value goes to SQLite as a bound parameter.
 */
public class LiteOrm {
    private static final String TAG = "LiteOrm";

    private final SQLiteDatabase db;
    private final Map<Class<?>, Entity> entities = new HashMap<>();
    private boolean debugged;

    private LiteOrm(DataBaseConfig config) {
        db = config.context.openOrCreateDatabase(config.dbName, Context.MODE_PRIVATE, null);
        // Only the new version number is stored and no upgrade step runs; LiteOrm hands a version
        // change to the config's update listener, which this config does not have.
        if (db.getVersion() != config.dbVersion) {
            db.setVersion(config.dbVersion);
        }
    }

    public static LiteOrm newCascadeInstance(DataBaseConfig config) {
        return new LiteOrm(config);
    }

    /** The app's entities hold no relations, so the non-cascading view is this same store. */
    public LiteOrm single() {
        return this;
    }

    public void setDebugged(boolean debugged) {
        this.debugged = debugged;
    }

    public void close() {
        db.close();
    }

    // ---- insert ----

    /** Inserts, or replaces the row with the same key or unique columns; returns the row id. */
    public long save(Object entity) {
        return insert(entity, ConflictAlgorithm.Replace);
    }

    public <T> int save(Collection<T> collection) {
        return insert(collection, ConflictAlgorithm.Replace);
    }

    public long insert(Object entity) {
        return insert(entity, ConflictAlgorithm.None);
    }

    /** Returns the new row id, or -1 when the conflict algorithm skipped the row. */
    public long insert(Object entity, ConflictAlgorithm conflict) {
        Entity e = entity(entity.getClass());
        List<String> columns = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        for (Field f : e.columns.values()) {
            Object value = get(f, entity);
            if (f == e.key && e.autoIncrement && (value == null || ((Number) value).longValue() == 0)) {
                continue;
            }
            columns.add(f.getName());
            values.add(value);
        }
        String sql = "INSERT" + conflict.getSql() + "INTO " + e.table + " (" + TextUtils.join(",", columns)
                + ") VALUES (" + placeholders(columns.size()) + ")";
        long rowId = execute(sql, values.toArray(), true);
        if (rowId != -1 && e.autoIncrement) {
            set(e.key, entity, convert(rowId, e.key.getType()));
        }
        return rowId;
    }

    /** Returns how many of the objects were stored. */
    public <T> int insert(Collection<T> collection, ConflictAlgorithm conflict) {
        int count = 0;
        db.beginTransaction();
        try {
            for (T entity : collection) {
                if (insert(entity, conflict) != -1) {
                    count++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    // ---- update ----

    public int update(Object entity) {
        return update(entity, ConflictAlgorithm.None);
    }

    /** Writes every column of the row with the object's key; returns the rows changed. */
    public int update(Object entity, ConflictAlgorithm conflict) {
        Entity e = entity(entity.getClass());
        List<String> columns = new ArrayList<>();
        for (String column : e.columns.keySet()) {
            if (e.columns.get(column) != e.key) {
                columns.add(column);
            }
        }
        return update(entity, new ColumnsValue(columns.toArray(new String[0])), conflict);
    }

    /** Writes the given columns of the object's row: the given values, or the object's own. */
    public int update(Object entity, ColumnsValue cv, ConflictAlgorithm conflict) {
        Entity e = entity(entity.getClass());
        Object[] args = new Object[cv.columns.length + 1];
        for (int i = 0; i < cv.columns.length; i++) {
            args[i] = cv.values != null ? cv.values[i] : get(e.field(cv.columns[i]), entity);
        }
        args[cv.columns.length] = get(e.requireKey(), entity);
        String sql = "UPDATE" + conflict.getSql() + e.table + " SET " + assignments(cv.columns)
                + " WHERE " + e.key.getName() + "=?";
        return (int) execute(sql, args, false);
    }

    public <T> int update(Collection<T> collection) {
        return update(collection, ConflictAlgorithm.None);
    }

    public <T> int update(Collection<T> collection, ConflictAlgorithm conflict) {
        int count = 0;
        db.beginTransaction();
        try {
            for (T entity : collection) {
                count += update(entity, conflict);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    /** Sets the columns to the given values in every row that the where clause selects. */
    public int update(WhereBuilder where, ColumnsValue cv, ConflictAlgorithm conflict) {
        Entity e = entity(where.getTableClass());
        List<Object> args = new ArrayList<>();
        for (int i = 0; i < cv.columns.length; i++) {
            args.add(cv.values != null ? cv.values[i] : null);
        }
        StringBuilder sql = new StringBuilder("UPDATE").append(conflict.getSql()).append(e.table)
                .append(" SET ").append(assignments(cv.columns));
        appendWhere(sql, args, where);
        return (int) execute(sql.toString(), args.toArray(), false);
    }

    // ---- delete ----

    public int delete(WhereBuilder where) {
        return delete(where.getTableClass(), where);
    }

    public <T> int delete(Class<T> claxx, WhereBuilder where) {
        List<Object> args = new ArrayList<>();
        StringBuilder sql = new StringBuilder("DELETE FROM ").append(entity(claxx).table);
        appendWhere(sql, args, where);
        return (int) execute(sql.toString(), args.toArray(), false);
    }

    public <T> int deleteAll(Class<T> claxx) {
        return (int) execute("DELETE FROM " + entity(claxx).table, new Object[0], false);
    }

    // ---- query ----

    public <T> List<T> query(Class<T> claxx) {
        return read(claxx, "SELECT * FROM " + entity(claxx).table, new Object[0]);
    }

    public <T> List<T> query(QueryBuilder<T> qb) {
        Entity e = entity(qb.getQueryClass());
        List<Object> args = new ArrayList<>();
        StringBuilder sql = new StringBuilder("SELECT ").append(qb.isDistinct() ? "DISTINCT " : "")
                .append("* FROM ").append(e.table);
        appendWhere(sql, args, qb.getWhereBuilder());
        if (!qb.getOrderBy().isEmpty()) {
            sql.append(" ORDER BY ").append(qb.getOrderBy());
        }
        if (qb.getLimitLength() != null) {
            sql.append(" LIMIT ? OFFSET ?");
            args.add(qb.getLimitLength());
            args.add(qb.getLimitStart());
        }
        return read(qb.getQueryClass(), sql.toString(), args.toArray());
    }

    /** Rows that the builder's where clause selects (its order and limit play no part). */
    public long queryCount(QueryBuilder qb) {
        Entity e = entity(qb.getQueryClass());
        List<Object> args = new ArrayList<>();
        StringBuilder sql = new StringBuilder("SELECT COUNT(*) FROM ").append(e.table);
        appendWhere(sql, args, qb.getWhereBuilder());
        SQLiteStatement statement = db.compileStatement(sql.toString());
        try {
            bind(statement, args.toArray());
            log(sql);
            return statement.simpleQueryForLong();
        } finally {
            statement.close();
        }
    }

    public <T> T queryById(long id, Class<T> claxx) {
        return queryByKey(id, claxx);
    }

    public <T> T queryById(String id, Class<T> claxx) {
        return queryByKey(id, claxx);
    }

    private <T> T queryByKey(Object id, Class<T> claxx) {
        Entity e = entity(claxx);
        List<T> list = read(claxx, "SELECT * FROM " + e.table + " WHERE " + e.requireKey().getName()
                + "=? LIMIT 1", new Object[]{id});
        return list.isEmpty() ? null : list.get(0);
    }

    // ---- SQL plumbing ----

    private <T> List<T> read(Class<T> claxx, String sql, Object[] args) {
        Entity e = entity(claxx);
        log(sql);
        Cursor cursor = db.rawQueryWithFactory((database, driver, editTable, query) -> {
            bind(query, args);
            return new SQLiteCursor(driver, editTable, query);
        }, sql, null, null);
        List<T> list = new ArrayList<>();
        try {
            String[] names = cursor.getColumnNames();
            while (cursor.moveToNext()) {
                T object = newInstance(claxx);
                for (int i = 0; i < names.length; i++) {
                    Field f = e.columns.get(names[i].toLowerCase(Locale.ROOT));
                    if (f != null && !(cursor.isNull(i) && f.getType().isPrimitive())) {
                        set(f, object, cursor.isNull(i) ? null : value(cursor, i, f.getType()));
                    }
                }
                list.add(object);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private long execute(String sql, Object[] args, boolean insert) {
        log(sql);
        SQLiteStatement statement = db.compileStatement(sql);
        try {
            bind(statement, args);
            return insert ? statement.executeInsert() : statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    private static void bind(SQLiteProgram program, Object[] args) {
        for (int i = 0; i < args.length; i++) {
            Object v = args[i];
            if (v == null) {
                program.bindNull(i + 1);
            } else if (v instanceof Boolean) {
                program.bindLong(i + 1, (Boolean) v ? 1 : 0);
            } else if (v instanceof Double || v instanceof Float) {
                program.bindDouble(i + 1, ((Number) v).doubleValue());
            } else if (v instanceof Number) {
                program.bindLong(i + 1, ((Number) v).longValue());
            } else {
                program.bindString(i + 1, v.toString());
            }
        }
    }

    private static void appendWhere(StringBuilder sql, List<Object> args, WhereBuilder where) {
        if (where != null && !where.getWhere().trim().isEmpty()) {
            sql.append(" WHERE ").append(where.getWhere());
            args.addAll(Arrays.asList(where.getWhereArgs()));
        }
    }

    private static String placeholders(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(i == 0 ? "?" : ",?");
        }
        return sb.toString();
    }

    private static String assignments(String[] columns) {
        StringBuilder sb = new StringBuilder();
        for (String column : columns) {
            sb.append(sb.length() == 0 ? "" : ",").append(column).append("=?");
        }
        return sb.toString();
    }

    private void log(CharSequence sql) {
        if (debugged) {
            Log.d(TAG, sql.toString());
        }
    }

    // ---- entity classes and their tables ----

    private synchronized Entity entity(Class<?> claxx) {
        Entity e = entities.get(claxx);
        if (e == null) {
            e = new Entity(claxx);
            createOrAlterTable(e);
            entities.put(claxx, e);
        }
        return e;
    }

    /** Creates the table if missing, then adds the columns that the class has and the table lacks. */
    private void createOrAlterTable(Entity e) {
        List<String> definitions = new ArrayList<>();
        Map<Integer, List<String>> uniques = new TreeMap<>();
        for (Field f : e.columns.values()) {
            definitions.add(definition(e, f));
            UniqueCombine unique = f.getAnnotation(UniqueCombine.class);
            if (unique != null) {
                if (!uniques.containsKey(unique.value())) {
                    uniques.put(unique.value(), new ArrayList<String>());
                }
                uniques.get(unique.value()).add(f.getName());
            }
        }
        for (List<String> group : uniques.values()) {
            definitions.add("UNIQUE (" + TextUtils.join(",", group) + ")");
        }
        String sql = "CREATE TABLE IF NOT EXISTS " + e.table + " (" + TextUtils.join(", ", definitions) + ")";
        log(sql);
        db.execSQL(sql);

        Set<String> existing = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + e.table + ")", null);
        try {
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(cursor.getColumnIndexOrThrow("name")).toLowerCase(Locale.ROOT));
            }
        } finally {
            cursor.close();
        }
        for (Map.Entry<String, Field> column : e.columns.entrySet()) {
            if (!existing.contains(column.getKey())) {
                String alter = "ALTER TABLE " + e.table + " ADD COLUMN " + definition(e, column.getValue());
                log(alter);
                db.execSQL(alter);
            }
        }
    }

    /**
     * Column definition. SQLite takes no parameters in DDL, so a @Default value (written in the
     * entity's code) goes in as a number or as a quoted, escaped string literal.
     */
    private static String definition(Entity e, Field f) {
        Class<?> type = f.getType();
        StringBuilder sb = new StringBuilder(f.getName()).append(' ').append(sqlType(type));
        if (f == e.key) {
            sb.append(e.autoIncrement ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
        }
        Default def = f.getAnnotation(Default.class);
        if (def != null) {
            String value = def.value();
            if (type == boolean.class || type == Boolean.class) {
                value = Boolean.parseBoolean(value) || "1".equals(value) ? "1" : "0";
            } else if ("TEXT".equals(sqlType(type)) || !value.matches("-?\\d+(\\.\\d+)?")) {
                value = "'" + value.replace("'", "''") + "'";
            }
            sb.append(" DEFAULT ").append(value);
        }
        return sb.toString();
    }

    /** SQLite type of a stored field type, or null for a type that is not stored. */
    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        return null;
    }

    private static Object value(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) {
            return cursor.getString(index);
        }
        if (type == boolean.class || type == Boolean.class) {
            String s = cursor.getString(index);
            return "1".equals(s) || "true".equalsIgnoreCase(s);
        }
        if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        }
        if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        }
        return convert(cursor.getLong(index), type);
    }

    private static Object convert(long value, Class<?> type) {
        if (type == int.class || type == Integer.class) {
            return (int) value;
        }
        if (type == short.class || type == Short.class) {
            return (short) value;
        }
        if (type == byte.class || type == Byte.class) {
            return (byte) value;
        }
        return value;
    }

    private static Object get(Field f, Object object) {
        try {
            return f.get(object);
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static void set(Field f, Object object, Object value) {
        try {
            f.set(object, value);
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static <T> T newInstance(Class<T> claxx) {
        try {
            Constructor<T> constructor = claxx.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException("cannot create " + claxx.getName(), ex);
        }
    }

    /** A stored class: its table name, its columns (lower-case name to field) and its key. */
    private static final class Entity {
        final String table;
        final Map<String, Field> columns = new LinkedHashMap<>();
        Field key;
        boolean autoIncrement;

        Entity(Class<?> claxx) {
            Table t = claxx.getAnnotation(Table.class);
            // Without @Table the simple class name is used here, while LiteOrm names such a table
            // after the full class name, with its dots turned into underscores.
            table = t != null ? t.value() : claxx.getSimpleName();
            for (Class<?> c = claxx; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                            || f.isAnnotationPresent(Ignore.class) || sqlType(f.getType()) == null) {
                        continue;
                    }
                    f.setAccessible(true);
                    PrimaryKey pk = f.getAnnotation(PrimaryKey.class);
                    if (pk != null) {
                        key = f;
                        autoIncrement = pk.value() == AssignType.AUTO_INCREMENT;
                    }
                    columns.put(f.getName().toLowerCase(Locale.ROOT), f);
                }
            }
        }

        Field field(String column) {
            Field f = columns.get(column.toLowerCase(Locale.ROOT));
            if (f == null) {
                throw new IllegalArgumentException(table + " has no column " + column);
            }
            return f;
        }

        Field requireKey() {
            if (key == null) {
                throw new IllegalStateException(table + " has no @PrimaryKey");
            }
            return key;
        }
    }
}
