// Stands in for the maker's ORM: stores the fields of annotated classes in Android's SQLite, values bound as parameters.
package com.welranor.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.welranor.orm.db.annotation.Column;
import com.welranor.orm.db.annotation.PrimaryKey;
import com.welranor.orm.db.annotation.Table;
import com.welranor.orm.db.assit.QueryBuilder;
import com.welranor.orm.db.assit.WhereBuilder;
import com.welranor.orm.db.model.ColumnsValue;
import com.welranor.orm.db.model.ConflictAlgorithm;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LiteOrmUtil {
    private static volatile LiteOrmUtil instance;
    private final SQLiteDatabase db;
    private final Set<Class<?>> created = new HashSet<>();

    private LiteOrmUtil(SQLiteDatabase db) {
        this.db = db;
    }

    /** Opens (or creates) the database file name in the app's database folder. */
    public static synchronized void init(Context context, String name) {
        instance = new LiteOrmUtil(context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null));
    }

    public static LiteOrmUtil getInstance() {
        if (instance == null) throw new IllegalStateException("LiteOrmUtil.init was not called");
        return instance;
    }

    /** Inserts entity, replacing the row with the same primary key; returns the row id (-1 on failure). */
    public long save(Object entity) {
        String table = table(entity.getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields(entity.getClass())) put(values, column(f), f.get(entity));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Sets the given columns in the rows matching where; returns the number of rows changed. */
    public int update(WhereBuilder where, ColumnsValue columns, ConflictAlgorithm algorithm) {
        String table = table(where.tableClass);
        ContentValues values = new ContentValues();
        for (int i = 0; i < columns.columns.length; i++) put(values, columns.columns[i], columns.values[i]);
        return db.updateWithOnConflict(table, values, where.where, args(where.args), algorithm.sqlite);
    }

    /** Rows matching the query, as new instances of its class. */
    public <T> ArrayList<T> query(QueryBuilder<T> query) {
        String sql = "SELECT * FROM \"" + table(query.tableClass) + "\"" + (query.where != null ? " WHERE " + query.where : "");
        List<Object> args = query.args != null ? new ArrayList<>(Arrays.asList(query.args)) : new ArrayList<>();
        if (query.length >= 0) {
            sql += " LIMIT ? OFFSET ?";
            args.add(query.length);
            args.add(query.start);
        }
        ArrayList<T> list = new ArrayList<>();
        List<Field> fields = fields(query.tableClass);
        try (Cursor cursor = db.rawQuery(sql, args(args.toArray()))) {
            while (cursor.moveToNext()) {
                T t = query.tableClass.getDeclaredConstructor().newInstance();
                for (Field f : fields) {
                    int i = cursor.getColumnIndex(column(f));
                    if (i >= 0 && !cursor.isNull(i)) f.set(t, read(cursor, i, f.getType()));
                }
                list.add(t);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    private synchronized String table(Class<?> cls) {
        Table t = cls.getAnnotation(Table.class);
        String name = t != null ? t.value() : cls.getSimpleName();
        if (created.add(cls)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(name).append("\" (");
            for (Field f : fields(cls)) {
                sql.append('"').append(column(f)).append("\" ").append(sqlType(f.getType()));
                if (f.isAnnotationPresent(PrimaryKey.class)) sql.append(" PRIMARY KEY");
                sql.append(", ");
            }
            sql.setLength(sql.length() - 2);
            db.execSQL(sql.append(')').toString());
        }
        return name;
    }

    /** Stored fields: instance fields of the class and its superclasses whose type sqlType knows. */
    private static List<Field> fields(Class<?> cls) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic() || sqlType(f.getType()) == null) continue;
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    private static String column(Field f) {
        Column c = f.getAnnotation(Column.class);
        return c != null ? c.value() : f.getName();
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) return "TEXT";
        if (type == boolean.class || type == Boolean.class || type == int.class || type == Integer.class
                || type == long.class || type == Long.class) return "INTEGER";
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) return "REAL";
        return null;
    }

    private static void put(ContentValues values, String column, Object v) {
        if (v == null) values.putNull(column);
        else if (v instanceof Boolean) values.put(column, (Boolean) v ? 1 : 0);
        else if (v instanceof Integer || v instanceof Long) values.put(column, ((Number) v).longValue());
        else if (v instanceof Number) values.put(column, ((Number) v).doubleValue());
        else values.put(column, v.toString());
    }

    private static Object read(Cursor c, int i, Class<?> type) {
        if (type == String.class) return c.getString(i);
        if (type == boolean.class || type == Boolean.class) return c.getLong(i) != 0;
        if (type == int.class || type == Integer.class) return c.getInt(i);
        if (type == long.class || type == Long.class) return c.getLong(i);
        if (type == float.class || type == Float.class) return c.getFloat(i);
        return c.getDouble(i);
    }

    /** Where values as SQLite binds them: booleans as 1 and 0, as they are stored. */
    private static String[] args(Object[] values) {
        if (values == null) return null;
        String[] args = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            args[i] = v instanceof Boolean ? ((Boolean) v ? "1" : "0") : String.valueOf(v);
        }
        return args;
    }
}
