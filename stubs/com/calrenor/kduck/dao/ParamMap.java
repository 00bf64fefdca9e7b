// Stand-in for the in-house kduck framework: a fluent builder of query parameters.
package com.calrenor.kduck.dao;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class ParamMap {

    private final Map<String, Object> params = new HashMap<>();

    public static ParamMap create() {
        return new ParamMap();
    }

    public static ParamMap create(String name, Object value) {
        return create().set(name, value);
    }

    public ParamMap set(String name, Object value) {
        params.put(name, value);
        return this;
    }

    public Map<String, Object> toMap() {
        return params;
    }

    public <T> T toMapBean(Function<Map<String, Object>, T> creator) {
        return creator.apply(params);
    }
}
