package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.json.JSONArray;
import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The working part of the LitePal stand-in: maps model classes to SQLite tables (one table per class,
 * one column per plain field, primary key "id") and runs the queries. Field names are the column
 * names; where and order clauses name them as they are, keywords included ("delete != ?").
 */
public final class Store {
    private static final Pattern WORD = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*");
    private static SQLiteDatabase db;
    private static Context context;
    private static final Map<Class<?>, Table> TABLES = new HashMap<>();

    private Store() {
    }

    static synchronized void open(Context ctx) {
        Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (db != null && app == context && db.isOpen()) {
            return;
        }
        if (db != null && db.isOpen()) {
            db.close();
        }
        context = app;
        db = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("litepal.db").getPath(), null);
        TABLES.clear();
    }

    private static synchronized SQLiteDatabase db() {
        if (db == null) {
            throw new IllegalStateException("LitePal.initialize(context) was not called");
        }
        return db;
    }

    /** Column layout of one model class. */
    static final class Table {
        final String name;
        final Constructor<?> constructor;
        final Field idField;
        final List<Field> fields = new ArrayList<>();
        final Set<String> columns = new HashSet<>();

        Table(Class<?> type) {
            name = type.getSimpleName().toLowerCase(Locale.ROOT);
            Field id = null;
            for (Class<?> c = type; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic() || !supported(f)) continue;
                    Column column = f.getAnnotation(Column.class);
                    if (column != null && column.ignore()) continue;
                    f.setAccessible(true);
                    if (f.getName().equalsIgnoreCase("id") && (f.getType() == long.class || f.getType() == int.class)) {
                        id = f;
                        continue;
                    }
                    if (columns.add(f.getName().toLowerCase(Locale.ROOT))) fields.add(f);
                }
            }
            idField = id;
            columns.add("id");
            Constructor<?> fewest = null;
            for (Constructor<?> c : type.getDeclaredConstructors()) {
                if (fewest == null || c.getParameterCount() < fewest.getParameterCount()) fewest = c;
            }
            constructor = fewest;
            constructor.setAccessible(true);
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(name)
                    .append("\" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : fields) {
                sql.append(", \"").append(f.getName()).append("\" ").append(sqlType(f.getType()));
            }
            db().execSQL(sql.append(")").toString());
        }

        /** Quotes the column names in a where or order clause. */
        String quote(String clause) {
            if (clause == null) return null;
            Matcher m = WORD.matcher(clause);
            StringBuffer out = new StringBuffer();
            while (m.find()) {
                String word = m.group();
                m.appendReplacement(out, columns.contains(word.toLowerCase(Locale.ROOT)) ? "\"" + word + "\"" : word);
            }
            m.appendTail(out);
            return out.toString();
        }
    }

    private static boolean supported(Field f) {
        Class<?> t = f.getType();
        if (t.isPrimitive() || t == String.class || t == Date.class || Number.class.isAssignableFrom(t) || t == Boolean.class) {
            return true;
        }
        return List.class.isAssignableFrom(t) && f.getGenericType() instanceof ParameterizedType
                && ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0] == String.class;
    }

    private static String sqlType(Class<?> t) {
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) return "REAL";
        if (t == String.class || t == char.class || List.class.isAssignableFrom(t)) return "TEXT";
        return "INTEGER";
    }

    static synchronized Table table(Class<?> type) {
        Table table = TABLES.get(type);
        if (table == null) {
            table = new Table(type);
            TABLES.put(type, table);
        }
        return table;
    }

    private static String[] args(String[] conditions) {
        if (conditions == null || conditions.length < 2) return new String[0];
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return args;
    }

    private static String where(Table t, String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : t.quote(conditions[0]);
    }

    // ---- queries ----

    public static <T> List<T> find(Class<T> type, String[] conditions, String order, String limit, String offset) {
        Table t = table(type);
        StringBuilder sql = new StringBuilder("SELECT * FROM \"").append(t.name).append('"');
        String where = where(t, conditions);
        if (where != null) sql.append(" WHERE ").append(where);
        if (order != null) sql.append(" ORDER BY ").append(t.quote(order));
        if (limit != null) sql.append(" LIMIT ").append(limit);
        if (offset != null) sql.append(limit == null ? " LIMIT -1" : "").append(" OFFSET ").append(offset);
        List<T> list = new ArrayList<>();
        try (Cursor c = db().rawQuery(sql.toString(), args(conditions))) {
            while (c.moveToNext()) list.add(read(t, type, c));
        }
        return list;
    }

    public static int count(Class<?> type, String[] conditions) {
        Table t = table(type);
        String where = where(t, conditions);
        try (Cursor c = db().rawQuery("SELECT COUNT(*) FROM \"" + t.name + "\"" + (where == null ? "" : " WHERE " + where), args(conditions))) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    public static int updateAll(Class<?> type, ContentValues values, String[] conditions) {
        Table t = table(type);
        if (values == null || values.size() == 0) return 0;
        return update(t, values, where(t, conditions), args(conditions));
    }

    public static int deleteAll(Class<?> type, String[] conditions) {
        Table t = table(type);
        return db().delete('"' + t.name + '"', where(t, conditions), args(conditions));
    }

    private static SQLiteStatement bind(SQLiteStatement statement, List<Object> bind) {
        for (int i = 0; i < bind.size(); i++) {
            Object v = bind.get(i);
            if (v == null) statement.bindNull(i + 1);
            else if (v instanceof Float || v instanceof Double) statement.bindDouble(i + 1, ((Number) v).doubleValue());
            else if (v instanceof Number) statement.bindLong(i + 1, ((Number) v).longValue());
            else if (v instanceof Boolean) statement.bindLong(i + 1, (Boolean) v ? 1 : 0);
            else if (v instanceof byte[]) statement.bindBlob(i + 1, (byte[]) v);
            else statement.bindString(i + 1, v.toString());
        }
        return statement;
    }

    // ---- models ----

    /** Inserts the model, or updates its row when it was saved before. */
    public static boolean save(LitePalSupport model) {
        Table t = table(model.getClass());
        ContentValues values = values(t, model, null);
        if (baseObjId(model) > 0) {
            return update(t, values, "id = ?", new String[]{String.valueOf(baseObjId(model))}) > 0
                    || insert(t, model, values);
        }
        return insert(t, model, values);
    }

    private static boolean insert(Table t, LitePalSupport model, ContentValues values) {
        StringBuilder sql = new StringBuilder("INSERT INTO \"").append(t.name).append("\" (");
        StringBuilder marks = new StringBuilder();
        List<Object> bind = new ArrayList<>();
        for (Map.Entry<String, Object> e : values.valueSet()) {
            if (!bind.isEmpty()) {
                sql.append(", ");
                marks.append(", ");
            }
            sql.append('"').append(e.getKey()).append('"');
            marks.append('?');
            bind.add(e.getValue());
        }
        String text = bind.isEmpty() ? "INSERT INTO \"" + t.name + "\" DEFAULT VALUES" : sql.append(") VALUES (").append(marks).append(')').toString();
        SQLiteStatement statement = bind(db().compileStatement(text), bind);
        try {
            long id = statement.executeInsert();
            if (id == -1) return false;
            setId(t, model, id);
            return true;
        } finally {
            statement.close();
        }
    }

    private static int update(Table t, ContentValues values, String where, String[] args) {
        StringBuilder sql = new StringBuilder("UPDATE \"").append(t.name).append("\" SET ");
        List<Object> bind = new ArrayList<>();
        for (Map.Entry<String, Object> e : values.valueSet()) {
            if (!bind.isEmpty()) sql.append(", ");
            sql.append('"').append(e.getKey()).append("\" = ?");
            bind.add(e.getValue());
        }
        if (where != null) sql.append(" WHERE ").append(where);
        for (String a : args) bind.add(a);
        SQLiteStatement statement = bind(db().compileStatement(sql.toString()), bind);
        try {
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    /**
     * A model that was saved or found before is saved whole. Otherwise every row that the conditions
     * find is updated with the fields the model holds (fields still at the value a new instance has
     * are left as stored), or the model is inserted when no row matches.
     */
    public static boolean saveOrUpdate(LitePalSupport model, String[] conditions) {
        if (conditions == null || conditions.length == 0 || baseObjId(model) > 0) return save(model);
        Table t = table(model.getClass());
        List<Long> ids = new ArrayList<>();
        try (Cursor c = db().rawQuery("SELECT id FROM \"" + t.name + "\" WHERE " + where(t, conditions), args(conditions))) {
            while (c.moveToNext()) ids.add(c.getLong(0));
        }
        if (ids.isEmpty()) return insert(t, model, values(t, model, null));
        ContentValues values = values(t, model, newInstance(t));
        if (values.size() > 0) {
            update(t, values, where(t, conditions), args(conditions));
        }
        setId(t, model, ids.get(0));
        return true;
    }

    public static int delete(LitePalSupport model) {
        if (baseObjId(model) <= 0) return 0;
        Table t = table(model.getClass());
        int rows = db().delete('"' + t.name + '"', "id = ?", new String[]{String.valueOf(baseObjId(model))});
        setId(t, model, 0);
        return rows;
    }

    private static final Field BASE_OBJ_ID;

    static {
        try {
            BASE_OBJ_ID = LitePalSupport.class.getDeclaredField("baseObjId");
            BASE_OBJ_ID.setAccessible(true);
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private static long baseObjId(LitePalSupport model) {
        try {
            return BASE_OBJ_ID.getLong(model);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setId(Table t, LitePalSupport model, long id) {
        try {
            BASE_OBJ_ID.setLong(model, id);
            if (t.idField != null) {
                if (t.idField.getType() == int.class) t.idField.setInt(model, (int) id);
                else t.idField.setLong(model, id);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A blank model: made with its constructor of fewest parameters, given default values; when that
     * constructor can't take them, the object is allocated without running a constructor (its fields
     * are all set from the row).
     */
    private static Object newInstance(Table t) {
        Class<?>[] types = t.constructor.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            Class<?> p = types[i];
            if (p == boolean.class) args[i] = false;
            else if (p == char.class) args[i] = '\0';
            else if (p == long.class) args[i] = 0L;
            else if (p == float.class) args[i] = 0f;
            else if (p == double.class) args[i] = 0d;
            else if (p == byte.class) args[i] = (byte) 0;
            else if (p == short.class) args[i] = (short) 0;
            else if (p == int.class) args[i] = 0;
        }
        try {
            return t.constructor.newInstance(args);
        } catch (Exception e) {
            try {
                Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
                Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
                theUnsafe.setAccessible(true);
                return unsafeClass.getMethod("allocateInstance", Class.class)
                        .invoke(theUnsafe.get(null), t.constructor.getDeclaringClass());
            } catch (Exception unsafe) {
                throw new IllegalStateException("can't make a " + t.constructor.getDeclaringClass(), e);
            }
        }
    }

    /** The model's column values; with a blank instance, only those that differ from it. */
    private static ContentValues values(Table t, Object model, Object blank) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : t.fields) {
                Object v = f.get(model);
                if (blank != null) {
                    Object b = f.get(blank);
                    if (v == null ? b == null : v.equals(b)) continue;
                }
                String key = f.getName();
                if (v == null) values.putNull(key);
                else if (v instanceof Boolean) values.put(key, (Boolean) v ? 1 : 0);
                else if (v instanceof Date) values.put(key, ((Date) v).getTime());
                else if (v instanceof List) values.put(key, new JSONArray((List<?>) v).toString());
                else if (v instanceof Character) values.put(key, v.toString());
                else if (v instanceof Float || v instanceof Double) values.put(key, ((Number) v).doubleValue());
                else if (v instanceof Number) values.put(key, ((Number) v).longValue());
                else values.put(key, v.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    @SuppressWarnings("unchecked")
    private static <T> T read(Table t, Class<T> type, Cursor c) {
        T model = (T) newInstance(t);
        try {
            for (Field f : t.fields) {
                int i = c.getColumnIndex(f.getName());
                if (i < 0 || c.isNull(i)) continue;
                Class<?> ft = f.getType();
                if (ft == int.class || ft == Integer.class) f.set(model, c.getInt(i));
                else if (ft == long.class || ft == Long.class) f.set(model, c.getLong(i));
                else if (ft == short.class || ft == Short.class) f.set(model, c.getShort(i));
                else if (ft == byte.class || ft == Byte.class) f.set(model, (byte) c.getInt(i));
                else if (ft == boolean.class || ft == Boolean.class) f.set(model, c.getInt(i) != 0);
                else if (ft == float.class || ft == Float.class) f.set(model, c.getFloat(i));
                else if (ft == double.class || ft == Double.class) f.set(model, c.getDouble(i));
                else if (ft == char.class || ft == Character.class) f.set(model, c.getString(i).isEmpty() ? '\0' : c.getString(i).charAt(0));
                else if (ft == Date.class) f.set(model, new Date(c.getLong(i)));
                else if (ft == String.class) f.set(model, c.getString(i));
                else if (List.class.isAssignableFrom(ft)) {
                    JSONArray array = new JSONArray(c.getString(i));
                    List<String> list = new ArrayList<>();
                    for (int k = 0; k < array.length(); k++) list.add(array.getString(k));
                    f.set(model, list);
                }
            }
            if (model instanceof LitePalSupport) {
                setId(t, (LitePalSupport) model, c.getLong(c.getColumnIndexOrThrow("id")));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return model;
    }
}
