// Replacement for the xUtils 2 library: a small working class written from this app's callers, not the library's code.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

/**
 * A WHERE clause of conditions joined by AND. Values are kept as bind arguments and never written
 * into the SQL text; a null value compared with "=" becomes IS NULL.
 */
public class WhereBuilder {
    private final StringBuilder clause = new StringBuilder();
    private final List<String> args = new ArrayList<String>();

    private WhereBuilder() {
    }

    /** An empty clause. */
    public static WhereBuilder b() {
        return new WhereBuilder();
    }

    /** A clause holding one condition, e.g. b("playDate", "<", date). */
    public static WhereBuilder b(String column, String op, Object value) {
        return new WhereBuilder().and(column, op, value);
    }

    public WhereBuilder and(String column, String op, Object value) {
        if (clause.length() > 0) {
            clause.append(" AND ");
        }
        clause.append('"').append(column).append('"');
        if (value == null) {
            clause.append("=".equals(op) ? " IS NULL" : " " + op + " NULL");
        } else {
            clause.append(' ').append(op).append(" ?");
            args.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value));
        }
        return this;
    }

    /** The clause text with "?" placeholders, empty when there is no condition. */
    public String clause() {
        return clause.toString();
    }

    /** The bind arguments, in placeholder order. */
    public String[] args() {
        return args.toArray(new String[0]);
    }
}
