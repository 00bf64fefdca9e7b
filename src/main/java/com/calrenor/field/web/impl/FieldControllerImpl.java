/*
 * Carries out the field configuration operations against the "base_field" entity. Listing and
 * adding go through BaseFieldService, while get and update call the inherited DefaultService
 * methods directly. Rows come back as ValueMap or ValueMapList and are turned into response types
 * with Jackson's ObjectMapper.convertValue. Incoming models are copied into a BaseField bean with
 * Spring BeanUtils before being stored.
 */
package com.calrenor.field.web.impl;

import com.calrenor.field.service.BaseField;
import com.calrenor.field.service.BaseFieldService;
import com.calrenor.field.web.FieldControllerProxy;
import com.calrenor.field.web.json.pack1.ListFieldResponse;
import com.calrenor.field.web.json.pack2.GetFieldResponse;
import com.calrenor.field.web.json.pack3.AddFieldResponse;
import com.calrenor.field.web.json.pack4.UpdateFieldResponse;
import com.calrenor.field.web.json.pack5.OrderFieldResponse;
import com.calrenor.field.web.model.AddFieldModel;
import com.calrenor.field.web.model.OrderFieldModel;
import com.calrenor.field.web.model.UpdateFieldModel;
import com.calrenor.kduck.dao.ParamMap;
import com.calrenor.kduck.service.DefaultService;
import com.calrenor.kduck.service.ValueMap;
import com.calrenor.kduck.service.ValueMapList;
import com.calrenor.kduck.web.exception.JsonException;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class FieldControllerImpl extends DefaultService implements FieldControllerProxy {

    @Autowired
    private BaseFieldService baseFieldService;

    @Override
    public List<ListFieldResponse> listField(String groupType,String tableName,String fieldProperty,String fieldTitle,String fieldType,String dictCode,Integer isUnique,Integer isRequired,Integer activeState) throws JsonException {
        // Each filter goes under the same key as its request parameter, and orderNumSort is always
        // "desc", so callers cannot pick the sort direction.
        Map<String, Object> map = ParamMap.create("groupType", groupType)
                .set("tableName", tableName)
                .set("fieldProperty", fieldProperty)
                .set("fieldTitle", fieldTitle)
                .set("fieldType", fieldType)
                .set("dictCode", dictCode)
                .set("isUnique", isUnique)
                .set("isRequired", isRequired)
                .set("activeState", activeState)
                .set("orderNumSort", "desc").toMap();
        ValueMapList valueMaps = baseFieldService.listBaseField(new ValueMap(map), null);
        // A null or empty result returns the shared immutable Collections.EMPTY_LIST, so callers
        // must not add to the returned list.
        if(!CollectionUtils.isEmpty(valueMaps)){
        	ObjectMapper objectMapper = new ObjectMapper();
        	// The anonymous TypeReference keeps the generic element type, so each row map is
        	// converted into a ListFieldResponse rather than a plain map.
        	return objectMapper.convertValue(valueMaps, new TypeReference<List<ListFieldResponse>>() {});
        }else{
        	return Collections.EMPTY_LIST;
        }
    }

    @Override
    public GetFieldResponse getField(String fieldId) throws JsonException {
        // Reads one row of base_field by its id and converts that map into the response type.
        ValueMap valueMap = super.get("base_field", fieldId);
        ObjectMapper objectMapper = new ObjectMapper();
        return objectMapper.convertValue(valueMap,GetFieldResponse.class);
    }

    @Override
    public AddFieldResponse addField(AddFieldModel addFieldModel) throws JsonException {
        BaseField baseField = new BaseField();
        // copyProperties copies each same-named property the model can read and the bean can
        // write, null values included.
        BeanUtils.copyProperties(addFieldModel,baseField);
        // New fields are always stored as active, whatever the model held.
        baseField.setActiveState(BaseFieldService.ACTIVE_STATE_YES);
        baseFieldService.addBaseField(baseField);
        // The id is read back from the bean after the insert, so the response carries whatever
        // fieldId the bean holds at that point.
        return new AddFieldResponse(baseField.getFieldId());
    }

    @Override
    public UpdateFieldResponse updateField(UpdateFieldModel updateFieldModel) throws JsonException {
        BaseField baseField = new BaseField();
        BeanUtils.copyProperties(updateFieldModel,baseField);
        // The order number is only changed through orderField
        baseField.remove("orderNum");
        // Because nulls were copied from the model too, every property the model left unset is
        // also part of the bean sent to update.
        super.update("base_field", baseField);
        return new UpdateFieldResponse(baseField.getFieldId());
    }

    @Override
    public OrderFieldResponse orderField(OrderFieldModel orderFieldModel) throws JsonException {
        // All reordering logic, including its transaction, sits in BaseFieldService.updateOrder;
        // this method adds nothing to it.
        baseFieldService.updateOrder(orderFieldModel.getFieldId1(), orderFieldModel.getFieldId2());
        // The success flag is true whenever updateOrder returns without throwing.
        return new OrderFieldResponse(true);
    }

}
