/*
 * Declares the operations behind the field configuration endpoints, one for each controller
 * handler, with request values already unpacked into parameters or model objects. Each returns a
 * typed response object, and any of them may throw JsonException to report an error.
 */
package com.calrenor.field.web;

import com.calrenor.field.web.json.pack1.ListFieldResponse;
import com.calrenor.field.web.json.pack2.GetFieldResponse;
import com.calrenor.field.web.json.pack3.AddFieldResponse;
import com.calrenor.field.web.json.pack4.UpdateFieldResponse;
import com.calrenor.field.web.json.pack5.OrderFieldResponse;
import com.calrenor.field.web.model.AddFieldModel;
import com.calrenor.field.web.model.OrderFieldModel;
import com.calrenor.field.web.model.UpdateFieldModel;
import com.calrenor.kduck.web.exception.JsonException;

import java.util.List;

/**
 * FieldController depends only on this interface and relies on JsonException being the failure
 * signal it turns into an error reply.
 */
public interface FieldControllerProxy{

    /**
     *字段配置列表
     */
    List<ListFieldResponse> listField(String groupType,String tableName,String fieldProperty,String fieldTitle,String fieldType,String dictCode,Integer isUnique,Integer isRequired,Integer activeState) throws JsonException;

    /**
     *字段配置查询
     */
    GetFieldResponse getField(String fieldId) throws JsonException;

    /**
     *字段配置新增
     */
    AddFieldResponse addField(AddFieldModel addFieldModel) throws JsonException;

    /**
     *字段配置编辑
     */
    UpdateFieldResponse updateField(UpdateFieldModel updateFieldModel) throws JsonException;

    /**
     *字段配置拖动排序
     */
    OrderFieldResponse orderField(OrderFieldModel orderFieldModel) throws JsonException;
}
