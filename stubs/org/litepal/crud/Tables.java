/*
 * Part of the LitePal stand-in (LitePal is not served by the registry): maps the model classes
 * named in assets/litepal.xml to SQLite tables over android.database.sqlite. A table is named after
 * the class and has an "id" primary key plus one column per declared non-static, non-transient
 * field of a plain type (numbers, boolean, String) in the class and its superclasses below
 * LitePalSupport; a field named id is that key. A List<Model> field makes a "<owner>_id" column in
 * the listed model's table.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Opens one shared SQLite database at the first db() call, reading its name, version and model
 * classes from assets/litepal.xml, and adds any missing table or column for each mapped class
 * before handing the database out. save() writes a model's column fields as ContentValues,
 * inserting or updating by its stored row id, then sets the owner key on each already saved
 * element of its model lists. query() builds one model per cursor row by reflection and, when
 * eager, fills those lists with a further query per row and list field.
 */
public final class Tables {
    private static Context context;
    private static SQLiteDatabase database;
    private static final Map<Class<?>, List<Field>> COLUMNS = new HashMap<>();

    private Tables() {
    }

    public static synchronized void init(Context c) {
        Context app = c.getApplicationContext() != null ? c.getApplicationContext() : c;
        if (app != context && database != null) {
            database.close();
            database = null;
        }
        context = app;
    }

