/*
 * Mutable holder for one field definition's eleven properties: table, group and property names, a
 * title and type, a dictionary code, three Integer flags and an order number. Values go in through
 * the all-arguments constructor or the setters and come back unchanged from the getters. Nothing
 * is checked, so any property can be null.
 */
package com.calrenor.field.web.json.pack1;

public class ListFieldResponse {
    private String fieldId;
    private String groupType;
    private String tableName;
    private String fieldProperty;
    private String fieldTitle;
    private String fieldType;
    private String dictCode;
    /**
     * The Integer flags are boxed, so null means unset. Unboxing a null from getIsUnique,
     * getIsRequired or getActiveState into an int throws NullPointerException.
     */
    private Integer isUnique;
    private Integer isRequired;
    private Integer activeState;
    private Integer orderNum;

    /**
     * Leaves every property null until the setters run.
     */
    public ListFieldResponse() {
    }

    /**
     * Arguments are positional, in field-declaration order. The first seven are all String, so
     * swapping two of them, such as tableName and fieldProperty, still compiles and silently
     * stores the values in the wrong properties.
     */
    public ListFieldResponse(String fieldId, String groupType, String tableName, String fieldProperty, String fieldTitle, String fieldType, String dictCode, Integer isUnique, Integer isRequired, Integer activeState, Integer orderNum) {
        this.fieldId = fieldId;
        this.groupType = groupType;
        this.tableName = tableName;
        this.fieldProperty = fieldProperty;
        this.fieldTitle = fieldTitle;
        this.fieldType = fieldType;
        this.dictCode = dictCode;
        this.isUnique = isUnique;
        this.isRequired = isRequired;
        this.activeState = activeState;
        this.orderNum = orderNum;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public String getFieldId() {
        return this.fieldId;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getGroupType() {
        return this.groupType;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getTableName() {
        return this.tableName;
    }

    public void setFieldProperty(String fieldProperty) {
        this.fieldProperty = fieldProperty;
    }

    public String getFieldProperty() {
        return this.fieldProperty;
    }

    public void setFieldTitle(String fieldTitle) {
        this.fieldTitle = fieldTitle;
    }

    public String getFieldTitle() {
        return this.fieldTitle;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public String getFieldType() {
        return this.fieldType;
    }

    public void setDictCode(String dictCode) {
        this.dictCode = dictCode;
    }

    public String getDictCode() {
        return this.dictCode;
    }

    public void setIsUnique(Integer isUnique) {
        this.isUnique = isUnique;
    }

    public Integer getIsUnique() {
        return this.isUnique;
    }

    public void setIsRequired(Integer isRequired) {
        this.isRequired = isRequired;
    }

    public Integer getIsRequired() {
        return this.isRequired;
    }

    public void setActiveState(Integer activeState) {
        this.activeState = activeState;
    }

    public Integer getActiveState() {
        return this.activeState;
    }
    
    public void setOrderNum(Integer orderNum) {
        this.orderNum = orderNum;
    }

    /**
     * This is boxed as well, so a response built with the no-argument constructor returns null
     * here rather than zero.
     */
    public Integer getOrderNum() {
        return this.orderNum;
    }
}
