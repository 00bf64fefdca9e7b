/*
 * Contract for the base_field field table: list rows by a filter map with a page argument, add a
 * field definition, and change ordering given two field ids.
 */
package com.calrenor.field.service;

import com.calrenor.kduck.service.Page;
import com.calrenor.kduck.service.ValueMap;
import com.calrenor.kduck.service.ValueMapList;

public interface BaseFieldService {

    /**
     * Entity code that BaseFieldQuery looks up to build its select.
     */
    String TABLE_CODE = "base_field";

    /**
     * 是否有效-有效
     */
    public static final Integer ACTIVE_STATE_YES = 1;

    /**
     * 获取字段管理表
     */
    ValueMapList listBaseField(ValueMap param, Page page);

    /**
     * 新增自定义字段
     */
    void addBaseField(BaseField baseField);

    /**
     * 修改排序
     * @param fieldId
     * @param swapFieldId
     */
    void updateOrder(String fieldId, String swapFieldId);
}
