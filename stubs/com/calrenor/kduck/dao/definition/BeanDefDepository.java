// Stand-in for the in-house kduck framework: entity definitions, one a table, read from the database's
// metadata. The entity code is the table name, matched without regard to case.
package com.calrenor.kduck.dao.definition;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.sql.DataSource;

import org.springframework.jdbc.support.JdbcUtils;
import org.springframework.stereotype.Component;

@Component
public class BeanDefDepository {

    private final DataSource dataSource;

    private final Map<String, BeanEntityDef> entityDefs = new ConcurrentHashMap<>();

    public BeanDefDepository(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public BeanEntityDef getEntityDef(String entityCode) {
        return entityDefs.computeIfAbsent(entityCode.toUpperCase(), this::readEntityDef);
    }

    private BeanEntityDef readEntityDef(String tableName) {
        try {
            return JdbcUtils.extractDatabaseMetaData(dataSource, metaData -> {
                List<BeanFieldDef> fields = new ArrayList<>();
                try (ResultSet columns = metaData.getColumns(null, null, tableName, null)) {
                    while (columns.next()) {
                        if (tableName.equalsIgnoreCase(columns.getString("TABLE_NAME"))) {
                            String column = columns.getString("COLUMN_NAME");
                            fields.add(new BeanFieldDef(JdbcUtils.convertUnderscoreNameToPropertyName(column), column,
                                    javaType(columns.getInt("DATA_TYPE"))));
                        }
                    }
                }
                if (fields.isEmpty()) {
                    throw new IllegalArgumentException("实体不存在：" + tableName);
                }
                return new BeanEntityDef(tableName, fields, pkField(metaData, tableName, fields));
            });
        } catch (Exception e) {
            throw new IllegalStateException("读取实体定义失败：" + tableName, e);
        }
    }

    private static BeanFieldDef pkField(DatabaseMetaData metaData, String tableName, List<BeanFieldDef> fields) throws SQLException {
        try (ResultSet keys = metaData.getPrimaryKeys(null, null, tableName)) {
            while (keys.next()) {
                String column = keys.getString("COLUMN_NAME");
                return fields.stream().filter(f -> f.getFieldName().equals(column)).findFirst().orElse(null);
            }
        }
        return null;
    }

    private static Class<?> javaType(int sqlType) {
        switch (sqlType) {
            case Types.INTEGER:
            case Types.SMALLINT:
            case Types.TINYINT:
                return Integer.class;
            case Types.BIGINT:
                return Long.class;
            case Types.DATE:
            case Types.TIMESTAMP:
                return Date.class;
            default:
                return String.class;
        }
    }
}
