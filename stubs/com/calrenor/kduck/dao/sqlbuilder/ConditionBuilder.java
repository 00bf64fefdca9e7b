// Stand-in for the in-house kduck framework: the WHERE clause of a statement. Each condition reads its
// value from the parameters under its key, as an SQL parameter, and drops out when that value is null,
// empty, or an empty array or collection.
package com.calrenor.kduck.dao.sqlbuilder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Map;

public class ConditionBuilder<B extends ConditionBuilder<B>> {

    public enum ConditionType {
        EQUALS, IN, CONTAINS, GREATER_OR_EQUALS, LESS_OR_EQUALS
    }

    protected final Map<String, Object> params;

    /**
     * The open groups, innermost first; the last one is the whole clause.
     */
    private final Deque<List<Part>> groups = new ArrayDeque<>();

    public ConditionBuilder(Map<String, Object> params) {
        this.params = params;
        groups.push(new ArrayList<>());
    }

    public B and(String column, ConditionType type, String key) {
        return add("AND", column, type, key);
    }

    public B or(String column, ConditionType type, String key) {
        return add("OR", column, type, key);
    }

    /**
     * Opens a bracket, joined to what stands before it by AND, that starts with this condition.
     */
    public B groupBegin(String column, ConditionType type, String key) {
        groups.push(new ArrayList<>());
        return and(column, type, key);
    }

    public B groupEnd() {
        Part group = join(groups.pop());
        if (group != null) {
            groups.peek().add(new Part("AND", "(" + group.sql + ")", group.args));
        }
        return self();
    }

    @SuppressWarnings("unchecked")
    private B self() {
        return (B) this;
    }

    private B add(String connector, String column, ConditionType type, String key) {
        Object value = params.get(key);
        if (!isEmpty(value)) {
            groups.peek().add(condition(connector, column, type, value));
        }
        return self();
    }

    private static Part condition(String connector, String column, ConditionType type, Object value) {
        switch (type) {
            case IN:
                List<?> values = value instanceof Object[] ? Arrays.asList((Object[]) value)
                        : value instanceof Collection ? new ArrayList<>((Collection<?>) value) : Collections.singletonList(value);
                return new Part(connector, column + " IN (" + String.join(", ", Collections.nCopies(values.size(), "?")) + ")", values);
            case CONTAINS:
                return new Part(connector, column + " LIKE ?", Collections.singletonList("%" + value + "%"));
            case GREATER_OR_EQUALS:
                return new Part(connector, column + " >= ?", Collections.singletonList(value));
            case LESS_OR_EQUALS:
                return new Part(connector, column + " <= ?", Collections.singletonList(value));
            default:
                return new Part(connector, column + " = ?", Collections.singletonList(value));
        }
    }

    private static boolean isEmpty(Object value) {
        return value == null || value instanceof CharSequence && ((CharSequence) value).length() == 0
                || value instanceof Object[] && ((Object[]) value).length == 0
                || value instanceof Collection && ((Collection<?>) value).isEmpty();
    }

    private static Part join(List<Part> parts) {
        if (parts.isEmpty()) {
            return null;
        }
        StringBuilder sql = new StringBuilder();
        List<Object> args = new ArrayList<>();
        for (Part part : parts) {
            sql.append(sql.length() == 0 ? "" : " " + part.connector + " ").append(part.sql);
            args.addAll(part.args);
        }
        return new Part(null, sql.toString(), args);
    }

    /**
     * @return " WHERE ..." with its values added to args, or "" when every condition dropped out
     */
    String whereSql(List<Object> args) {
        Part where = join(groups.peekLast());
        if (where == null) {
            return "";
        }
        args.addAll(where.args);
        return " WHERE " + where.sql;
    }

    private static class Part {
        private final String connector;
        private final String sql;
        private final List<?> args;

        Part(String connector, String sql, List<?> args) {
            this.connector = connector;
            this.sql = sql;
            this.args = args;
        }
    }
}
