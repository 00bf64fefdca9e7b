/*
 * Lists, inserts and reorders rows of the "base_field" entity on top of DefaultService. Listing
 * builds a query from BaseFieldQuery and the caller's parameters, then runs it through the
 * inherited list method. Adding a field with an empty orderNum hands the insert to OrderUtils as a
 * callback, with updateOrder as the reorder callback; otherwise the row is inserted directly. Each
 * OrderUtils use is built fresh from the entity definition.
 */
package com.calrenor.field.service.impl;

import com.calrenor.field.query.BaseFieldQuery;
import com.calrenor.field.service.BaseField;
import com.calrenor.field.service.BaseFieldService;
import com.calrenor.kduck.dao.definition.BeanEntityDef;
import com.calrenor.kduck.dao.query.QuerySupport;
import com.calrenor.kduck.service.DefaultService;
import com.calrenor.kduck.service.Page;
import com.calrenor.kduck.service.ValueMap;
import com.calrenor.kduck.service.ValueMapList;
import com.calrenor.utils.OrderUtils;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

@Service
public class BaseFieldServiceImpl extends DefaultService implements BaseFieldService {

	@Override
	public ValueMapList listBaseField(ValueMap parameterMap, Page page) {
		QuerySupport queryBean = getQuery(BaseFieldQuery.class, parameterMap);

		return super.list(queryBean, page);
	}

	@Override
	public void addBaseField(BaseField baseField) {
		// Without an explicit order number, one is assigned by OrderUtils
		if(StringUtils.isEmpty(baseField.getOrderNum()))
			getOrderUtils().addUpdateOrderNumber(baseField, (valueMap) -> super.add("base_field", baseField, StringUtils.isEmpty(baseField.getFieldId())),
					(fieldId1, fieldId2) -> updateOrder(fieldId1, fieldId2));
		else
			super.add("base_field", baseField, StringUtils.isEmpty(baseField.getFieldId()));
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public void updateOrder(String fieldId1, String fieldId2) {
		getOrderUtils().updateOrder(fieldId1, fieldId2, null);

	}

	private OrderUtils getOrderUtils(){
		BeanEntityDef entityDef = super.getEntityDef("base_field");
		// A new OrderUtils is made on every call, so no ordering state is kept between calls from
		// this class.
		return new OrderUtils(OrderUtils.defaultOrder, entityDef, "fieldId", "fieldType", "orderNum");
	}

}
