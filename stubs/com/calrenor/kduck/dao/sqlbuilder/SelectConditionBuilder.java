// Stand-in for the in-house kduck framework: the WHERE and ORDER BY clauses of a select.
package com.calrenor.kduck.dao.sqlbuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectConditionBuilder extends ConditionBuilder<SelectConditionBuilder> {

    private final List<String> orders = new ArrayList<>();

    public SelectConditionBuilder(Map<String, Object> params) {
        super(params);
    }

    public OrderBy orderBy() {
        return new OrderBy();
    }

    public OrderByDynamic orderByDynamic() {
        return new OrderByDynamic();
    }

    String orderSql() {
        return orders.isEmpty() ? "" : " ORDER BY " + String.join(", ", orders);
    }

    public class OrderBy {
        public OrderBy asc(String column) {
            orders.add(column + " ASC");
            return this;
        }

        public OrderBy desc(String column) {
            orders.add(column + " DESC");
            return this;
        }
    }

    /**
     * Sorts by a column only when the parameters hold ASC or DESC, in any case, under its key.
     */
    public class OrderByDynamic {
        public OrderByDynamic mapping(String column, String key) {
            String direction = String.valueOf(params.get(key)).toUpperCase();
            if ("ASC".equals(direction) || "DESC".equals(direction)) {
                orders.add(column + " " + direction);
            }
            return this;
        }
    }
}
