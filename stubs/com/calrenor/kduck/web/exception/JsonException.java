// Stand-in for the in-house kduck framework: an error that a controller answers as a body of its own.
package com.calrenor.kduck.web.exception;

public class JsonException extends Exception {

    private final Object data;

    private final int code;

    public JsonException(Object data, int code, String message) {
        super(message);
        this.data = data;
        this.code = code;
    }

    public Object getData() {
        return data;
    }

    public int getCode() {
        return code;
    }
}
