/*
 * Query builder identified by the code listBaseField. It selects from the entity defined for
 * BaseFieldService.TABLE_CODE and adds one equality condition for each of eleven columns, each
 * tied to the BaseField key of the same meaning. It then adds dynamic ordering that pairs every
 * column with a parameter name ending in Sort. For example, a paramMap holding groupType=ORG
 * supplies the GROUP_TYPE condition, and fieldIdSort is the name paired with ordering by FIELD_ID.
 */
package com.calrenor.field.query;

import com.calrenor.field.service.BaseField;
import com.calrenor.field.service.BaseFieldService;
import com.calrenor.kduck.dao.definition.BeanDefDepository;
import com.calrenor.kduck.dao.query.QueryCreator;
import com.calrenor.kduck.dao.query.QuerySupport;
import com.calrenor.kduck.dao.sqlbuilder.ConditionBuilder;
import com.calrenor.kduck.dao.sqlbuilder.SelectBuilder;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class BaseFieldQuery implements QueryCreator {

    @Override
    public String queryCode() {
        return "listBaseField";
    }

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository beanDefRepository) {
        // paramMap is handed to the builder here, together with the entity definition looked up by
        // the table code base_field.
        SelectBuilder sqlBuilder = new SelectBuilder(beanDefRepository.getEntityDef(BaseFieldService.TABLE_CODE),
                paramMap);

        // Every condition is an exact match, including FIELD_TITLE, so a title filter must equal
        // the stored title rather than partly match it. The third argument is a BaseField key such
        // as fieldId, so renaming a key constant changes which parameter feeds the condition.
        sqlBuilder.where().and("FIELD_ID", ConditionBuilder.ConditionType.EQUALS, BaseField.FIELD_ID)
                .and("GROUP_TYPE", ConditionBuilder.ConditionType.EQUALS, BaseField.GROUP_TYPE)
                .and("TABLE_NAME", ConditionBuilder.ConditionType.EQUALS, BaseField.TABLE_NAME)
                .and("FIELD_PROPERTY", ConditionBuilder.ConditionType.EQUALS, BaseField.FIELD_PROPERTY)
                .and("FIELD_TITLE", ConditionBuilder.ConditionType.EQUALS, BaseField.FIELD_TITLE)
                .and("FIELD_TYPE", ConditionBuilder.ConditionType.EQUALS, BaseField.FIELD_TYPE)
                .and("DICT_CODE", ConditionBuilder.ConditionType.EQUALS, BaseField.DICT_CODE)
                .and("IS_UNIQUE", ConditionBuilder.ConditionType.EQUALS, BaseField.IS_UNIQUE)
                .and("IS_REQUIRED", ConditionBuilder.ConditionType.EQUALS, BaseField.IS_REQUIRED)
                .and("ACTIVE_STATE", ConditionBuilder.ConditionType.EQUALS, BaseField.ACTIVE_STATE)
                .and("ORDER_NUM", ConditionBuilder.ConditionType.EQUALS, BaseField.ORDER_NUM)
                .orderByDynamic().mapping("FIELD_ID", "fieldIdSort").mapping("GROUP_TYPE", "groupTypeSort")
                .mapping("TABLE_NAME", "tableNameSort").mapping("FIELD_PROPERTY", "fieldPropertySort")
                .mapping("FIELD_TITLE", "fieldTitleSort").mapping("FIELD_TYPE", "fieldTypeSort")
                .mapping("DICT_CODE", "dictCodeSort").mapping("IS_UNIQUE", "isUniqueSort")
                .mapping("IS_REQUIRED", "isRequiredSort").mapping("ACTIVE_STATE", "activeStateSort")
                .mapping("ORDER_NUM", "orderNumSort");

        // The finished builder is turned into the QuerySupport returned to the caller.
        return sqlBuilder.build();
    }

}
