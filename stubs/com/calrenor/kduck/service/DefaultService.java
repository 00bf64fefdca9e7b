// Stand-in for the in-house kduck framework: the base of the services, reading and writing any table
// over JDBC. Rows come back keyed by attribute name, the column name in camel case.
package com.calrenor.kduck.service;

import com.calrenor.kduck.dao.definition.BeanDefDepository;
import com.calrenor.kduck.dao.definition.BeanEntityDef;
import com.calrenor.kduck.dao.definition.BeanFieldDef;
import com.calrenor.kduck.dao.id.IdGenerator;
import com.calrenor.kduck.dao.query.QueryCreator;
import com.calrenor.kduck.dao.query.QuerySupport;

import java.io.Serializable;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.support.JdbcUtils;

public class DefaultService {

    private static final RowMapper<ValueMap> ROW_MAPPER = (rs, rowNum) -> {
        ResultSetMetaData metaData = rs.getMetaData();
        ValueMap row = new ValueMap();
        for (int i = 1; i <= metaData.getColumnCount(); i++) {
            row.put(JdbcUtils.convertUnderscoreNameToPropertyName(JdbcUtils.lookupColumnName(metaData, i)), JdbcUtils.getResultSetValue(rs, i));
        }
        return row;
    };

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private BeanDefDepository beanDefDepository;

    @Autowired
    private IdGenerator idGenerator;

    @Autowired
    private ApplicationContext applicationContext;

    public BeanEntityDef getEntityDef(String entityCode) {
        return beanDefDepository.getEntityDef(entityCode);
    }

    public BeanFieldDef getFieldDef(BeanEntityDef entityDef, String attrName) {
        return entityDef.getFieldDef(attrName);
    }

    /**
     * Inserts with a new primary key, written back into the values.
     */
    public Serializable add(String entityCode, Map<String, Object> values) {
        return add(entityCode, values, true);
    }

    /**
     * Inserts the values whose keys are attributes of the entity; with newId false the key given is kept.
     *
     * @return the primary key
     */
    public Serializable add(String entityCode, Map<String, Object> values, boolean newId) {
        BeanEntityDef entityDef = getEntityDef(entityCode);
        String pkName = entityDef.getPkFieldDef().getAttrName();
        if (newId) {
            values.put(pkName, idGenerator.nextId().toString());
        }
        List<String> columns = new ArrayList<>();
        List<Object> args = new ArrayList<>();
        for (BeanFieldDef fieldDef : entityDef.getFieldList()) {
            if (values.containsKey(fieldDef.getAttrName())) {
                columns.add(fieldDef.getFieldName());
                args.add(values.get(fieldDef.getAttrName()));
            }
        }
        jdbcTemplate.update("INSERT INTO " + entityDef.getTableName() + " (" + String.join(", ", columns) + ") VALUES ("
                + String.join(", ", Collections.nCopies(columns.size(), "?")) + ")", args.toArray());
        return (Serializable) values.get(pkName);
    }

    public void batchAdd(String entityCode, ValueMap[] values, boolean newId) {
        for (ValueMap value : values) {
            add(entityCode, value, newId);
        }
    }

    public void batchAdd(String entityCode, List<? extends Map<String, Object>> values) {
        for (Map<String, Object> value : values) {
            add(entityCode, value);
        }
    }

    /**
     * Updates by primary key the columns whose attributes are keys of the values, nulls included.
     */
    public void update(String entityCode, Map<String, Object> values) {
        BeanEntityDef entityDef = getEntityDef(entityCode);
        BeanFieldDef pkFieldDef = entityDef.getPkFieldDef();
        List<String> sets = new ArrayList<>();
        List<Object> args = new ArrayList<>();
        for (BeanFieldDef fieldDef : entityDef.getFieldList()) {
            if (fieldDef != pkFieldDef && values.containsKey(fieldDef.getAttrName())) {
                sets.add(fieldDef.getFieldName() + " = ?");
                args.add(values.get(fieldDef.getAttrName()));
            }
        }
        if (sets.isEmpty()) {
            return;
        }
        args.add(values.get(pkFieldDef.getAttrName()));
        jdbcTemplate.update("UPDATE " + entityDef.getTableName() + " SET " + String.join(", ", sets) + " WHERE "
                + pkFieldDef.getFieldName() + " = ?", args.toArray());
    }

    public void delete(String entityCode, String[] ids) {
        if (ids == null || ids.length == 0) {
            return;
        }
        BeanEntityDef entityDef = getEntityDef(entityCode);
        jdbcTemplate.update("DELETE FROM " + entityDef.getTableName() + " WHERE " + entityDef.getPkFieldDef().getFieldName()
                + " IN (" + String.join(", ", Collections.nCopies(ids.length, "?")) + ")", (Object[]) ids);
    }

    public ValueMap get(String entityCode, Serializable id) {
        return getForBean(entityCode, id, ValueMap::new);
    }

    public <T> T getForBean(String entityCode, Serializable id, Function<Map<String, Object>, T> creator) {
        return getForBean(entityCode, getEntityDef(entityCode).getPkFieldDef().getAttrName(), id, creator);
    }

    /**
     * @return the first row whose attribute has that value, or null
     */
    public <T> T getForBean(String entityCode, String attrName, Object value, Function<Map<String, Object>, T> creator) {
        BeanEntityDef entityDef = getEntityDef(entityCode);
        QuerySupport query = new QuerySupport("SELECT * FROM " + entityDef.getTableName() + " WHERE "
                + entityDef.getFieldDef(attrName).getFieldName() + " = ?", Collections.singletonList(value));
        return getForBean(query, creator);
    }

    /**
     * @return the first row, or null
     */
    public <T> T getForBean(QuerySupport query, Function<Map<String, Object>, T> creator) {
        ValueMapList rows = list(query);
        return rows.isEmpty() ? null : creator.apply(rows.get(0));
    }

    public ValueMapList list(QuerySupport query) {
        return list(query, null);
    }

    /**
     * With a page, gives that page's rows and sets the page's count; without, every row.
     */
    public ValueMapList list(QuerySupport query, Page page) {
        String sql = query.getSql();
        List<Object> args = new ArrayList<>(query.getArgs());
        if (page != null) {
            if (page.isCountable()) {
                page.setCount(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM (" + sql + ") C", Long.class, args.toArray()));
            }
            sql += " OFFSET ? ROWS FETCH NEXT ? ROWS ONLY";
            args.add((page.getCurrentPage() - 1) * page.getPageSize());
            args.add(page.getPageSize());
        }
        ValueMapList rows = new ValueMapList();
        rows.addAll(jdbcTemplate.query(sql, ROW_MAPPER, args.toArray()));
        return rows;
    }

    public <T> List<T> listForBean(QuerySupport query, Function<Map<String, Object>, T> creator) {
        return listForBean(query, null, creator);
    }

    public <T> List<T> listForBean(QuerySupport query, Page page, Function<Map<String, Object>, T> creator) {
        List<T> beans = new ArrayList<>();
        list(query, page).forEach(row -> beans.add(creator.apply(row)));
        return beans;
    }

    public int executeUpdate(QuerySupport query) {
        return jdbcTemplate.update(query.getSql(), query.getArgs().toArray());
    }

    public QuerySupport getQuery(Class<? extends QueryCreator> queryClass, Map<String, Object> params) {
        return applicationContext.getBean(queryClass).createQuery(params, beanDefDepository);
    }
}
