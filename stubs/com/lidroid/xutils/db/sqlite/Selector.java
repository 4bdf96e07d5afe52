/*
 * Stand-in for xUtils (com.lidroid.xutils), written from the app's calls:
 * Selector.from(Class).where(column, op, value).and(...).limit(n).
 */
package com.lidroid.xutils.db.sqlite;

/**
 * Unlike the xUtils Selector, this stub only stores the entity class, the where clause and the
 * limit, and its toString builds no SELECT statement.
 */
public class Selector {

    private final Class<?> entityType;
    private WhereBuilder whereBuilder;
    private int limit;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(String column, String op, Object value) {
        whereBuilder = WhereBuilder.b(column, op, value);
        return this;
    }

    public Selector and(String column, String op, Object value) {
        whereBuilder.and(column, op, value);
        return this;
    }

    public Selector limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    public WhereBuilder getWhereBuilder() {
        return whereBuilder;
    }

    public int getLimit() {
        return limit;
    }
}
