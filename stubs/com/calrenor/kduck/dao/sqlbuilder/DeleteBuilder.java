// Stand-in for the in-house kduck framework: a delete from one table.
package com.calrenor.kduck.dao.sqlbuilder;

import com.calrenor.kduck.dao.definition.BeanEntityDef;
import com.calrenor.kduck.dao.query.QuerySupport;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("rawtypes")
public class DeleteBuilder {

    private final BeanEntityDef entityDef;

    private final ConditionBuilder where;

    public DeleteBuilder(BeanEntityDef entityDef, Map<String, Object> params) {
        this.entityDef = entityDef;
        this.where = new ConditionBuilder(params);
    }

    public ConditionBuilder where(String column, ConditionBuilder.ConditionType type, String key) {
        return where.and(column, type, key);
    }

    public QuerySupport build() {
        List<Object> args = new ArrayList<>();
        String sql = "DELETE FROM " + entityDef.getTableName() + where.whereSql(args);
        return new QuerySupport(sql, args);
    }
}
