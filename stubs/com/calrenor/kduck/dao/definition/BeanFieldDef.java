// Stand-in for the in-house kduck framework: one column of a table, read from the database's metadata.
package com.calrenor.kduck.dao.definition;

public class BeanFieldDef {

    private final String attrName;

    private final String fieldName;

    private final Class<?> javaType;

    public BeanFieldDef(String attrName, String fieldName, Class<?> javaType) {
        this.attrName = attrName;
        this.fieldName = fieldName;
        this.javaType = javaType;
    }

    /**
     * @return the attribute name, the column name in camel case: ORG_PARENT_ID gives orgParentId
     */
    public String getAttrName() {
        return attrName;
    }

    /**
     * @return the column name
     */
    public String getFieldName() {
        return fieldName;
    }

    public Class<?> getJavaType() {
        return javaType;
    }
}
