/*
 * Exposes HTTP endpoints under /module/config/field for listing, reading, adding, editing and
 * drag-reordering field configurations. Each handler only forwards its inputs to
 * FieldControllerProxy and wraps the result in a JsonObject. When the proxy throws JsonException,
 * the handler returns a JsonObject built from the exception's data, code and message instead of
 * letting it propagate. Exceptions of any other type are not caught here. The Swagger and
 * ModelOperate annotations carry only documentation and operation names.
 */
package com.calrenor.field.web;

import com.calrenor.field.web.json.pack1.ListFieldResponse;
import com.calrenor.field.web.json.pack2.GetFieldResponse;
import com.calrenor.field.web.model.AddFieldModel;
import com.calrenor.field.web.model.OrderFieldModel;
import com.calrenor.field.web.model.UpdateFieldModel;
import com.calrenor.kduck.web.annotation.ModelOperate;
import com.calrenor.kduck.web.annotation.ModelResource;
import com.calrenor.kduck.web.exception.JsonException;
import com.calrenor.kduck.web.json.JsonObject;
import com.calrenor.kduck.web.swagger.ApiField;
import com.calrenor.kduck.web.swagger.ApiParamRequest;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping
@Api(tags = "【通用】组织用户字段配置")
@ModelResource
public class FieldController{

    /**
     * Set once through the constructor; it is the only collaborator, and the handlers share no
     * other state.
     */
    private FieldControllerProxy fieldControllerProxy;

    @Autowired
    public FieldController(FieldControllerProxy fieldControllerProxy) {
        this.fieldControllerProxy = fieldControllerProxy;
    }

    /**
     * Only groupType is required, so a request without it is rejected by Spring before the method
     * runs. Every other filter may be absent and then reaches the proxy as null, including the
     * Integer flags.
     */
    @GetMapping("/module/config/field/listField")
    @ApiOperation(value = "01-字段配置列表",notes = "")
    @ModelOperate(name="01-字段配置列表")
    @ApiParamRequest({
        @ApiField(name = "groupType", paramType = "query", value = "分组类型（USER/ORG）"),
        @ApiField(name = "tableName", paramType = "query", value = "所属表"),
        @ApiField(name = "fieldProperty", paramType = "query", value = "字段属性"),
        @ApiField(name = "fieldTitle", paramType = "query", value = "字段名称"),
        @ApiField(name = "fieldType", paramType = "query", value = "字段类型（文本TEXT|整数INTEGER|小数|NUMBER日期DATE|字典）"),
        @ApiField(name = "dictCode", paramType = "query", value = "字典编码"),
        @ApiField(name = "isUnique", paramType = "query", value = ""),
        @ApiField(name = "isRequired", paramType = "query", value = ""),
        @ApiField(name = "activeState", paramType = "query", value = "")
    })
    public JsonObject listField(
        @RequestParam(name="groupType", required=true) String groupType
        ,@RequestParam(name="tableName", required=false) String tableName
        ,@RequestParam(name="fieldProperty", required=false) String fieldProperty
        ,@RequestParam(name="fieldTitle", required=false) String fieldTitle
        ,@RequestParam(name="fieldType", required=false) String fieldType
        ,@RequestParam(name="dictCode", required=false) String dictCode
        ,@RequestParam(name="isUnique", required=false) Integer isUnique
        ,@RequestParam(name="isRequired", required=false) Integer isRequired
        ,@RequestParam(name="activeState", required=false) Integer activeState
    )  {
        try {
            // The proxy takes nine positional arguments and the first six are all Strings, so a
            // reordering here still compiles but silently mixes up filters.
            List<ListFieldResponse> jsonValue = fieldControllerProxy.listField(groupType, tableName, fieldProperty, fieldTitle, fieldType,
                                                                               dictCode, isUnique, isRequired, activeState);
            return new JsonObject(jsonValue);
        } catch (JsonException e) {
        	// Error path shared by all five handlers: the exception's code and message become part
        	// of the JSON reply rather than an HTTP error status.
        	return new JsonObject(e.getData(), e.getCode(), e.getMessage());
        }
    }

