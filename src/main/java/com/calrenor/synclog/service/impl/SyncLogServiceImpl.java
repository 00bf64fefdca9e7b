/*
 * Records sync runs and their follow-up actions in four tables, and pages through them, using the
 * add, update, getForBean and listForBean calls inherited from DefaultService. A run is opened
 * with log, which stores a PEDDING row and returns its key. Later calls pass that key back:
 * logProcess adds batch counts, and logSuccess or logFailed closes the run. generateLog, the
 * two-argument logProcess and logException do the same for K_SYNC_NEXT_LOG rows, with status 0 at
 * start, 1 on return and -1 on error. Detail and field-change rows are only inserted here, and
 * four list methods filter and page with values taken from a query bean.
 */
package com.calrenor.synclog.service.impl;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.calrenor.kduck.dao.ParamMap;
import com.calrenor.kduck.dao.sqlbuilder.SelectBuilder;
import com.calrenor.kduck.service.DefaultService;
import com.calrenor.kduck.service.Page;
import com.calrenor.synclog.service.SyncDetailLog;
import com.calrenor.synclog.service.SyncLog;
import com.calrenor.synclog.service.SyncLogService;
import com.calrenor.synclog.service.SyncNextLog;
import com.calrenor.synclog.service.SyncUpdateLog;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

import static com.calrenor.kduck.dao.sqlbuilder.ConditionBuilder.ConditionType.CONTAINS;
import static com.calrenor.kduck.dao.sqlbuilder.ConditionBuilder.ConditionType.EQUALS;
import static com.calrenor.kduck.dao.sqlbuilder.ConditionBuilder.ConditionType.GREATER_OR_EQUALS;
import static com.calrenor.kduck.dao.sqlbuilder.ConditionBuilder.ConditionType.LESS_OR_EQUALS;

@Service
public class SyncLogServiceImpl extends DefaultService implements SyncLogService {
    @Autowired
    private ObjectMapper objectMapper;
    /**
     * The category is the SyncLogService interface, not this class, and only batchAddUpdateLog
     * writes to it.
     */
    private static Log log = LogFactory.getLog(SyncLogService.class);
    /**
     * Starts a run with only start time, object and PEDDING state set. The key returned by add is
     * turned into a String, which is the logId every later log call for this run expects.
     */
    @Override
    public String log(Date syncTime, String syncObject) {
        SyncLog syncLog = new SyncLog();
        syncLog.setSyncStartTime(syncTime);
        syncLog.setSyncState(SyncLogService.PEDDING);
        syncLog.setSyncObject(syncObject);
        return super.add("K_SYNC_LOG", syncLog).toString();
    }

    /**
     * Builds a fresh bean holding only id, end time, FAILED and the result rather than loading the
     * row first as logProcess and logSuccess do.
     */
    @Override
    public void logFailed(String logId, Date endTime, String syncResult) {
        SyncLog syncLog = new SyncLog();
        syncLog.setSyncLogId(logId);
        syncLog.setSyncEndTime(endTime);
        syncLog.setSyncState(SyncLogService.FAILED);

        //超过1000则截取
        int maxLen = 1000;
        // A null result passes through untouched; a 1500-character one keeps characters 0 to 999.
        if (syncResult != null && syncResult.length() > maxLen){
            syncResult = syncResult.substring(0, maxLen);
        }
        syncLog.setSyncResult(syncResult);
        super.update("K_SYNC_LOG", syncLog);
    }

    /**
     * Loads the stored row and adds this batch onto its running totals. The Integer arguments are
     * unboxed, so a null count throws NullPointerException.
     */
    @Override
    public void logProcess(String logId, Date endTime, Integer count, Integer addCount, Integer updateCount, Integer delCount) {
        SyncLog syncLog = super.getForBean("K_SYNC_LOG", logId, SyncLog::new);
        syncLog.setSyncLogId(logId);
        syncLog.setSyncEndTime(endTime);
        // The run stays PEDDING between batches, or FAILED once a batch failed; only logSuccess or
        // logFailed ends it.
        syncLog.setSyncState(SyncLogService.FAILED.equals(syncLog.getSyncState()) ? SyncLogService.FAILED : SyncLogService.PEDDING);
        // For example, a stored total of 10 plus a batch count of 5 is written back as 15.
        syncLog.setSyncDataCount(syncLog.getSyncDataCount() + count);
        syncLog.setSyncDataAddCount(syncLog.getSyncDataAddCount() + addCount);
        syncLog.setSyncDataUpdateCount(syncLog.getSyncDataUpdateCount() + updateCount);
        syncLog.setSyncDataDelCount(syncLog.getSyncDataDelCount() + delCount);
        super.update("K_SYNC_LOG", syncLog);
    }

