/*
 * Holds one changed field of a synced object as a key-value map: property name, old value, new
 * value and the id of its detail row. Each constant names one map key, and each setter and getter
 * pair stores or reads that key through ValueMap. DETAIL_ID uses the same key name as
 * SyncDetailLog, so one detail row can own several update rows.
 */
package com.calrenor.synclog.service;

import com.calrenor.kduck.service.ValueMap;

import java.util.Map;

public class SyncUpdateLog extends ValueMap{

	/**
	 * 同步修改字段日志ID
	 */
	
	public static final String UPDATE_ID = "updateId";
	
	/**
	 * 修改字段名称
	 */
	public static final String PROPERTY_NAME = "propertyName";
	
	/**
	 * 原始值
	 */
	public static final String ORIGIN_VALUE = "originValue";
	
	/**
	 * 新值
	 */
	public static final String FETCH_VALUE = "fetchValue";
	
	/**
	 * 同步日志明细
	 */
	public static final String DETAIL_ID = "detailId";
	
	public SyncUpdateLog() {
		super();
	}
	
	public SyncUpdateLog(Map<String, Object> valueMap) {
		super(valueMap);
	}

	public void setUpdateId(String updateId){
		super.setValue(UPDATE_ID, updateId);
	}
	
	public String getUpdateId(){
		return super.getValueAsString(UPDATE_ID);
	}
	
	public void setPropertyName(String propertyName){
		super.setValue(PROPERTY_NAME, propertyName);
	}
	
	public String getPropertyName(){
		return super.getValueAsString(PROPERTY_NAME);
	}
	
	/**
	 * The old and new values are both stored as strings, so a maintainer must convert values to
	 * text before comparing them or writing them here.
	 */
	public void setOriginValue(String originValue){
		super.setValue(ORIGIN_VALUE, originValue);
	}
	
	public String getOriginValue(){
		return super.getValueAsString(ORIGIN_VALUE);
	}
	
	public void setFetchValue(String fetchValue){
		super.setValue(FETCH_VALUE, fetchValue);
	}
	
	public String getFetchValue(){
		return super.getValueAsString(FETCH_VALUE);
	}
	
	public void setDetailId(String detailId){
		super.setValue(DETAIL_ID, detailId);
	}
	
	public String getDetailId(){
		return super.getValueAsString(DETAIL_ID);
	}
	
	
	
}
