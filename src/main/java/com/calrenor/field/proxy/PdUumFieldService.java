/*
 * Contract exposed as a proxy service named pdUumFieldService, for listing field definitions by a
 * filter map and for reading a data dictionary and its items by dictionary code.
 */
package com.calrenor.field.proxy;

import com.calrenor.field.service.BaseField;
import com.calrenor.kduck.module.datadictionary.service.DictData;
import com.calrenor.kduck.module.datadictionary.service.DictDataItem;
import com.calrenor.kduck.remote.annotation.ProxyService;
import com.calrenor.kduck.service.ValueMap;

import java.util.List;

@ProxyService(
        serviceName = "pdUumFieldService"
)
public interface PdUumFieldService {
    List<BaseField> listField(ValueMap valueMap);

    List<DictDataItem> getDictDataItemList(String dictCode);

    DictData getDictData(String dictCode);
}
