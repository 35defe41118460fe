/*
 * Stand-in for LitePal's org.litepal.crud.LitePalSupport (LitePal is not served by the registry):
 * the base of the app's table models. save() inserts a new row or updates the saved one and links
 * the saved models of its List<Model> fields to it; delete() removes the row.
 */
package org.litepal.crud;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class LitePalSupport {
    private long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /** Inserts or updates this row; false when SQLite refuses it. */
    public boolean save() {
        SQLiteDatabase db = Tables.db();
        db.beginTransaction();
        try {
            Tables.save(db, this);
            db.setTransactionSuccessful();
            return true;
        } catch (SQLException e) {
            return false;
        } finally {
            db.endTransaction();
        }
    }

    /** Deletes this row and returns the number of rows deleted; 0 when it was never saved. */
    public int delete() {
        if (!isSaved()) {
            return 0;
        }
        int rows = Tables.db().delete(Tables.table(getClass()), "id = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }

    void assignBaseObjId(long id) {
        baseObjId = id;
    }
}
