/*
 * Stand-in for LitePal's org.litepal.LitePal (LitePal is not served by the registry): a small
 * working replacement over Android's own SQLite with the members the app calls. The database, its
 * version and the model classes come from assets/litepal.xml (see org.litepal.crud.Tables); values
 * are bound as parameters, conditions are LitePal's {"clause with ?", arg, ...} arrays.
 */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;
import org.litepal.crud.Tables;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class LitePal {

    /** Hands the application context over; the database opens at first use. */
    public static void initialize(Context context) {
        Tables.init(context);
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return Tables.query(modelClass, null, null, null, null, false);
    }

    /** sql[0] is the statement, the rest bind its ? placeholders. */
    public static Cursor findBySQL(String... sql) {
        return Tables.db().rawQuery(sql[0], args(sql));
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return Tables.db().delete(Tables.table(modelClass), clause(conditions), args(conditions));
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return Tables.db().update(Tables.table(modelClass), values, clause(conditions), args(conditions));
    }

    /** Saves every model in one transaction; false, with nothing kept, when one is refused. */
    public static <T extends LitePalSupport> boolean saveAll(Collection<T> collection) {
        SQLiteDatabase db = Tables.db();
        db.beginTransaction();
        try {
            for (T model : collection) {
                if (!model.save()) return false;
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }

    static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }
}
