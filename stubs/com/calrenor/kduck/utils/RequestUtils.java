// Stand-in for the in-house kduck framework: the request's parameters as a ValueMap.
package com.calrenor.kduck.utils;

import com.calrenor.kduck.service.ValueMap;

import javax.servlet.http.HttpServletRequest;

public final class RequestUtils {

    private RequestUtils() {
    }

    /**
     * @return each parameter as a String, or as a String[] when it is given more than once
     */
    public static ValueMap getParameterMap(HttpServletRequest request) {
        ValueMap parameterMap = new ValueMap();
        request.getParameterMap().forEach((name, values) -> parameterMap.put(name, values.length == 1 ? values[0] : values));
        return parameterMap;
    }
}
