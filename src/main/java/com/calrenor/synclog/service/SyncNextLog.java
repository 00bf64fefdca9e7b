/*
 * Holds one step record as a key-value map: action name, start and end time, parameters, return
 * value, status and error message. Each constant names one map key, and each setter and getter
 * pair stores or reads that key through ValueMap. Parameters, return value and error are kept as
 * strings, so callers must turn objects into text before storing them. The times are stored as
 * Date objects, and the status is an integer with no value set defined in this class.
 */
package com.calrenor.synclog.service;

import com.calrenor.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

public class SyncNextLog extends ValueMap{

	/**
	 * 记录ID
	 */
	public static final String NEXT_LOG_ID = "nextLogId";
	
	/**
	 * 操作名称
	 */
	public static final String ACTION_NAME = "actionName";
	
	/**
	 * 开始时间
	 */
	public static final String START_TIME = "startTime";
	
	/**
	 * 结束时间
	 */
	public static final String END_TIME = "endTime";
	
	/**
	 * 调用参数
	 */
	public static final String LOG_PARAMS = "logParams";
	
	/**
	 * 返回结果
	 */
	public static final String LOG_RETURN = "logReturn";
	
	/**
	 * 操作状态
	 */
	public static final String LOG_STATUS = "logStatus";
	
	/**
	 * 异常信息
	 */
	public static final String ERR_MSG = "errMsg";
	
	public SyncNextLog() {
		super();
	}
	
	/**
	 * Wraps an existing map, so rows listed through SyncLogService.listNextLog can be read through
	 * the typed getters.
	 */
	public SyncNextLog(Map<String, Object> valueMap) {
		super(valueMap);
	}

	public void setNextLogId(String nextLogId){
		super.setValue(NEXT_LOG_ID, nextLogId);
	}
	
	public String getNextLogId(){
		return super.getValueAsString(NEXT_LOG_ID);
	}
	
	public void setActionName(String actionName){
		super.setValue(ACTION_NAME, actionName);
	}
	
	public String getActionName(){
		return super.getValueAsString(ACTION_NAME);
	}
	
	/**
	 * The start and end times are independent keys, and nothing here checks that the end time
	 * comes after the start time.
	 */
	public void setStartTime(Date startTime){
		super.setValue(START_TIME, startTime);
	}
	
	public Date getStartTime(){
		return super.getValueAsDate(START_TIME);
	}
	
	public void setEndTime(Date endTime){
		super.setValue(END_TIME, endTime);
	}
	
	public Date getEndTime(){
		return super.getValueAsDate(END_TIME);
	}
	
	/**
	 * Only string values are accepted, so any structured call parameters must be serialised by the
	 * caller.
	 */
	public void setLogParams(String logParams){
		super.setValue(LOG_PARAMS, logParams);
	}
	
	public String getLogParams(){
		return super.getValueAsString(LOG_PARAMS);
	}
	
	public void setLogReturn(String logReturn){
		super.setValue(LOG_RETURN, logReturn);
	}
	
	public String getLogReturn(){
		return super.getValueAsString(LOG_RETURN);
	}
	
	/**
	 * This class defines no meaning for the status integer, and the getter returns whatever
	 * integer is stored, or what ValueMap gives when the key is absent.
	 */
	public void setLogStatus(Integer logStatus){
		super.setValue(LOG_STATUS, logStatus);
	}
	
	public Integer getLogStatus(){
		return super.getValueAsInteger(LOG_STATUS);
	}
	
	/**
	 * Set only when a step fails, so the getter can be absent on successful steps.
	 */
	public void setErrMsg(String errMsg){
		super.setValue(ERR_MSG, errMsg);
	}
	
	public String getErrMsg(){
		return super.getValueAsString(ERR_MSG);
	}
	
}
