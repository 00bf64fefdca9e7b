/*
 * Holds one sync run as a key-value map: start and end times, the object synced, state, result
 * text, counts and operator. Each constant names one map key, and each accessor pair stores or
 * reads that key through ValueMap. SYNC_STATE holds the same 0, 1 and 2 values that SyncLogService
 * defines as PEDDING, SUCCESS and FAILED.
 */
package com.calrenor.synclog.service;

import com.calrenor.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

public class SyncLog extends ValueMap{

	/**
	 * 同步日志ID
	 */
	public static final String SYNC_LOG_ID = "syncLogId";
	
	/**
	 * 同步开始时间
	 */
	public static final String SYNC_START_TIME = "syncStartTime";
	
	/**
	 * 同步结束时间
	 */
	public static final String SYNC_END_TIME = "syncEndTime";
	
	/**
	 * 同步对象
	 */
	public static final String SYNC_OBJECT = "syncObject";
	
	/**
	 * 同步状态(0等待中，1成功，2失败)
	 */
	public static final String SYNC_STATE = "syncState";
	
	/**
	 * 同步结果
	 */
	public static final String SYNC_RESULT = "syncResult";
	
	/**
	 * 同步个数
	 */
	public static final String SYNC_DATA_COUNT = "syncDataCount";
	
	/**
	 * 新增数据个数
	 */
	public static final String SYNC_DATA_ADD_COUNT = "syncDataAddCount";
	
	/**
	 * 更新数据个数
	 */
	public static final String SYNC_DATA_UPDATE_COUNT = "syncDataUpdateCount";
	
	/**
	 * 删除数据个数
	 */
	public static final String SYNC_DATA_DEL_COUNT = "syncDataDelCount";
	
	/**
	 * 执行人
	 */
	public static final String OPERATOR_ID = "operatorId";
	
	/**
	 * 操作人名称
	 */
	public static final String OPERATOR_NAME = "operatorName";
	
	public SyncLog() {
		super();
	}
	
	/**
	 * Wraps an existing map, so rows read from the log table can be used through these typed
	 * accessors.
	 */
	public SyncLog(Map<String, Object> valueMap) {
		super(valueMap);
	}

	public void setSyncLogId(String syncLogId){
		super.setValue(SYNC_LOG_ID, syncLogId);
	}
	
	public String getSyncLogId(){
		return super.getValueAsString(SYNC_LOG_ID);
	}
	
	/**
	 * Times are stored as Date objects and read back with getValueAsDate.
	 */
	public void setSyncStartTime(Date syncStartTime){
		super.setValue(SYNC_START_TIME, syncStartTime);
	}
	
	public Date getSyncStartTime(){
		return super.getValueAsDate(SYNC_START_TIME);
	}
	
	public void setSyncEndTime(Date syncEndTime){
		super.setValue(SYNC_END_TIME, syncEndTime);
	}
	
	public Date getSyncEndTime(){
		return super.getValueAsDate(SYNC_END_TIME);
	}
	
	public void setSyncObject(String syncObject){
		super.setValue(SYNC_OBJECT, syncObject);
	}
	
	public String getSyncObject(){
		return super.getValueAsString(SYNC_OBJECT);
	}
	
	/**
	 * Expected to hold SyncLogService.PEDDING, SUCCESS or FAILED. Nothing here rejects other
	 * integers, and the getter returns the stored value as it is.
	 */
	public void setSyncState(Integer syncState){
		super.setValue(SYNC_STATE, syncState);
	}
	
	public Integer getSyncState(){
		return super.getValueAsInteger(SYNC_STATE);
	}
	
	public void setSyncResult(String syncResult){
		super.setValue(SYNC_RESULT, syncResult);
	}
	
	public String getSyncResult(){
		return super.getValueAsString(SYNC_RESULT);
	}
	
	public void setSyncDataCount(Integer syncDataCount){
		super.setValue(SYNC_DATA_COUNT, syncDataCount);
	}
	
	/**
	 * Unlike the other getters, the four count getters turn a missing value into 0, so callers can
	 * add or compare counts without a null check.
	 */
	public Integer getSyncDataCount(){
		Integer value = super.getValueAsInteger(SYNC_DATA_COUNT);
		return value == null ? 0 : value;
	}
	
	public void setSyncDataAddCount(Integer syncDataAddCount){
		super.setValue(SYNC_DATA_ADD_COUNT, syncDataAddCount);
	}
	
	public Integer getSyncDataAddCount(){
		Integer value = super.getValueAsInteger(SYNC_DATA_ADD_COUNT);
		return value == null ? 0 : value;
	}
	
	public void setSyncDataUpdateCount(Integer syncDataUpdateCount){
		super.setValue(SYNC_DATA_UPDATE_COUNT, syncDataUpdateCount);
	}
	
	public Integer getSyncDataUpdateCount(){
		Integer value = super.getValueAsInteger(SYNC_DATA_UPDATE_COUNT);
		return value == null ? 0 : value;
	}
	
	public void setSyncDataDelCount(Integer syncDataDelCount){
		super.setValue(SYNC_DATA_DEL_COUNT, syncDataDelCount);
	}
	
	public Integer getSyncDataDelCount(){
		Integer value = super.getValueAsInteger(SYNC_DATA_DEL_COUNT);
		return value == null ? 0 : value;
	}
	
	/**
	 * Operator id and name are kept as separate keys, and neither setter checks the other.
	 */
	public void setOperatorId(String operatorId){
		super.setValue(OPERATOR_ID, operatorId);
	}
	
	public String getOperatorId(){
		return super.getValueAsString(OPERATOR_ID);
	}
	
	public void setOperatorName(String operatorName){
		super.setValue(OPERATOR_NAME, operatorName);
	}
	
	public String getOperatorName(){
		return super.getValueAsString(OPERATOR_NAME);
	}
}