    @GetMapping("/module/config/field/getField")
    @ApiOperation(value = "02-字段配置查询",notes = "")
    @ModelOperate(name="02-字段配置查询")
    @ApiParamRequest(
        @ApiField(name = "fieldId", paramType = "query", value = "")
    )
    public JsonObject getField(
        @RequestParam(name="fieldId", required=true) String fieldId
    )  {
        try {
            // The required fieldId is passed through unchecked; what comes back for an unknown id
            // is decided by the proxy.
            GetFieldResponse jsonValue = fieldControllerProxy.getField(fieldId);
            return new JsonObject(jsonValue);
        } catch (JsonException e) {
        	return new JsonObject(e.getData(), e.getCode(), e.getMessage());
        }
    }

    @PostMapping("/module/config/field/addField")
    @ApiOperation(value = "03-字段配置新增",notes = "")
    @ModelOperate(name="03-字段配置新增")
    @ApiParamRequest({
        // These entries only document parameters; the handler itself binds a JSON request body
        // into AddFieldModel.
        @ApiField(name = "groupType", paramType = "query", value = "分组类型（USER/ORG）"),
        @ApiField(name = "tableName", paramType = "query", value = "所属表"),
        @ApiField(name = "fieldProperty", paramType = "query", value = "字段属性"),
        @ApiField(name = "fieldTitle", paramType = "query", value = "字段名称"),
        @ApiField(name = "fieldType", paramType = "query", value = "字段类型（文本TEXT|整数INTEGER|小数|NUMBER日期DATE|字典）"),
        @ApiField(name = "dictCode", paramType = "query", value = "字典编码"),
        @ApiField(name = "isUnique", paramType = "query", value = ""),
        @ApiField(name = "isRequired", paramType = "query", value = "")
    })
    public JsonObject addField(
        @RequestBody AddFieldModel addFieldModel
    )  {
        try {
            // The reply wraps an AddFieldResponse built from the new field's id.
            return new JsonObject(fieldControllerProxy.addField(addFieldModel));
        } catch (JsonException e) {
        	return new JsonObject(e.getData(), e.getCode(), e.getMessage());
        }
    }

    @PostMapping("/module/config/field/updateField")
    @ApiOperation(value = "04-字段配置编辑",notes = "")
    @ModelOperate(name="04-字段配置编辑")
    @ApiParamRequest({
        // As with adding, the actual input is the JSON body bound into UpdateFieldModel.
        @ApiField(name = "fieldId", paramType = "query", value = ""),
        @ApiField(name = "groupType", paramType = "query", value = "分组类型（USER/ORG）"),
        @ApiField(name = "tableName", paramType = "query", value = "所属表"),
        @ApiField(name = "fieldProperty", paramType = "query", value = "字段属性"),
        @ApiField(name = "fieldTitle", paramType = "query", value = "字段名称"),
        @ApiField(name = "fieldType", paramType = "query", value = "字段类型（文本TEXT|整数INTEGER|小数|NUMBER日期DATE|字典）"),
        @ApiField(name = "dictCode", paramType = "query", value = "字典编码"),
        @ApiField(name = "isUnique", paramType = "query", value = ""),
        @ApiField(name = "isRequired", paramType = "query", value = "")
    })
    public JsonObject updateField(
        @RequestBody UpdateFieldModel updateFieldModel
    )  {
        try {
            // The reply wraps an UpdateFieldResponse carrying the edited field's id.
            return new JsonObject(fieldControllerProxy.updateField(updateFieldModel));
        } catch (JsonException e) {
        	return new JsonObject(e.getData(), e.getCode(), e.getMessage());
        }
    }

    @PostMapping("/module/config/field/orderField")
    @ApiOperation(value = "05-字段配置拖动排序",notes = "")
    @ModelOperate(name="05-字段配置拖动排序")
    @ApiParamRequest({
        // fieldId1 and fieldId2 name the two fields whose order is changed by the drag.
        @ApiField(name = "fieldId1", paramType = "query", value = ""),
        @ApiField(name = "fieldId2", paramType = "query", value = "")
    })
    public JsonObject orderField(
        OrderFieldModel orderFieldModel
    )  {
        // Without @RequestBody, Spring binds OrderFieldModel from request parameters, so this
        // endpoint reads fieldId1 and fieldId2 from the query string or form data, not from a JSON
        // body.
        try {
            // The reply wraps an OrderFieldResponse whose flag is set to true once the reorder
            // call returns.
            return new JsonObject(fieldControllerProxy.orderField(orderFieldModel));
        } catch (JsonException e) {
        	return new JsonObject(e.getData(), e.getCode(), e.getMessage());
        }
    }

}
