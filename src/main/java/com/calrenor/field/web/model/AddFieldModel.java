/*
 * Input for creating a field definition, holding every property except an id and an order number.
 * Setters accept anything, including null, and the check happens on read instead. The getters of
 * the seven required properties throw a RuntimeException naming the property if it is still null,
 * while dictCode and activeState may be returned as null. A missing value therefore surfaces only
 * when the consuming code first calls its getter.
 */
package com.calrenor.field.web.model;

public class AddFieldModel {
    private String groupType;
    private String tableName;
    private String fieldProperty;
    private String fieldTitle;
    private String fieldType;
    private String dictCode;
    private Integer isUnique;
    private Integer isRequired;
    private Integer activeState;

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getGroupType() {
        // The thrown exception is unchecked, so callers need no throws clause and the failure
        // propagates up unless caught.
        if (this.groupType == null) {
            throw new RuntimeException("groupType不能为null");
        }
        return this.groupType;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getTableName() {
        if (this.tableName == null) {
            throw new RuntimeException("tableName不能为null");
        }
        return this.tableName;
    }

    public void setFieldProperty(String fieldProperty) {
        this.fieldProperty = fieldProperty;
    }

    public String getFieldProperty() {
        if (this.fieldProperty == null) {
            throw new RuntimeException("fieldProperty不能为null");
        }
        return this.fieldProperty;
    }

    public void setFieldTitle(String fieldTitle) {
        this.fieldTitle = fieldTitle;
    }

    public String getFieldTitle() {
        if (this.fieldTitle == null) {
            throw new RuntimeException("fieldTitle不能为null");
        }
        return this.fieldTitle;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public String getFieldType() {
        if (this.fieldType == null) {
            throw new RuntimeException("fieldType不能为null");
        }
        return this.fieldType;
    }

    public void setDictCode(String dictCode) {
        this.dictCode = dictCode;
    }

    /**
     * Optional: returns null when never set, with no exception.
     */
    public String getDictCode() {
        return this.dictCode;
    }

    public void setIsUnique(Integer isUnique) {
        this.isUnique = isUnique;
    }

    /**
     * Required like the strings above. Once read, the value is non-null and can be unboxed without
     * a NullPointerException.
     */
    public Integer getIsUnique() {
        if (this.isUnique == null) {
            throw new RuntimeException("isUnique不能为null");
        }
        return this.isUnique;
    }

    public void setIsRequired(Integer isRequired) {
        this.isRequired = isRequired;
    }

    public Integer getIsRequired() {
        if (this.isRequired == null) {
            throw new RuntimeException("isRequired不能为null");
        }
        return this.isRequired;
    }

    public void setActiveState(Integer activeState) {
        this.activeState = activeState;
    }

    /**
     * Also optional, so callers must handle a null before unboxing.
     */
    public Integer getActiveState() {
        return this.activeState;
    }
}
