/*
 * Exposes four GET endpoints under /synclog that page through the sync log tables. Each binds
 * request parameters into a query bean and a Page, passes both to SyncLogService, and wraps the
 * resulting list with that same Page in a JsonPageObject. The beans are hidden from Swagger with
 * ApiIgnore, and the ApiField entries document the parameters instead.
 */
package com.calrenor.synclog.web;

import com.calrenor.kduck.service.Page;
import com.calrenor.kduck.web.json.JsonObject;
import com.calrenor.kduck.web.json.JsonPageObject;
import com.calrenor.kduck.web.swagger.ApiField;
import com.calrenor.kduck.web.swagger.ApiParamRequest;
import com.calrenor.synclog.service.SyncDetailLog;
import com.calrenor.synclog.service.SyncLog;
import com.calrenor.synclog.service.SyncLogService;
import com.calrenor.synclog.service.SyncNextLog;
import com.calrenor.synclog.service.SyncUpdateLog;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/synclog")
@Api(tags = "同步日志")
public class SyncLogController {
    @Autowired
    private SyncLogService syncLogService;

    /**
     * Only state and object are documented, though the service also reads time-range properties of
     * the bound query. syncObject matches as a substring and syncState exactly, with newest runs
     * first.
     */
    @GetMapping("/listLog")
    @ApiOperation("查询同步日志")
    @ApiParamRequest({
            @ApiField(name = "syncState", value = "同步状态", paramType = "query"),
            @ApiField(name = "syncObject", value = "同步对象", paramType = "query"),
            @ApiField(name = "currentPage", value = "页数", paramType = "query"),
            @ApiField(name = "pageSize", value = "每页条数", paramType = "query")
    })
    public JsonObject listLog(@ApiIgnore SyncLog query, @ApiIgnore Page page){
        // The same Page instance goes to the query and to the response wrapper.
        List<SyncLog> list = syncLogService.listLog(query, page);
        return new JsonPageObject(page,list);
    }

    /**
     * Lists detail rows of one run when syncLogId is given, sorted by object name, object type and
     * operate type.
     */
    @GetMapping("/listDetailLog")
    @ApiOperation("查询同步日志详情")
    @ApiParamRequest({
            @ApiField(name = "syncLogId", value = "日志主键", paramType = "query"),
            @ApiField(name = "currentPage", value = "页数", paramType = "query"),
            @ApiField(name = "pageSize", value = "每页条数", paramType = "query")
    })
    public JsonObject listDetailLog(@ApiIgnore SyncDetailLog query, @ApiIgnore Page page){
        // The same Page instance goes to the query and to the response wrapper.
        List<SyncDetailLog> list = syncLogService.listDetailLog(query, page);
        return new JsonPageObject(page,list);
    }

    /**
     * Lists field-change rows, matching detailId exactly and sorted by property name.
     */
    @GetMapping("/listUpdateLog")
    @ApiOperation("查询字段修改")
    @ApiParamRequest({
            @ApiField(name="detailId",value = "详情主键",paramType = "query"),
            @ApiField(name = "currentPage", value = "页数", paramType = "query"),
            @ApiField(name = "pageSize", value = "每页条数", paramType = "query")
    })
    public JsonObject listUpdateLog(@ApiIgnore SyncUpdateLog query, @ApiIgnore Page page){
        // The same Page instance goes to the query and to the response wrapper.
        List<SyncUpdateLog> list = syncLogService.listUpdateLog(query, page);
        return new JsonPageObject(page,list);
    }

    /**
     * Lists follow-up action records, with actionName as a substring match and newest start time
     * first.
     */
    @GetMapping("/listNextLog")
    @ApiOperation("查询同步日志后续")
    @ApiParamRequest({
            @ApiField(name="actionName", value = "操作名称", paramType = "query"),
            @ApiField(name = "currentPage", value = "页数", paramType = "query"),
            @ApiField(name = "pageSize", value = "每页条数", paramType = "query")
    })
    public JsonObject listNextLog(@ApiIgnore SyncNextLog query, @ApiIgnore Page page){
        // The same Page instance goes to the query and to the response wrapper.
        List<SyncNextLog> list = syncLogService.listNextLog(query, page);
        return new JsonPageObject(page,list);
    }

}
