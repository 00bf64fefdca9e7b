/*
 * Field definition record kept as a map. The key constants name its entries, and the typed getters
 * and setters read and write those entries through ValueMap. The same key strings are the
 * parameter names that BaseFieldQuery binds its conditions to. The value constants list the
 * allowed field types, the USER and ORG grouping modes, and the active-state flags 1 and 0. Rows
 * returned as ValueMaps become BaseField objects through the copying constructor.
 */
package com.calrenor.field.service;

import com.calrenor.kduck.service.ValueMap;

import java.util.Map;

public class BaseField extends ValueMap {

    /**
     * 字段数据类型-文本
     */
    public static final String FIELD_TYPE_TEXT = "TEXT";

    /**
     * 字段数据类型-整数
     */
    public static final String FIELD_TYPE_INTEGER = "INTEGER";

    /**
     * 字段数据类型-数字
     */
    public static final String FIELD_TYPE_NUMBER = "NUMBER";

    /**
     * 字段数据类型-日期
     */
    public static final String FIELD_TYPE_DATE = "DATE";

    /**
     * 字段数据类型-业务表
     */
    public static final String FIELD_TYPE_BD = "BD";

    /**
     * 分组方式分组-人员分组
     */
    public static final String GROUP_TYPE_USER = "USER";

    /**
     * 分组方式-组织分组
     */
    public static final String GROUP_TYPE_ORG = "ORG";

    /**
     * 是否有效-有效
     */
    public static final Integer ACTIVE_STATE_YES = 1;

    /**
     * 是否有效-无效
     */
    public static final Integer ACTIVE_STATE_NO = 0;

    /**
     * Starts with no entries; values are added through the setters.
     */
    public BaseField() {
    }

    /**
     * Copies every entry of the given ValueMap into this one with putAll. A null argument leaves
     * the new field empty instead of failing.
     */
    public BaseField(ValueMap valueMap) {
        if (valueMap != null)
            super.putAll(valueMap);
    }

    /**
     * Passes a plain Map straight to the ValueMap constructor, which decides how that map is held.
     */
    public BaseField(Map map) {
        super(map);
    }

    /**
     * 字段主键
     */
    public static final String FIELD_ID = "fieldId";

    /**
     * 分组方式
     */
    public static final String GROUP_TYPE = "groupType";

    /**
     * 所属表
     */
    public static final String TABLE_NAME = "tableName";

    /**
     * 字段属性
     */
    public static final String FIELD_PROPERTY = "fieldProperty";

    /**
     * 字段名称
     */
    public static final String FIELD_TITLE = "fieldTitle";

    /**
     * 字段数据类型
     */
    public static final String FIELD_TYPE = "fieldType";

    /**
     * 数据字典编码
     */
    public static final String DICT_CODE = "dictCode";

    /**
     * 是否唯一
     */
    public static final String IS_UNIQUE = "isUnique";

    /**
     * 是否必输
     */
    public static final String IS_REQUIRED = "isRequired";

    /**
     * 是否有效
     */
    public static final String ACTIVE_STATE = "activeState";

    /**
     * 排序码
     */
    public static final String ORDER_NUM = "orderNum";

    /**
     * Each setter writes under its key constant and each getter reads the same key, so a value put
     * directly under fieldId, for example, is visible through getFieldId.
     */
    public void setFieldId(String fieldId) {
        super.setValue(FIELD_ID, fieldId);
    }

    public String getFieldId() {
        return super.getValueAsString(FIELD_ID);
    }

    public void setGroupType(String groupType) {
        super.setValue(GROUP_TYPE, groupType);
    }

    public String getGroupType() {
        return super.getValueAsString(GROUP_TYPE);
    }

    public void setTableName(String tableName) {
        super.setValue(TABLE_NAME, tableName);
    }

    public String getTableName() {
        return super.getValueAsString(TABLE_NAME);
    }

    public void setFieldProperty(String fieldProperty) {
        super.setValue(FIELD_PROPERTY, fieldProperty);
    }

    public String getFieldProperty() {
        return super.getValueAsString(FIELD_PROPERTY);
    }

    public void setFieldTitle(String fieldTitle) {
        super.setValue(FIELD_TITLE, fieldTitle);
    }

    public String getFieldTitle() {
        return super.getValueAsString(FIELD_TITLE);
    }

    public void setFieldType(String fieldType) {
        super.setValue(FIELD_TYPE, fieldType);
    }

    public String getFieldType() {
        return super.getValueAsString(FIELD_TYPE);
    }

    public void setDictCode(String dictCode) {
        super.setValue(DICT_CODE, dictCode);
    }

    public String getDictCode() {
        return super.getValueAsString(DICT_CODE);
    }

    /**
     * The uniqueness, required and active flags are stored as Integers, not booleans. Active state
     * uses ACTIVE_STATE_YES (1) or ACTIVE_STATE_NO (0), the same value 1 that BaseFieldService
     * also declares.
     */
    public void setIsUnique(Integer isUnique) {
        super.setValue(IS_UNIQUE, isUnique);
    }

    /**
     * Read back through getValueAsInteger under the isUnique key, which is also the key
     * BaseFieldQuery matches against the IS_UNIQUE column.
     */
    public Integer getIsUnique() {
        return super.getValueAsInteger(IS_UNIQUE);
    }

    public void setIsRequired(Integer isRequired) {
        super.setValue(IS_REQUIRED, isRequired);
    }

    public Integer getIsRequired() {
        return super.getValueAsInteger(IS_REQUIRED);
    }

    /**
     * Expected to hold ACTIVE_STATE_YES or ACTIVE_STATE_NO; the setter itself accepts any Integer,
     * including null.
     */
    public void setActiveState(Integer activeState) {
        super.setValue(ACTIVE_STATE, activeState);
    }

    public Integer getActiveState() {
        return super.getValueAsInteger(ACTIVE_STATE);
    }

    /**
     * The order number is held under orderNum, the key BaseFieldQuery matches with ORDER_NUM;
     * orderNumSort is the name its ordering uses.
     */
    public void setOrderNum(Integer orderNum) {
        super.setValue(ORDER_NUM, orderNum);
    }

    public Integer getOrderNum() {
        return super.getValueAsInteger(ORDER_NUM);
    }

}
