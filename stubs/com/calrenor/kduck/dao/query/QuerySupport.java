// Stand-in for the in-house kduck framework: an SQL statement with its values as parameters.
package com.calrenor.kduck.dao.query;

import java.util.List;

public class QuerySupport {

    private final String sql;

    private final List<Object> args;

    public QuerySupport(String sql, List<Object> args) {
        this.sql = sql;
        this.args = args;
    }

    public String getSql() {
        return sql;
    }

    public List<Object> getArgs() {
        return args;
    }
}
