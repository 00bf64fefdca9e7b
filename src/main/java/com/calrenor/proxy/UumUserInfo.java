/*
 * ValueMap for one user record, created empty or from a given map.
 */
package com.calrenor.proxy;

import com.calrenor.kduck.service.ValueMap;

import java.util.Map;

public class UumUserInfo extends ValueMap {

    public UumUserInfo(){

    }

    public UumUserInfo(Map<String, Object> values) {
        super(values);
    }

}
