// Stand-in for the in-house kduck framework: the body of every answer, its data, a code (0 for success)
// and a message.
package com.calrenor.kduck.web.json;

public class JsonObject {

    public static final JsonObject SUCCESS = new JsonObject(null);

    private final Object data;

    private final int code;

    private final String message;

    public JsonObject(Object data) {
        this(data, 0, "成功");
    }

    public JsonObject(Object data, int code, String message) {
        this.data = data;
        this.code = code;
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