    /**
     * Loads the row before setting SUCCESS, so the totals accumulated by logProcess are written
     * back with it.
     */
    @Override
    public void logSuccess(String logId, Date endTime) {
        SyncLog syncLog = super.getForBean("K_SYNC_LOG", logId, SyncLog::new);
        syncLog.setSyncLogId(logId);
        syncLog.setSyncEndTime(endTime);
        syncLog.setSyncState(SyncLogService.SUCCESS);
        super.update("K_SYNC_LOG", syncLog);
    }

    /**
     * Selects MAX(SYNC_START_TIME) over this object's SUCCESS rows and reads it from the first
     * result bean's syncStartTime. Returns null when the list comes back empty.
     */
    @Override
    public Date getLastSuccessDate(String syncObject) {
        Map<String, Object> params = ParamMap.create("syncObject", syncObject).set("syncState", SUCCESS).toMap();
        SelectBuilder selectBuilder = new SelectBuilder(super.getEntityDef("K_SYNC_LOG"), params);
        selectBuilder.bindAggregate("SYNC_START_TIME", SelectBuilder.AggregateType.MAX);
        selectBuilder.where("SYNC_OBJECT", EQUALS, "syncObject")
                .and("SYNC_STATE", EQUALS, "syncState");
        List<SyncLog> syncLogs = super.listForBean(selectBuilder.build(), SyncLog::new);
        if (!CollectionUtils.isEmpty(syncLogs)){
            return syncLogs.get(0).getSyncStartTime();
        }
        return null;
    }

    @Override
    public void addDetailLog(SyncDetailLog syncDetailLog) {
        super.add("K_SYNC_DETAIL_LOG", syncDetailLog);
    }

    /**
     * Defaults resetPk to true.
     */
    @Override
    public void batchAddDetailLog(List<SyncDetailLog> list) {
        batchAddDetailLog(list, true);
    }

    @Override
    public void batchAddDetailLog(List<SyncDetailLog> list, boolean resetPk) {
        // batchAdd takes an array, so the list is copied into one; a null list throws here.
        final SyncDetailLog[] syncDetailLogs = list.stream().toArray(SyncDetailLog[]::new);
        super.batchAdd("K_SYNC_DETAIL_LOG", syncDetailLogs, resetPk);
    }

    /**
     * Unlike the detail-log methods, a failed insert is logged and swallowed, so the caller never
     * sees the exception.
     */
    @Override
    public void batchAddUpdateLog(List<SyncUpdateLog> arr) {
        try{
            super.batchAdd("K_SYNC_UPDATE_LOG", arr);
        } catch (Exception e){
            log.error("保存字段日志失败", e);
        }
    }

    /**
     * Opens an action record with the current time and status 0, storing params as JSON. Returns
     * the new key for the matching logProcess or logException call.
     */
    @Override
    public String generateLog(String desc, Object params) {
        SyncNextLog recordLog = new SyncNextLog();
        recordLog.setActionName(desc);
        recordLog.setLogParams(object2String(params));
        recordLog.setStartTime(new Date());
        recordLog.setLogStatus(0);
        return super.add("K_SYNC_NEXT_LOG", recordLog).toString();
    }


    /**
     * Closes an action record with status 1, the current time and the return value as JSON.
     */
    @Override
    public void logProcess(String logId, Object rtValue) {
        SyncNextLog recordLog = new SyncNextLog();
        recordLog.setNextLogId(logId);
        recordLog.setEndTime(new Date());
        recordLog.setLogStatus(1);
        recordLog.setLogReturn(object2String(rtValue));
        super.update("K_SYNC_NEXT_LOG", recordLog);
    }

    /**
     * Marks an action record as failed with status -1 and the given message.
     */
    @Override
    public void logException(String logId, String errMsg) {
        SyncNextLog recordLog = new SyncNextLog();
        recordLog.setNextLogId(logId);
        recordLog.setEndTime(new Date());
        recordLog.setLogStatus(-1);
        recordLog.setErrMsg(errMsg);
        super.update("K_SYNC_NEXT_LOG", recordLog);
    }

