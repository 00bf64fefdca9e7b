/*
 * Input for changing an existing field definition: it carries the same properties as AddFieldModel
 * plus the fieldId of the definition to change. Setters store anything. The getters of eight
 * properties, fieldId included, throw a RuntimeException naming the property when it is null; only
 * dictCode and activeState may come back null. Because the check runs on read, a request missing
 * fieldId fails at the first getFieldId call.
 */
package com.calrenor.field.web.model;

public class UpdateFieldModel {
    private String fieldId;
    private String groupType;
    private String tableName;
    private String fieldProperty;
    private String fieldTitle;
    private String fieldType;
    private String dictCode;
    /**
     * Boxed flags let an unset value stay null, which is what lets the isUnique and isRequired
     * getters detect a missing value.
     */
    private Integer isUnique;
    private Integer isRequired;
    private Integer activeState;

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public String getFieldId() {
        // An empty string passes this check; only null is rejected.
        if (this.fieldId == null) {
            throw new RuntimeException("fieldId不能为null");
        }
        return this.fieldId;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getGroupType() {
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
     * Optional: returns null when unset, without throwing.
     */
    public String getDictCode() {
        return this.dictCode;
    }

    public void setIsUnique(Integer isUnique) {
        this.isUnique = isUnique;
    }

    public Integer getIsUnique() {
        // Required flag; any non-null Integer passes, since no range is checked.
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
     * Optional and boxed, so a null must be handled before unboxing.
     */
    public Integer getActiveState() {
        return this.activeState;
    }
}
