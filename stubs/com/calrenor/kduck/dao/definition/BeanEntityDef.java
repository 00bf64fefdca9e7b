// Stand-in for the in-house kduck framework: a table and its columns, read from the database's metadata.
package com.calrenor.kduck.dao.definition;

import java.util.List;

public class BeanEntityDef {

    private final String tableName;

    private final List<BeanFieldDef> fieldList;

    private final BeanFieldDef pkFieldDef;

    public BeanEntityDef(String tableName, List<BeanFieldDef> fieldList, BeanFieldDef pkFieldDef) {
        this.tableName = tableName;
        this.fieldList = fieldList;
        this.pkFieldDef = pkFieldDef;
    }

    public String getTableName() {
        return tableName;
    }

    public List<BeanFieldDef> getFieldList() {
        return fieldList;
    }

    public BeanFieldDef getPkFieldDef() {
        return pkFieldDef;
    }

    /**
     * @return the column of that attribute name, or null
     */
    public BeanFieldDef getFieldDef(String attrName) {
        return fieldList.stream().filter(f -> f.getAttrName().equals(attrName)).findFirst().orElse(null);
    }
}
