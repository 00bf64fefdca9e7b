/*
 * Four GET endpoints start a full or incremental sync of organisations or users. Each one sets the
 * static event switch from publishToSub and then passes a lambda to executeInThread, which runs
 * the handler's executeByPage on a new thread. A cache flag keyed by endpoint name guards each
 * endpoint. The flag is read and written under this controller's monitor, and the job's finally
 * block clears it and turns events back on. The incremental endpoints fill a missing start date
 * from the sync log: the last success time minus one day.
 */
package com.calrenor.sync.web;

import com.calrenor.kduck.cache.CacheHelper;
import com.calrenor.kduck.web.json.JsonObject;
import com.calrenor.sync.ObjectTypeEnum;
import com.calrenor.sync.handler.EventSwitchCondition;
import com.calrenor.sync.handler.HrDataInterfaceSyncHandler;
import com.calrenor.sync.params.SyncOrgQuery;
import com.calrenor.sync.params.SyncUserQuery;
import com.calrenor.synclog.service.SyncLogService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.Calendar;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * Manual triggers for org and user sync. Each request starts its job on a background thread and
 * answers success before the job finishes, or code -1 while that job is still running.
 */
@RestController
@Api(tags = "手动执行同步机构和用户")
@RequestMapping("/syncHrInfo")
public class SyncHrInfoController {
	
	/**
	 * The org and user handlers share one interface and are told apart only by bean qualifier, so
	 * swapping the qualifiers would make each endpoint sync the wrong kind of data.
	 */
	@Autowired
	@Qualifier("hrOrgDataSyncHandler")
	private HrDataInterfaceSyncHandler hrOrgDataSyncHandler;
	@Autowired
	@Qualifier("hrUserDataSyncHandler")
	private HrDataInterfaceSyncHandler hrUserDataSyncHandler;
	@Autowired
	private SyncLogService syncLogService;
	
	private final Log log = LogFactory.getLog(SyncHrInfoController.class);

	/**
	 * Shared immutable reply, with null data and code -1, returned whenever executeInThread
	 * refuses to start a job.
	 */
	private static final JsonObject JOB_RUNNING = new JsonObject(null, -1, "同步任务正在执行");
	
	
	@ApiOperation("全量同步行政机构")
	@GetMapping("/syncAllOrgInfo")
	@ApiImplicitParams({ //
			@ApiImplicitParam(name = "publishToSub", value = "是否发布到子系统", defaultValue = "true", paramType = "query", dataTypeClass = Boolean.class),
	})
	public JsonObject syncAllOrgInfo(@ApiIgnore SyncOrgQuery syncOrgQuery, @RequestParam(value = "publishToSub", defaultValue = "true") Boolean publishToSub) {
		// The switch is static and is set before executeInThread checks the flag, so a request
		// that gets JOB_RUNNING still changes it while the other job runs.
		if (publishToSub) {
			EventSwitchCondition.enableEvent();
		} else {
			EventSwitchCondition.disableEvent();
		}
		// The query object is captured by the lambda and read on the job thread after this method
		// has already returned.
		return executeInThread(()->hrOrgDataSyncHandler.executeByPage(syncOrgQuery),"syncAllOrgInfo") ? JsonObject.SUCCESS : JOB_RUNNING;
	}
	
	@ApiOperation("全量同步行政人员")
	@GetMapping("/syncAllUserInfo")
	@ApiImplicitParams({ //
			@ApiImplicitParam(name = "publishToSub", value = "是否发布到子系统", defaultValue = "true", paramType = "query", dataTypeClass = Boolean.class),
	})
	public JsonObject syncAllUserInfo(@ApiIgnore SyncUserQuery syncUserQuery, @RequestParam(value = "publishToSub", defaultValue = "true") Boolean publishToSub) {
		if (publishToSub) {
			EventSwitchCondition.enableEvent();
		} else {
			EventSwitchCondition.disableEvent();
		}
		return executeInThread(()->hrUserDataSyncHandler.executeByPage(syncUserQuery),"syncAllUserInfo") ? JsonObject.SUCCESS : JOB_RUNNING;
	}
	
