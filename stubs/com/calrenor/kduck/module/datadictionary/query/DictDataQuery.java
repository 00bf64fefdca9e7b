// Stand-in for the in-house kduck framework's data dictionary: the query of one dictionary by dictCode.
package com.calrenor.kduck.module.datadictionary.query;

import com.calrenor.kduck.dao.definition.BeanDefDepository;
import com.calrenor.kduck.dao.query.QueryCreator;
import com.calrenor.kduck.dao.query.QuerySupport;
import com.calrenor.kduck.dao.sqlbuilder.ConditionBuilder.ConditionType;
import com.calrenor.kduck.dao.sqlbuilder.SelectBuilder;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class DictDataQuery implements QueryCreator {

    @Override
    public String queryCode() {
        return "dictDataQuery";
    }

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository beanDefRepository) {
        SelectBuilder selectBuilder = new SelectBuilder(beanDefRepository.getEntityDef("K_DICT_DATA"), paramMap);
        selectBuilder.where("DICT_CODE", ConditionType.EQUALS, "dictCode");
        return selectBuilder.build();
    }
}
