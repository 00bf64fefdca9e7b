// Stand-in for the in-house kduck framework's data dictionary: one item of a dictionary, a row of
// K_DICT_DATA_ITEM.
package com.calrenor.kduck.module.datadictionary.service;

import com.calrenor.kduck.service.ValueMap;

import java.util.Map;

public class DictDataItem extends ValueMap {

    public DictDataItem(Map<String, Object> map) {
        super(map);
    }
}
