// Stand-in for the in-house kduck framework: a select over one table, or over tables joined by alias.
package com.calrenor.kduck.dao.sqlbuilder;

import com.calrenor.kduck.dao.definition.BeanEntityDef;
import com.calrenor.kduck.dao.definition.BeanFieldDef;
import com.calrenor.kduck.dao.query.QuerySupport;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectBuilder {

    public enum AggregateType {
        MAX
    }

    private final List<String> fields = new ArrayList<>();

    private final SelectConditionBuilder where;

    private String from;

    private String fromAlias;

    private BeanEntityDef fromEntityDef;

    public SelectBuilder(BeanEntityDef entityDef, Map<String, Object> params) {
        this(params);
        entityDef.getFieldList().forEach(fieldDef -> fields.add(fieldDef.getFieldName()));
        from = entityDef.getTableName();
    }

    public SelectBuilder(Map<String, Object> params) {
        where = new SelectConditionBuilder(params);
    }

    public void bindFields(String alias, List<BeanFieldDef> fieldDefs) {
        fieldDefs.forEach(fieldDef -> fields.add(alias + "." + fieldDef.getFieldName()));
    }

    public SelectBuilder from(String alias, BeanEntityDef entityDef) {
        from = entityDef.getTableName() + " " + alias;
        fromAlias = alias;
        fromEntityDef = entityDef;
        return this;
    }

    /**
     * Joins on the column of the same attribute in both tables.
     */
    public SelectBuilder innerJoinOn(String alias, BeanEntityDef entityDef, String attrName) {
        from += " INNER JOIN " + entityDef.getTableName() + " " + alias + " ON " + fromAlias + "."
                + fromEntityDef.getFieldDef(attrName).getFieldName() + " = " + alias + "." + entityDef.getFieldDef(attrName).getFieldName();
        return this;
    }

    /**
     * Selects only the aggregate of that column, under the column's own name.
     */
    public void bindAggregate(String column, AggregateType type) {
        fields.clear();
        fields.add(type + "(" + column + ") AS " + column);
    }

    public SelectConditionBuilder where() {
        return where;
    }

    public SelectConditionBuilder where(String column, ConditionBuilder.ConditionType type, String key) {
        return where.and(column, type, key);
    }

    public QuerySupport build() {
        List<Object> args = new ArrayList<>();
        String sql = "SELECT " + String.join(", ", fields) + " FROM " + from + where.whereSql(args) + where.orderSql();
        return new QuerySupport(sql, args);
    }
}
