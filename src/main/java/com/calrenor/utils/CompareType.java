/*
 * Diff categories with numeric codes; update_origin tags the stored record that accompanies an
 * update.
 */
package com.calrenor.utils;

public enum CompareType {
    add(1), update(2), update_origin(21), delete(0);

    private int code;

    private CompareType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
