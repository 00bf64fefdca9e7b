/*
 * Declares the sync log API. A run is opened with log, which returns its id, and is closed with
 * logSuccess or logFailed. The API also covers progress steps, detail rows and field-level update
 * rows linked to a run, exception records and paged listing of each kind of log. The table-name
 * constants name the four tables these records map to. PEDDING, SUCCESS and FAILED are the values
 * stored in SyncLog's state key.
 */
package com.calrenor.synclog.service;

import com.calrenor.kduck.service.Page;

import java.util.Date;
import java.util.List;

public interface SyncLogService {

	/**
	 * 同步日志表
	 */
	public static final String TABLE_SYNC_LOG = "K_SYNC_LOG";
	
	/**
	 * 同步日志明细表
	 */
	public static final String TABLE_SYNC_DETAIL_LOG = "K_SYNC_DETAIL_LOG";
	
	/**
	 * 同步修改字段日志表
	 */
	public static final String TABLE_SYNC_UPDATE_LOG = "K_SYNC_UPDATE_LOG";
	
	/**
	 * 执行过程表
	 */
	public static final String TABLE_SYNC_NEXT_LOG = "K_SYNC_NEXT_LOG";
	
	/**
	 * 等待中
	 */
	public static final Integer PEDDING = 0;

	/**
	 * 成功
	 */
	public static final Integer SUCCESS = 1;
	
	/**
	 * 失败
	 */
	public static final Integer FAILED = 2;
	
	/**
	 * 等待同步
	 * @param syncObject
	 * @param syncStartTime
	 */
	String log(Date syncStartTime, String syncObject);
	
	/**
	 * 同步失败
	 * @param syncLogId
	 * @param syncEndTime
	 * @param syncResult
	 */
	void logFailed(String syncLogId, Date syncEndTime, String syncResult);
	
	/**
	 * Records one page of progress for the run given by syncLogId: page number and size, total
	 * count and count so far.
	 */
	void logProcess(String syncLogId, Date crtTime, Integer pageNum, Integer pageSize, Integer totalCount, Integer currentCount);

	/**
	 * 同步成功
	 * @param syncLogId
	 * @param syncEndTime
	 */
	void logSuccess(String syncLogId, Date syncEndTime);

	/**
	 * SyncHrInfoController passes an ObjectTypeEnum name here and treats a null return as "no
	 * earlier success".
	 */
	Date getLastSuccessDate(String jobType);

	void addDetailLog(SyncDetailLog syncDetailLog);

	/**
	 * The boolean overload adds a correct flag that the single-argument overload does not take.
	 */
	void batchAddDetailLog(List<SyncDetailLog> details, boolean correct);

	void batchAddDetailLog(List<SyncDetailLog> details);

	void batchAddUpdateLog(List<SyncUpdateLog> updates);

	String generateLog(String syncLogId, Object value);
	
	/**
	 * This overload is keyed by a type string rather than by a run id.
	 */
	void logProcess(String type, Object objects);

	void logException(String transId, String message);

	void logException(String transId, Exception e);

	/**
	 * Each list method takes a record as the filter plus a Page, and returns rows of that record
	 * type.
	 */
	List<SyncLog> listLog(SyncLog syncLog, Page page);

	List<SyncDetailLog> listDetailLog(SyncDetailLog syncDetailLog, Page page);
	
	List<SyncUpdateLog> listUpdateLog(SyncUpdateLog syncUpdateLog, Page page);

	List<SyncNextLog> listNextLog(SyncNextLog syncNextLog, Page page);

}
