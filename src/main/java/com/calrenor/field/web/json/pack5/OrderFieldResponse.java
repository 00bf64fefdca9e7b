/*
 * Holds one Boolean success flag, which may stay null; the no-argument constructor and the setter
 * let a JSON mapper fill it.
 */
package com.calrenor.field.web.json.pack5;

public class OrderFieldResponse {
    private Boolean success;

    public OrderFieldResponse() {
    }

    public OrderFieldResponse(Boolean success) {
        this.success = success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public Boolean getSuccess() {
        return this.success;
    }
}