    /**
     * Flattens the exception into "message : " followed by at most 15 stack frames, each ending in
     * a newline. A 40-frame trace keeps the first 15, and a null exception stores an empty
     * message.
     */
    @Override
    public void logException(String logId, Exception e) {
        StringBuilder builder = new StringBuilder();
        if (e!=null){
            builder.append(e.getMessage() + " : ");
            StackTraceElement[] stackTraces=e.getStackTrace();
            int size = stackTraces.length > 15 ? 15 : stackTraces.length;
            for(int i=0;i<size;i++){
                builder.append(stackTraces[i] + "\n");
            }
        }

        logException(logId, builder.toString());
    }

    /**
     * The where clause refers to properties of query by name, with start and end time ranges, a
     * substring match on object and an exact state. Newest start time comes first.
     */
    @Override
    public List<SyncLog> listLog(SyncLog query, Page page) {
        SelectBuilder selectBuilder = new SelectBuilder(getEntityDef("K_SYNC_LOG"), query);
        selectBuilder.where().and("SYNC_START_TIME", GREATER_OR_EQUALS, "syncStartTimeStart")
                .and("SYNC_START_TIME", LESS_OR_EQUALS, "syncStartTimeEnd")
                .and("SYNC_END_TIME", GREATER_OR_EQUALS, "syncEndTimeStart")
                .and("SYNC_END_TIME", LESS_OR_EQUALS, "syncEndTimeEnd")
                .and("SYNC_OBJECT", CONTAINS, "syncObject")
                .and("SYNC_STATE", EQUALS, "syncState")
                .orderBy().desc("SYNC_START_TIME");
        return listForBean(selectBuilder.build(), page, SyncLog::new);
    }

    /**
     * Filters by substring on object name, exactly on object type, operate type and parent run id,
     * and sorts by name, type, then operate type.
     */
    @Override
    public List<SyncDetailLog> listDetailLog(SyncDetailLog query, Page page) {
        SelectBuilder selectBuilder = new SelectBuilder(getEntityDef("K_SYNC_DETAIL_LOG"), query);
        selectBuilder.where().and("OBJECT_NAME", CONTAINS, "objectName")
                .and("OBJECT_TYPE", EQUALS, "objectType")
                .and("OPERATE_TYPE", EQUALS, "operateType")
                .and("SYNC_LOG_ID", EQUALS, "syncLogId")
                .orderBy().asc("OBJECT_NAME").asc("OBJECT_TYPE").asc("OPERATE_TYPE");
        return listForBean(selectBuilder.build(), page, SyncDetailLog::new);
    }

    /**
     * Substring matches on property name, origin value and fetched value, an exact match on
     * detailId, and property name order.
     */
    @Override
    public List<SyncUpdateLog> listUpdateLog(SyncUpdateLog query, Page page) {
        SelectBuilder selectBuilder = new SelectBuilder(getEntityDef("K_SYNC_UPDATE_LOG"), query);
        selectBuilder.where().and("PROPERTY_NAME", CONTAINS, "propertyName")
                .and("ORIGIN_VALUE", CONTAINS, "originValue")
                .and("FETCH_VALUE", CONTAINS, "fetchValue")
                .and("DETAIL_ID", EQUALS, "detailId")
                .orderBy().asc("PROPERTY_NAME");
        return listForBean(selectBuilder.build(), page, SyncUpdateLog::new);
    }

    /**
     * Filters on a substring of action name, start and end time ranges and exact status, with
     * newest start first.
     */
    @Override
    public List<SyncNextLog> listNextLog(SyncNextLog query, Page page) {
        SelectBuilder selectBuilder = new SelectBuilder(getEntityDef("K_SYNC_NEXT_LOG"), query);
        selectBuilder.where()
                .and("ACTION_NAME", CONTAINS, "actionName")
                .and("START_TIME", GREATER_OR_EQUALS, "startTimeStart")
                .and("START_TIME", LESS_OR_EQUALS, "startTimeEnd")
                .and("END_TIME", GREATER_OR_EQUALS, "endTimeStart")
                .and("END_TIME", LESS_OR_EQUALS, "endTimeEnd")
                .and("LOG_STATUS", EQUALS, "logStatus")
                .orderBy().desc("START_TIME");
        return listForBean(selectBuilder.build(), page, SyncNextLog::new);
    }

    /**
     * Null input and serialization failure both give an empty string, so stored params and return
     * values are never null.
     */
    private String object2String(Object params){
        if (params != null){
            try{
                return objectMapper.writeValueAsString(params);
            } catch (Exception e){
                return "";
            }
        }
        return "";
    }
}
