// Stand-in for the in-house kduck framework's data dictionary: the items of one dictionary, by its code.
package com.calrenor.kduck.module.datadictionary.service;

import com.calrenor.kduck.dao.ParamMap;
import com.calrenor.kduck.dao.sqlbuilder.ConditionBuilder.ConditionType;
import com.calrenor.kduck.dao.sqlbuilder.SelectBuilder;
import com.calrenor.kduck.service.DefaultService;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class DictDataItemService extends DefaultService {

    /**
     * @return the items in their order, or an empty list for a code that no dictionary has
     */
    public List<DictDataItem> getDictDataItemList(String dictCode) {
        SelectBuilder selectBuilder = new SelectBuilder(ParamMap.create(DictData.DICT_CODE, dictCode).toMap());
        selectBuilder.bindFields("i", getEntityDef("K_DICT_DATA_ITEM").getFieldList());
        selectBuilder.from("d", getEntityDef("K_DICT_DATA")).innerJoinOn("i", getEntityDef("K_DICT_DATA_ITEM"), DictData.DICT_ID)
                .where("d.DICT_CODE", ConditionType.EQUALS, DictData.DICT_CODE).orderBy().asc("i.ORDER_NUM");
        return listForBean(selectBuilder.build(), DictDataItem::new);
    }
}
