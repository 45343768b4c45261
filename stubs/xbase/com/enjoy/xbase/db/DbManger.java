// Stand-in for com.enjoy.xbase (private base library, not served): only what the app calls.
package com.enjoy.xbase.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * A small SQLite store of plain objects: each class is a table named after it, its instance
 * fields (int, long, double, boolean, String) the columns. The app opens it once with init.
 */
public class DbManger {
    private static final DbManger INSTANCE = new DbManger();
    private SQLiteDatabase db;

    public static DbManger getInstance() {
        return INSTANCE;
    }

    /** The one set-up point: opens (or creates) the database file. */
    public synchronized void init(Context context) {
        if (db == null) db = context.getApplicationContext().openOrCreateDatabase("xbase.db", Context.MODE_PRIVATE, null);
    }

    public boolean isCreate() {
        return db != null;
    }

    public Update createUpdate(Class<?> table) {
        return new Update(table(table));
    }

    public Insert createInsert() {
        return new Insert();
    }

    public Select createSelect() {
        return new Select();
    }

    public Delete createDelete(Class<?> table) {
        return new Delete(table(table));
    }

    private static List<Field> columns(Class<?> c) {
        List<Field> out = new ArrayList<>();
        for (Field f : c.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers()) || f.isSynthetic()) continue;
            f.setAccessible(true);
            out.add(f);
        }
        return out;
    }

    /** The table of the class, created on first use. */
    private synchronized String table(Class<?> c) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + c.getSimpleName() + "\" (");
        List<Field> fields = columns(c);
        for (int i = 0; i < fields.size(); i++) {
            Class<?> t = fields.get(i).getType();
            String type = t == String.class ? "TEXT" : t == double.class || t == float.class || t == Double.class || t == Float.class ? "REAL" : "INTEGER";
            sql.append(i == 0 ? "" : ", ").append('"').append(fields.get(i).getName()).append("\" ").append(type);
        }
        db.execSQL(sql.append(')').toString());
        return c.getSimpleName();
    }

    public class Update {
        private final String table;
        private String where;
        private String[] args;

        Update(String table) {
            this.table = table;
        }

        public Update where(String where, Object... args) {
            this.where = where;
            this.args = new String[args.length];
            for (int i = 0; i < args.length; i++) this.args[i] = String.valueOf(args[i]);
            return this;
        }

        /** The number of rows changed. */
        public int update(ContentValues values) {
            return db.update(table, values, where, args);
        }
    }

    public class Insert {
        public long insert(Object row) {
            String table = table(row.getClass());
            ContentValues values = new ContentValues();
            try {
                for (Field f : columns(row.getClass())) {
                    Object v = f.get(row);
                    if (v == null) values.putNull(f.getName());
                    else if (v instanceof Boolean) values.put(f.getName(), (Boolean) v ? 1 : 0);
                    else if (v instanceof Double || v instanceof Float) values.put(f.getName(), ((Number) v).doubleValue());
                    else if (v instanceof Number) values.put(f.getName(), ((Number) v).longValue());
                    else values.put(f.getName(), v.toString());
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            return db.insert(table, null, values);
        }
    }

    public class Select {
        private String order;
        private int offset;
        private int limit = -1;

        public Select order(String order) {
            this.order = order;
            return this;
        }

        public Select offset(int offset) {
            this.offset = offset;
            return this;
        }

        public Select limit(int limit) {
            this.limit = limit;
            return this;
        }

        public <T> List<T> finds(Class<T> c) {
            List<T> out = new ArrayList<>();
            List<Field> fields = columns(c);
            try (Cursor cur = db.query(table(c), null, null, null, null, null, order, offset + "," + limit)) {
                while (cur.moveToNext()) {
                    T row = c.getDeclaredConstructor().newInstance();
                    for (Field f : fields) {
                        int i = cur.getColumnIndex(f.getName());
                        if (i < 0 || cur.isNull(i)) continue;
                        Class<?> t = f.getType();
                        if (t == String.class) f.set(row, cur.getString(i));
                        else if (t == int.class || t == Integer.class) f.set(row, cur.getInt(i));
                        else if (t == long.class || t == Long.class) f.set(row, cur.getLong(i));
                        else if (t == double.class || t == Double.class) f.set(row, cur.getDouble(i));
                        else if (t == float.class || t == Float.class) f.set(row, cur.getFloat(i));
                        else if (t == boolean.class || t == Boolean.class) f.set(row, cur.getInt(i) != 0);
                    }
                    out.add(row);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            return out;
        }
    }

    public class Delete {
        private final String table;

        Delete(String table) {
            this.table = table;
        }

        /** The number of rows deleted. */
        public int dell(String where, String[] args) {
            return db.delete(table, where, args);
        }
    }
}