	@ApiOperation("增量同步行政机构")
	@GetMapping("/syncOrgInfo")
	@ApiImplicitParams({ //
			@ApiImplicitParam(name = "startDate", value = "开始时间", paramType = "query", dataTypeClass = Date.class),
			@ApiImplicitParam(name = "endDate", value = "结束时间", paramType = "query", dataTypeClass = Date.class),
			@ApiImplicitParam(name = "publishToSub", value = "是否发布到子系统", defaultValue = "true", paramType = "query", dataTypeClass = Boolean.class),
	})
	public JsonObject syncOrgInfo(@ApiIgnore SyncOrgQuery syncOrgQuery, @RequestParam(value = "publishToSub", defaultValue = "true") Boolean publishToSub) {
		// Only a missing start date is filled. If no success has been logged, getLastSuccessDate
		// returns null and the query keeps a null start date.
		if (syncOrgQuery.getStartDate() == null) {
			Date lastSuccessDate = getLastSuccessDate(ObjectTypeEnum.org);
			syncOrgQuery.setStartDate(lastSuccessDate);
		}
		if (publishToSub) {
			EventSwitchCondition.enableEvent();
		} else {
			EventSwitchCondition.disableEvent();
		}
		return executeInThread(()->hrOrgDataSyncHandler.executeByPage(syncOrgQuery),"syncOrgInfo") ? JsonObject.SUCCESS : JOB_RUNNING;
	}
	
	@ApiOperation("增量同步行政人员")
	@GetMapping("/syncUserInfo")
	@ApiImplicitParams({ //
			@ApiImplicitParam(name = "startDate", value = "开始时间", paramType = "query", dataTypeClass = Date.class),
			@ApiImplicitParam(name = "endDate", value = "结束时间", paramType = "query", dataTypeClass = Date.class),
			@ApiImplicitParam(name = "publishToSub", value = "是否发布到子系统", defaultValue = "true", paramType = "query", dataTypeClass = Boolean.class),
	})
	public JsonObject syncUserInfo(@ApiIgnore SyncUserQuery syncUserQuery, @RequestParam(value = "publishToSub", defaultValue = "true") Boolean publishToSub) {
		if (syncUserQuery.getStartDate() == null) {
			Date lastSuccessDate = getLastSuccessDate(ObjectTypeEnum.user);
			syncUserQuery.setStartDate(lastSuccessDate);
		}
		if (publishToSub) {
			EventSwitchCondition.enableEvent();
		} else {
			EventSwitchCondition.disableEvent();
		}
		return executeInThread(()->hrUserDataSyncHandler.executeByPage(syncUserQuery),"syncUserInfo") ? JsonObject.SUCCESS : JOB_RUNNING;
	}

	/**
	 * Turns the last logged success for this object type into a start date one calendar day
	 * earlier, or returns null when there is none. Example: a success logged on day D at 10:00
	 * gives day D-1 at 10:00.
	 */
	private Date getLastSuccessDate(ObjectTypeEnum objectTypeEnum) {
		// 上次成功同步的时间
		Date syncTime = syncLogService.getLastSuccessDate(objectTypeEnum.name());
		if (syncTime != null) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(syncTime);
			// Stepping back a whole day makes the new window overlap the previous run by 24 hours.
			calendar.add(Calendar.DATE, -1);
			return calendar.getTime();
		}
		return null;
	}
	
	
	/**
	 * Starts the job unless the cache already marks this handler name as running. In that case it
	 * returns false and nothing runs. The handler name is the cache key, so each endpoint has its
	 * own flag. The flag is checked and set under one lock before the thread starts, so requests
	 * that meet start one job.
	 */
	private synchronized boolean executeInThread(JobExecutor jobExecutor, String handler){
		// 当前执行状态
		Boolean execStatus = getExecStatus(handler);
		// A true flag means a job for this endpoint is still marked as running, so the method
		// returns false and starts nothing.
		if (execStatus) {
			return false;
		}
		// 设置当前执行状态
		setExecStatus(handler, true);
		// A plain unpooled thread per job, so the request thread returns as soon as it has
		// started.
		new Thread(() -> {
			try {
				jobExecutor.execute();
			} catch (Exception e) {
				// Exceptions are only logged. The caller has already received SUCCESS and gets no
				// other signal that the job failed.
				log.error(e.getMessage(), e);
			} finally {
				// Cleared in finally, so a job that throws does not leave its flag set, and events
				// are switched back on once the job ends.
				setExecStatus(handler, false);
				EventSwitchCondition.enableEvent();
			}
		}).start();
		return true;
	}
	
	/**
	 * A missing cache entry reads as false. The value is then written back, which also renews the
	 * 600L expiry argument on a flag that is already true.
	 */
	private Boolean getExecStatus(String handler) {
		Boolean execStatus = CacheHelper.getByCacheName(getClass().getSimpleName(), handler, Boolean.class);
		if (execStatus == null) {
			execStatus = false;
		}
		setExecStatus(handler, execStatus);
		return execStatus;
	}

	private void setExecStatus(String handler, Boolean execStatus) {
		// The cache name is this class's simple name, so all four endpoint flags share one cache
		// and differ only by key.
		CacheHelper.put(getClass().getSimpleName(), handler, execStatus, 600L);
	}
	
	/**
	 * Callback that executeInThread runs on the job thread. It takes no input and returns nothing,
	 * so its results exist only as the handler's side effects.
	 */
	public interface JobExecutor {
		void execute();
	}
	
}
