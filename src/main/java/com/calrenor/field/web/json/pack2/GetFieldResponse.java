/*
 * Mutable holder for one field definition, with the same eleven properties and the same
 * constructor argument order as ListFieldResponse but as a separate type in its own package.
 * Setters and getters store and return values without checks, so every property may be null.
 */
package com.calrenor.field.web.json.pack2;

public class GetFieldResponse {
    private String fieldId;
    private String groupType;
    private String tableName;
    private String fieldProperty;
    private String fieldTitle;
    private String fieldType;
    private String dictCode;
    /**
     * isUnique, isRequired, activeState and orderNum are boxed Integer values. Callers that unbox
     * them must handle null first or they get a NullPointerException.
     */
    private Integer isUnique;
    private Integer isRequired;
    private Integer activeState;
    private Integer orderNum;

    /**
     * All properties stay null until set.
     */
    public GetFieldResponse() {
    }

    /**
     * The seven leading String parameters share a type, so the compiler cannot catch a misordered
     * call. Check each argument against the field order when adding or moving a property.
     */
    public GetFieldResponse(String fieldId, String groupType, String tableName, String fieldProperty, String fieldTitle, String fieldType, String dictCode, Integer isUnique, Integer isRequired, Integer activeState, Integer orderNum) {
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

    /**
     * There is no range check: any Integer, including null, is accepted as the active state.
     */
    public void setActiveState(Integer activeState) {
        this.activeState = activeState;
    }

    public Integer getActiveState() {
        return this.activeState;
    }
    /**
     * The order value is stored as given; duplicates or gaps between responses are not detected
     * here.
     */
    public void setOrderNum(Integer orderNum) {
        this.orderNum = orderNum;
    }

    public Integer getOrderNum() {
        return this.orderNum;
    }
}
