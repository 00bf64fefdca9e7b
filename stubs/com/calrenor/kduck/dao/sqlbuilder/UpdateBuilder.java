// Stand-in for the in-house kduck framework: an update of one table that sets the columns whose
// attribute names are keys of its parameters.
package com.calrenor.kduck.dao.sqlbuilder;

import com.calrenor.kduck.dao.definition.BeanEntityDef;
import com.calrenor.kduck.dao.definition.BeanFieldDef;
import com.calrenor.kduck.dao.query.QuerySupport;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("rawtypes")
public class UpdateBuilder {

    private final BeanEntityDef entityDef;

    private final Map<String, Object> params;

    private final ConditionBuilder where;

    public UpdateBuilder(BeanEntityDef entityDef, Map<String, Object> params) {
        this.entityDef = entityDef;
        this.params = params;
        this.where = new ConditionBuilder(params);
    }

    public ConditionBuilder where() {
        return where;
    }

    public QuerySupport build() {
        List<String> sets = new ArrayList<>();
        List<Object> args = new ArrayList<>();
        for (BeanFieldDef fieldDef : entityDef.getFieldList()) {
            if (params.containsKey(fieldDef.getAttrName())) {
                sets.add(fieldDef.getFieldName() + " = ?");
                args.add(params.get(fieldDef.getAttrName()));
            }
        }
        String sql = "UPDATE " + entityDef.getTableName() + " SET " + String.join(", ", sets) + where.whereSql(args);
        return new QuerySupport(sql, args);
    }
}
