/*
 * Stand-in for xUtils (com.lidroid.xutils), written from the app's calls: the DAO base class the
 * app's DAOs extend, one entity class to one table, over android.database.sqlite.
 * Table: the class's @Table name, else its full name with '.' as '_'. Columns: its own and
 * inherited non-static, non-transient fields of type int, long, short, boolean, float, double,
 * their boxes and String; fields of other types are not stored. Id: the @Id field, else the
 * field id or _id; an integer id of 0 is given by AUTOINCREMENT and written back to the entity.
 * The database file is a name in the app's database dir, or an absolute path. A file of an older
 * version than getVersion() goes through onUpdate once, when it is first opened.
 */
package com.lidroid.xutils.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class DAOImpl<T> {

    /** One open database per file, shared by every DAO on that file. */
    private static final Map<String, SQLiteDatabase> DATABASES = new HashMap<>();

    protected final Class<T> classT;
    private final SQLiteDatabase db;
    private final List<Field> columns;
    private final Field id;

    public DAOImpl(Context context, Class<T> classT, String dbName) {
        this.classT = classT;
        this.db = open(context, dbName);
        this.columns = columns(classT);
        this.id = idField(columns);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(classT)).append(" (");
        for (Field f : columns) {
            sql.append('"').append(f.getName()).append("\" ").append(sqlType(f.getType()));
            if (f.equals(id)) {
                sql.append(isInteger(f.getType()) ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
            sql.append(", ");
        }
        db.execSQL(sql.substring(0, sql.length() - 2) + ")");
    }

    public abstract int getVersion();

    public abstract void onUpdate(DbUtils db, int oldVersion, int newVersion);

    public void save(Object entity) throws DbException {
        insert(entity, SQLiteDatabase.CONFLICT_NONE);
    }

    /** Inserts, or replaces the row with the same id. */
    public void saveOrUpdate(Object entity) throws DbException {
        insert(entity, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void saveAll(List<T> entities) throws DbException {
        insertAll(entities, SQLiteDatabase.CONFLICT_NONE);
    }

    public void saveOrUpdateAll(List<T> entities) throws DbException {
        insertAll(entities, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void delete(Object entity) throws DbException {
        remove(byId(entity));
    }

    public void delete(WhereBuilder where) throws DbException {
        remove(where);
    }

    public void deleteAll(List<T> entities) throws DbException {
        db.beginTransaction();
        try {
            for (T entity : entities) {
                remove(byId(entity));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void deleteAll() throws DbException {
        try {
            db.delete(table(classT), null, null);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public T findById(Object idValue) throws DbException {
        return findFirst(Selector.from(classT).where(id.getName(), "=", idValue));
    }

    public T findFirst(Selector selector) throws DbException {
        List<T> list = query(selector, 1);
        return list.isEmpty() ? null : list.get(0);
    }

    public List<T> findAll() throws DbException {
        return query(Selector.from(classT), 0);
    }

    public List<T> findAll(Selector selector) throws DbException {
        return query(selector, selector.getLimit());
    }

    private SQLiteDatabase open(Context context, String dbName) {
        File file = dbName.startsWith("/") ? new File(dbName) : context.getDatabasePath(dbName);
        synchronized (DATABASES) {
            SQLiteDatabase database = DATABASES.get(file.getAbsolutePath());
            if (database == null || !database.isOpen() || !file.exists()) {
                file.getParentFile().mkdirs();
                database = SQLiteDatabase.openOrCreateDatabase(file, null);
                int oldVersion = database.getVersion();
                if (oldVersion != getVersion()) {
                    // a new file (version 0) only records the version
                    if (oldVersion != 0) {
                        onUpdate(new DbUtils(database), oldVersion, getVersion());
                    }
                    database.setVersion(getVersion());
                }
                DATABASES.put(file.getAbsolutePath(), database);
            }
            return database;
        }
    }

    private void insert(Object entity, int conflict) throws DbException {
        try {
            Object key = id.get(entity);
            boolean auto = isInteger(id.getType()) && (key == null || ((Number) key).longValue() == 0);
            ContentValues values = new ContentValues();
            for (Field f : columns) {
                if (!(auto && f.equals(id))) {
                    values.putObject('"' + f.getName() + '"', f.get(entity));
                }
            }
            long rowId = db.insertWithOnConflict(table(classT), null, values, conflict);
            if (auto) {
                id.set(entity, id.getType() == int.class || id.getType() == Integer.class ? (Object) (int) rowId : (Object) rowId);
            }
        } catch (SQLException | IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    private void insertAll(List<T> entities, int conflict) throws DbException {
        db.beginTransaction();
        try {
            for (T entity : entities) {
                insert(entity, conflict);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private WhereBuilder byId(Object entity) throws DbException {
        try {
            return WhereBuilder.b(id.getName(), "=", id.get(entity));
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    private void remove(WhereBuilder where) throws DbException {
        try {
            db.delete(table(classT), where.toString(), where.getArgs());
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private List<T> query(Selector selector, int limit) throws DbException {
        Class<?> type = selector.getEntityType();
        List<Field> fields = columns(type);
        WhereBuilder where = selector.getWhereBuilder();
        List<T> list = new ArrayList<>();
        try (Cursor cursor = db.query(table(type), null, where == null ? null : where.toString(),
                where == null ? null : where.getArgs(), null, null, null, limit > 0 ? String.valueOf(limit) : null)) {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                Object entity = constructor.newInstance();
                for (Field f : fields) {
                    int i = cursor.getColumnIndex(f.getName());
                    if (i >= 0 && !cursor.isNull(i)) {
                        f.set(entity, read(cursor, i, f.getType()));
                    }
                }
                list.add((T) entity);
            }
        } catch (SQLException | ReflectiveOperationException e) {
            throw new DbException(e);
        }
        return list;
    }

    private static String table(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        return '"' + (table != null ? table.name() : type.getName().replace('.', '_')) + '"';
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int modifiers = f.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && sqlType(f.getType()) != null) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    private static Field idField(List<Field> columns) {
        Field named = null;
        for (Field f : columns) {
            if (f.isAnnotationPresent(Id.class)) {
                return f;
            }
            if (named == null && (f.getName().equals("id") || f.getName().equals("_id"))) {
                named = f;
            }
        }
        return named;
    }

    private static boolean isInteger(Class<?> t) {
        return t == int.class || t == Integer.class || t == long.class || t == Long.class;
    }

    private static String sqlType(Class<?> t) {
        if (isInteger(t) || t == short.class || t == Short.class || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        return t == String.class ? "TEXT" : null;
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == short.class || t == Short.class) return c.getShort(i);
        if (t == boolean.class || t == Boolean.class) return c.getInt(i) != 0;
        if (t == float.class || t == Float.class) return c.getFloat(i);
        if (t == double.class || t == Double.class) return c.getDouble(i);
        return c.getString(i);
    }
}
