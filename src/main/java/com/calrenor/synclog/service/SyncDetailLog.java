/*
 * Holds one detail row of a sync run as a key-value map. Each constant names one key, and each
 * setter and getter pair writes or reads that key through ValueMap. SYNC_LOG_ID ties the row to a
 * SyncLog, whose key has the same name. DETAIL_ID is the key that SyncUpdateLog uses to point back
 * here.
 */
package com.calrenor.synclog.service;

import com.calrenor.kduck.service.ValueMap;

import java.util.Map;

public class SyncDetailLog extends ValueMap{

	/**
	 * 同步日志明细ID
	 */
	public static final String DETAIL_ID = "detailId";
	
	/**
	 * 同步对象ID
	 */
	public static final String OBJECT_ID = "objectId";
	
	/**
	 * 同步对象名称
	 */
	public static final String OBJECT_NAME = "objectName";
	
	/**
	 * 同步对象类型
	 */
	public static final String OBJECT_TYPE = "objectType";
	
	/**
	 * 操作类型
	 */
	public static final String OPERATE_TYPE = "operateType";
	
	/**
	 * 同步日志ID
	 */
	public static final String SYNC_LOG_ID = "syncLogId";
	
	/**
	 * An empty record: every getter returns whatever ValueMap gives for a key that is absent.
	 */
	public SyncDetailLog() {
		super();
	}
	
	public SyncDetailLog(Map<String, Object> valueMap) {
		super(valueMap);
	}

	/**
	 * Setters store the given value under its key. Getters read it back through getValueAsString,
	 * so callers always see the value as a String.
	 */
	public void setDetailId(String detailId){
		super.setValue(DETAIL_ID, detailId);
	}
	
	public String getDetailId(){
		return super.getValueAsString(DETAIL_ID);
	}
	
	public void setObjectId(String objectId){
		super.setValue(OBJECT_ID, objectId);
	}
	
	public String getObjectId(){
		return super.getValueAsString(OBJECT_ID);
	}
	
	public void setObjectName(String objectName){
		super.setValue(OBJECT_NAME, objectName);
	}
	
	public String getObjectName(){
		return super.getValueAsString(OBJECT_NAME);
	}
	
	public void setObjectType(String objectType){
		super.setValue(OBJECT_TYPE, objectType);
	}
	
	public String getObjectType(){
		return super.getValueAsString(OBJECT_TYPE);
	}
	
	public void setOperateType(String operateType){
		super.setValue(OPERATE_TYPE, operateType);
	}
	
	public String getOperateType(){
		return super.getValueAsString(OPERATE_TYPE);
	}
	
	public void setSyncLogId(String syncLogId){
		super.setValue(SYNC_LOG_ID, syncLogId);
	}
	
	public String getSyncLogId(){
		return super.getValueAsString(SYNC_LOG_ID);
	}
	
}