    /** Opens the database named in litepal.xml at first use and brings each mapped table up to date. */
    public static synchronized SQLiteDatabase db() {
        if (database != null) {
            return database;
        }
        if (context == null) {
            throw new IllegalStateException("LitePal.initialize(context) was not called");
        }
        String name = "litepal";
        int version = 1;
        List<Class<?>> models = new ArrayList<>();
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "utf-8");
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e != XmlPullParser.START_TAG) continue;
                String value = parser.getAttributeValue(null, "value");
                switch (parser.getName()) {
                    case "dbname": name = value; break;
                    case "version": version = Integer.parseInt(value); break;
                    case "mapping": models.add(Class.forName(parser.getAttributeValue(null, "class"))); break;
                    default: break;
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("assets/litepal.xml: " + e, e);
        }
        SQLiteDatabase db = context.openOrCreateDatabase(name.endsWith(".db") ? name : name + ".db", Context.MODE_PRIVATE, null);
        Map<Class<?>, List<String>> foreignKeys = new HashMap<>();
        for (Class<?> model : models) {
            for (Field list : lists(model)) {
                foreignKeys.computeIfAbsent(elementType(list), k -> new ArrayList<>()).add(foreignKey(model));
            }
        }
        for (Class<?> model : models) {
            createOrAlter(db, model, foreignKeys.getOrDefault(model, new ArrayList<>()));
        }
        // The version is only recorded here: tables are brought up to date on every first open
        // whatever the number, and no step depends on the version having changed.
        db.setVersion(version);
        database = db;
        return db;
    }

    private static void createOrAlter(SQLiteDatabase db, Class<?> model, List<String> foreignKeys) {
        String table = table(model);
        db.execSQL("create table if not exists " + table + " (id integer primary key autoincrement)");
        List<String> existing = new ArrayList<>();
        try (Cursor c = db.rawQuery("pragma table_info(" + table + ")", null)) {
            while (c.moveToNext()) existing.add(c.getString(c.getColumnIndexOrThrow("name")).toLowerCase());
        }
        // Columns are only ever added, so a field removed from a model keeps its column and a
        // changed field type keeps the old column type, whereas LitePal's own upgrade also drops
        // the columns whose fields are gone.
        for (Field f : columns(model)) {
            if (!existing.contains(f.getName().toLowerCase())) {
                db.execSQL("alter table " + table + " add column " + f.getName() + " " + sqlType(f.getType()));
            }
        }
        for (String fk : foreignKeys) {
            if (!existing.contains(fk)) db.execSQL("alter table " + table + " add column " + fk + " integer");
        }
    }

    public static String table(Class<?> model) {
        return model.getSimpleName();
    }

    static String foreignKey(Class<?> owner) {
        return table(owner).toLowerCase() + "_id";
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) return "text";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "real";
        return "integer";
    }

    /**
     * Only numbers, boolean and String fields become columns here; char, byte and java.util.Date
     * fields are left unstored, though LitePal maps char and Date fields to columns.
     */
    private static boolean plain(Class<?> t) {
        return t.isPrimitive() && t != char.class && t != byte.class || t == String.class || t == Integer.class
                || t == Long.class || t == Short.class || t == Float.class || t == Double.class || t == Boolean.class;
    }

    /** The column fields of a model, the id field included. */
    static synchronized List<Field> columns(Class<?> model) {
        List<Field> fields = COLUMNS.get(model);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = model; c != null && c != LitePalSupport.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && plain(f.getType())) {
                        f.setAccessible(true);
                        fields.add(f);
                    }
                }
            }
            COLUMNS.put(model, fields);
        }
        return fields;
    }

    private static boolean isId(Field f) {
        return f.getName().equalsIgnoreCase("id");
    }

    /** The List fields of a model whose elements are models themselves. */
    static List<Field> lists(Class<?> model) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = model; c != null && c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && List.class.isAssignableFrom(f.getType())
                        && LitePalSupport.class.isAssignableFrom(elementType(f))) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    private static Class<?> elementType(Field f) {
        Type t = f.getGenericType();
        if (t instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
            if (arg instanceof Class) return (Class<?>) arg;
        }
        return Object.class;
    }

    static ContentValues values(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(model.getClass())) {
                if (isId(f)) continue;
                Object v = f.get(model);
                if (v == null) values.putNull(f.getName());
                else if (v instanceof Boolean) values.put(f.getName(), (Boolean) v ? 1 : 0);
                else if (v instanceof String) values.put(f.getName(), (String) v);
                else if (v instanceof Float || v instanceof Double) values.put(f.getName(), ((Number) v).doubleValue());
                else values.put(f.getName(), ((Number) v).longValue());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /** Inserts or updates one model, then points the saved models of its List fields at it. */
    static void save(SQLiteDatabase db, LitePalSupport model) {
        String table = table(model.getClass());
        ContentValues values = values(model);
        if (model.isSaved()) {
            db.update(table, values, "id = ?", new String[]{String.valueOf(model.getBaseObjId())});
        } else {
            long id = db.insertOrThrow(table, null, values);
            model.assignBaseObjId(id);
            setIdField(model, id);
        }
        try {
            for (Field f : lists(model.getClass())) {
                List<?> items = (List<?>) f.get(model);
                if (items == null) continue;
                ContentValues fk = new ContentValues();
                fk.put(foreignKey(model.getClass()), model.getBaseObjId());
                for (Object item : items) {
                    LitePalSupport m = (LitePalSupport) item;
                    if (m.isSaved()) db.update(table(m.getClass()), fk, "id = ?", new String[]{String.valueOf(m.getBaseObjId())});
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setIdField(Object model, long id) {
        try {
            for (Field f : columns(model.getClass())) {
                if (!isId(f)) continue;
                if (f.getType() == int.class || f.getType() == Integer.class) f.set(model, (int) id);
                else if (f.getType() == long.class || f.getType() == Long.class) f.set(model, id);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs a query on a model's table and builds one model per row; eager also loads the List fields. */
    public static <T> List<T> query(Class<T> model, String where, String[] args, String order, String limit, boolean eager) {
        List<T> result = new ArrayList<>();
        SQLiteDatabase db = db();
        try (Cursor c = db.query(table(model), null, where, args, null, null, order, limit)) {
            while (c.moveToNext()) result.add(read(model, c));
        }
        if (eager) {
            try {
                for (T item : result) {
                    String id = String.valueOf(((LitePalSupport) item).getBaseObjId());
                    for (Field f : lists(model)) {
                        Class<?> element = elementType(f);
                        f.set(item, query(element, foreignKey(model) + " = ?", new String[]{id}, "id asc", null, false));
                    }
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return result;
    }

    private static <T> T read(Class<T> model, Cursor c) {
        try {
            Constructor<T> constructor = model.getDeclaredConstructor();
            constructor.setAccessible(true);
            T item = constructor.newInstance();
            for (Field f : columns(model)) {
                int i = c.getColumnIndex(f.getName());
                if (i < 0 || c.isNull(i)) continue;
                Class<?> t = f.getType();
                if (t == String.class) f.set(item, c.getString(i));
                else if (t == int.class || t == Integer.class) f.set(item, c.getInt(i));
                else if (t == long.class || t == Long.class) f.set(item, c.getLong(i));
                else if (t == short.class || t == Short.class) f.set(item, c.getShort(i));
                else if (t == float.class || t == Float.class) f.set(item, c.getFloat(i));
                else if (t == double.class || t == Double.class) f.set(item, c.getDouble(i));
                else if (t == boolean.class || t == Boolean.class) f.set(item, c.getInt(i) != 0);
            }
            ((LitePalSupport) item).assignBaseObjId(c.getLong(c.getColumnIndexOrThrow("id")));
            return item;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(model + " cannot be read from its table", e);
        }
    }
}
