/*
 * Stand-in for LitePal's org.litepal.FluentQuery (LitePal is not served by the registry): the
 * where(...).order(...).limit(...).find/findFirst chain the app's DB classes use.
 */
package org.litepal;

import org.litepal.crud.Tables;

import java.util.List;

public class FluentQuery {
    private final String[] conditions;
    private String orderBy;
    private String limit;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public FluentQuery order(String column) {
        orderBy = column;
        return this;
    }

    public FluentQuery limit(int value) {
        limit = String.valueOf(value);
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return find(modelClass, false);
    }

    /** isEager also loads each row's List<Model> fields. */
    public <T> List<T> find(Class<T> modelClass, boolean isEager) {
        return Tables.query(modelClass, LitePal.clause(conditions), LitePal.args(conditions), orderBy, limit, isEager);
    }

    public <T> T findFirst(Class<T> modelClass) {
        return findFirst(modelClass, false);
    }

    /** The first row in the given order, or null. */
    public <T> T findFirst(Class<T> modelClass, boolean isEager) {
        List<T> rows = Tables.query(modelClass, LitePal.clause(conditions), LitePal.args(conditions), orderBy, "1", isEager);
        return rows.isEmpty() ? null : rows.get(0);
    }
}
