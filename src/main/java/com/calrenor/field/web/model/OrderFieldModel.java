/*
 * Input carrying two field ids, both required: each getter throws a RuntimeException when its id
 * was never set or was set to null.
 */
package com.calrenor.field.web.model;

public class OrderFieldModel {
    private String fieldId1;
    private String fieldId2;

    public void setFieldId1(String fieldId1) {
        this.fieldId1 = fieldId1;
    }

    public String getFieldId1() {
        if (this.fieldId1 == null) {
            throw new RuntimeException("fieldId1不能为null");
        }
        return this.fieldId1;
    }

    public void setFieldId2(String fieldId2) {
        this.fieldId2 = fieldId2;
    }

    public String getFieldId2() {
        if (this.fieldId2 == null) {
            throw new RuntimeException("fieldId2不能为null");
        }
        return this.fieldId2;
    }
}
