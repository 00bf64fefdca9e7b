/*
 * ValueMap for one org record, created empty or from a given map.
 */
package com.calrenor.proxy;

import com.calrenor.kduck.service.ValueMap;

import java.util.Map;

public class UumOrgInfo extends ValueMap {

    public UumOrgInfo(){

    }

    public UumOrgInfo(Map<String, Object> values) {
        super(values);
    }
}
