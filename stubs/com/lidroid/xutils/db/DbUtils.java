// Replacement for the xUtils 2 library: a small working class written from this app's callers, not the library's code.
package com.lidroid.xutils.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A small SQLite object store over plain objects. Each class has a table named after the class's
 * simple name, with one column per non-static field of type String, int, long, boolean, float or
 * double (or their boxes); fields of other types are not stored. The field "id" is the primary
 * key: an int or long id is autoincremented by the database, any other id is stored as given. All
 * values reach SQLite as bind arguments. Every failure is thrown as DbException.
 */
public class DbUtils {
    private static final String ID = "id";

    private final SQLiteDatabase db;

    private DbUtils(SQLiteDatabase db) {
        this.db = db;
    }

    /** Opens the app's database of that name, creating it if needed. */
    public static DbUtils create(Context context, String dbName) {
        return new DbUtils(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
    }

    public void createTableIfNotExist(Class<?> entityType) throws DbException {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(table(entityType)).append(" (");
        List<Field> columns = columns(entityType);
        for (int i = 0; i < columns.size(); i++) {
            Field field = columns.get(i);
            if (i > 0) {
                sql.append(", ");
            }
            sql.append(quote(field.getName())).append(' ').append(sqlType(field.getType()));
            if (field.getName().equals(ID)) {
                sql.append(isAutoId(field) ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
        }
        sql.append(')');
        try {
            db.execSQL(sql.toString());
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /**
     * Inserts the entity and, for an autoincrement id, writes the new id back into it. False when
     * the row was not inserted (for example an id that is already stored).
     */
    public boolean saveBindingId(Object entity) throws DbException {
        // The saves here never create the table first, unlike xUtils, which creates it inside each
        // save; a missing table throws DbException.
        try {
            return insert(entity, false);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /** Inserts every entity in one transaction; an entity that cannot be inserted fails them all. */
    public void saveAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        db.beginTransaction();
        try {
            for (Object entity : entities) {
                insert(entity, true);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Stores every entity in one transaction: one with an id replaces the stored row of that id,
     * one with an unset autoincrement id (0) is inserted.
     */
    public void saveOrUpdateAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        db.beginTransaction();
        try {
            for (Object entity : entities) {
                Field id = idField(entity.getClass());
                if (id != null && isAutoId(id) && isUnset(id.get(entity))) {
                    insert(entity, true);
                } else {
                    db.replaceOrThrow(table(entity.getClass()), null, values(entity, true));
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            db.endTransaction();
        }
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        try {
            db.delete(table(entityType), null, null);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        try {
            db.delete(table(entityType), whereOrNull(whereBuilder), whereBuilder.args());
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /**
     * Writes the entity's values into every row the clause matches: the named columns only, or
     * every column but the id when none are named.
     */
    public void update(Object entity, WhereBuilder whereBuilder, String... updateColumnNames) throws DbException {
        try {
            db.update(table(entity.getClass()), values(entity, false, updateColumnNames),
                    whereOrNull(whereBuilder), whereBuilder.args());
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /** Updates each entity's own row (matched by id), in one transaction, as update does. */
    public void updateAll(List<?> entities, String... updateColumnNames) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        db.beginTransaction();
        try {
            for (Object entity : entities) {
                Field id = idField(entity.getClass());
                if (id == null || id.get(entity) == null) {
                    throw new DbException("no id value in " + entity);
                }
                WhereBuilder byId = WhereBuilder.b(ID, "=", id.get(entity));
                db.update(table(entity.getClass()), values(entity, false, updateColumnNames),
                        byId.clause(), byId.args());
            }
            db.setTransactionSuccessful();
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            db.endTransaction();
        }
    }

    /** The first row the selector matches, or null. */
    @SuppressWarnings("unchecked")
    public <T> T findFirst(Selector selector) throws DbException {
        List<Object> rows = query(selector, " LIMIT 1");
        return rows.isEmpty() ? null : (T) rows.get(0);
    }

    /** Every row the selector matches (an empty list when none). */
    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        return (List<T>) query(selector, "");
    }

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }

    private List<Object> query(Selector selector, String limit) throws DbException {
        Class<?> entityType = selector.getEntityType();
        try {
            // A missing table throws DbException here, where the xUtils find methods return null.
            Cursor cursor = db.rawQuery(selector.toSql(table(entityType)) + limit, selector.args());
            try {
                List<Field> columns = columns(entityType);
                Constructor<?> constructor = entityType.getDeclaredConstructor();
                constructor.setAccessible(true);
                List<Object> rows = new ArrayList<Object>();
                while (cursor.moveToNext()) {
                    Object entity = constructor.newInstance();
                    for (Field field : columns) {
                        int index = cursor.getColumnIndex(field.getName());
                        if (index >= 0) {
                            field.set(entity, read(cursor, index, field.getType()));
                        }
                    }
                    rows.add(entity);
                }
                return rows;
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    private boolean insert(Object entity, boolean throwOnFailure) throws Exception {
        Field id = idField(entity.getClass());
        boolean autoId = id != null && isAutoId(id);
        ContentValues values = values(entity, !autoId);
        long rowId = throwOnFailure ? db.insertOrThrow(table(entity.getClass()), null, values)
                : db.insert(table(entity.getClass()), null, values);
        if (rowId == -1) {
            return false;
        }
        if (autoId) {
            if (id.getType() == int.class || id.getType() == Integer.class) {
                id.set(entity, (int) rowId);
            } else {
                id.set(entity, rowId);
            }
        }
        return true;
    }

    /**
     * The entity's column values: the id only when withId, and only the named columns when
     * columnNames are given.
     */
    private static ContentValues values(Object entity, boolean withId, String... columnNames)
            throws IllegalAccessException {
        ContentValues values = new ContentValues();
        List<String> only = Arrays.asList(columnNames);
        for (Field field : columns(entity.getClass())) {
            String name = field.getName();
            if ((name.equals(ID) && !withId) || (!only.isEmpty() && !only.contains(name))) {
                continue;
            }
            // SQLiteDatabase writes the keys into its statement as they are.
            name = quote(name);
            Object value = field.get(entity);
            if (value == null) {
                values.putNull(name);
            } else if (value instanceof Boolean) {
                values.put(name, (Boolean) value ? 1 : 0);
            } else if (value instanceof Float || value instanceof Double) {
                values.put(name, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                values.put(name, ((Number) value).longValue());
            } else {
                values.put(name, (String) value);
            }
        }
        return values;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (cursor.isNull(index)) {
            return type.isPrimitive() ? defaultValue(type) : null;
        }
        if (type == String.class) {
            return cursor.getString(index);
        } else if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) == 1;
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        } else {
            return cursor.getDouble(index);
        }
    }

    private static Object defaultValue(Class<?> primitive) {
        if (primitive == boolean.class) {
            return false;
        } else if (primitive == int.class) {
            return 0;
        } else if (primitive == long.class) {
            return 0L;
        } else if (primitive == float.class) {
            return 0f;
        }
        return 0d;
    }

    private static String whereOrNull(WhereBuilder whereBuilder) {
        String clause = whereBuilder.clause();
        return clause.length() > 0 ? clause : null;
    }

    /** The quoted table name of the class. */
    private static String table(Class<?> entityType) {
        // The simple name, unlike xUtils, whose default table name is the full class name with
        // dots turned into underscores.
        return quote(entityType.getSimpleName());
    }

    private static String quote(String name) {
        return '"' + name + '"';
    }

    /** The stored fields of the class and its superclasses, made accessible. */
    private static List<Field> columns(Class<?> entityType) {
        List<Field> columns = new ArrayList<Field>();
        for (Class<?> c = entityType; c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && sqlType(field.getType()) != null) {
                    field.setAccessible(true);
                    columns.add(field);
                }
            }
        }
        return columns;
    }

    private static Field idField(Class<?> entityType) {
        for (Field field : columns(entityType)) {
            if (field.getName().equals(ID)) {
                return field;
            }
        }
        return null;
    }

    private static boolean isAutoId(Field id) {
        Class<?> type = id.getType();
        return type == int.class || type == Integer.class || type == long.class || type == Long.class;
    }

    private static boolean isUnset(Object idValue) {
        return idValue == null || ((Number) idValue).longValue() == 0;
    }

    /**
     * Other field types get no column, unlike xUtils, whose converters also store types such as
     * Date, short and byte[].
     */
    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        } else if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        } else if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        return null;
    }
}
