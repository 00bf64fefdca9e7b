/*
 * Holds a single field id; the no-argument constructor and the setter let a JSON mapper build it
 * on read.
 */
package com.calrenor.field.web.json.pack3;

public class AddFieldResponse {
    private String fieldId;

    public AddFieldResponse() {
    }

    public AddFieldResponse(String fieldId) {
        this.fieldId = fieldId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public String getFieldId() {
        return this.fieldId;
    }
}
