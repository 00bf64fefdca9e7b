// Stand-in for the in-house kduck framework's data dictionary: one dictionary, a row of K_DICT_DATA.
package com.calrenor.kduck.module.datadictionary.service;

import com.calrenor.kduck.service.ValueMap;

import java.util.Map;

public class DictData extends ValueMap {

    public static final String DICT_ID = "dictId";

    public static final String DICT_CODE = "dictCode";

    public DictData(Map<String, Object> map) {
        super(map);
    }
}
