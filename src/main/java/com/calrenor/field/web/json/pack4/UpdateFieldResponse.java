/*
 * Holds a single field id, set through either constructor or the setter and read back through the
 * getter when written as JSON.
 */
package com.calrenor.field.web.json.pack4;

public class UpdateFieldResponse {
    private String fieldId;

    public UpdateFieldResponse() {
    }

    public UpdateFieldResponse(String fieldId) {
        this.fieldId = fieldId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public String getFieldId() {
        return this.fieldId;
    }
}
