/*
 * Stand-in for xUtils (com.lidroid.xutils), written from the app's calls: b(column, op, value)
 * and the and(...) a Selector chains. Values become bound parameters; an array value (for "in")
 * becomes a list of them.
 */
package com.lidroid.xutils.db.sqlite;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class WhereBuilder {

    private final StringBuilder sql = new StringBuilder();
    private final List<String> args = new ArrayList<>();

    public static WhereBuilder b(String column, String op, Object value) {
        return new WhereBuilder().and(column, op, value);
    }

    public WhereBuilder and(String column, String op, Object value) {
        if (sql.length() > 0) {
            sql.append(" AND ");
        }
        sql.append('"').append(column).append("\" ").append(op).append(' ');
        if (value != null && value.getClass().isArray()) {
            sql.append('(');
            for (int i = 0; i < Array.getLength(value); i++) {
                sql.append(i == 0 ? "?" : ",?");
                args.add(String.valueOf(Array.get(value, i)));
            }
            sql.append(')');
        } else {
            // xUtils writes each value into the clause itself and turns = null into IS NULL. Here
            // a null is bound as the text null.
            sql.append('?');
            args.add(String.valueOf(value));
        }
        return this;
    }

    /** The WHERE clause, with ? for each value. */
    @Override
    public String toString() {
        return sql.toString();
    }

    public String[] getArgs() {
        return args.toArray(new String[0]);
    }
}
