/*
 * Implements the proxy contract by delegation. Field lists come from BaseFieldService and are
 * wrapped as BaseField objects, dictionary items come from DictDataItemService, and a single
 * dictionary is read through the inherited query support using DictDataQuery.
 */
package com.calrenor.field.proxy.impl;

import com.calrenor.field.proxy.PdUumFieldService;
import com.calrenor.field.service.BaseField;
import com.calrenor.field.service.BaseFieldService;
import com.calrenor.kduck.dao.ParamMap;
import com.calrenor.kduck.dao.query.QuerySupport;
import com.calrenor.kduck.module.datadictionary.query.DictDataQuery;
import com.calrenor.kduck.module.datadictionary.service.DictData;
import com.calrenor.kduck.module.datadictionary.service.DictDataItem;
import com.calrenor.kduck.module.datadictionary.service.DictDataItemService;
import com.calrenor.kduck.service.DefaultService;
import com.calrenor.kduck.service.ValueMap;
import com.calrenor.kduck.service.ValueMapList;

import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class PdUumFieldServiceImpl extends DefaultService implements PdUumFieldService {

    @Autowired
    private BaseFieldService baseFieldService;

    @Autowired
    private DictDataItemService dictDataItemService;

    @Override
    public List<BaseField> listField(ValueMap valueMap) {
        // Passes null as the page argument and hands the filter map through unchanged.
        ValueMapList valueMapList = this.baseFieldService.listBaseField(valueMap, null);
        // A null or empty result gives the shared empty list, which cannot be modified. Otherwise
        // each row is copied into a new BaseField through its ValueMap constructor.
        return CollectionUtils.isEmpty(valueMapList) ? Collections.emptyList() : valueMapList.convertList(BaseField::new);
    }

    @Override
    public List<DictDataItem> getDictDataItemList(String dictCode) {
        return dictDataItemService.getDictDataItemList(dictCode);
    }

    @Override
    public DictData getDictData(String dictCode) {
        // The query gets exactly one parameter, dictCode, and getForBean maps the resulting row
        // into a DictData.
        QuerySupport querySupport = super.getQuery(DictDataQuery.class, ParamMap.create("dictCode", dictCode).toMap());
        return super.getForBean(querySupport, DictData::new);
    }
}
