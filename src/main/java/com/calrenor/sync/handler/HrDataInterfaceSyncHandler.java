/*
 * Syncs remote records into the platform page by page. Each fetched page is matched against
 * existing records by the dataIdentify() field and split into add, update and delete lists, which
 * are handed to every injected DataInterfaceHandler for the record type. Subclasses supply the
 * page fetch, the lookup of existing records, the identifier field and the per-pair compare. One
 * sync log entry per run, created before the first fetch, collects per-page progress, every
 * failure and, when nothing failed, the final success mark.
 */
package com.calrenor.sync.handler;

import com.calrenor.kduck.service.ValueMap;
import com.calrenor.sync.ObjectTypeEnum;
import com.calrenor.sync.params.BaseQuery;
import com.calrenor.synclog.service.SyncLogService;
import com.calrenor.utils.CompareDataResult;
import com.calrenor.utils.DiffCompareUtils;

import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;

/**
 * 组织人员同步处理器的顶级抽象
 * @param <T>
 * @param <Q>
 */
public abstract class HrDataInterfaceSyncHandler<T extends ValueMap, Q extends BaseQuery> {

    protected abstract ObjectTypeEnum getObjectType();

    private Log log = LogFactory.getLog(HrDataInterfaceSyncHandler.class);

    @Autowired
    private SyncLogService syncLogService;

    @Autowired(required = false)
    private List<DataInterfaceHandler<T>> diffDataHandlers;

    /**
     * Returns one page for the query's current page number. An empty or null page ends the run,
     * and an exception aborts it as a fetch failure.
     */
    public abstract List<T> getFetchList(Q query) throws RuntimeException;

    public abstract List<T> getOriginList(String[] dataIdentifys);

    /**
     * 数据标识，用于获取相应数据，必须是唯一不能重复，例如：cardid、userCode等
     *
     * @return
     */
    public abstract String dataIdentify();

    /**
     * @param fetchList 远程数据
     * @return
     */
    protected String[] getDataIdentify(List<T> fetchList) {
        // Reads the identifier field from each remote record in list order. The result is the
        // lookup key set for getOriginList.
        return fetchList.stream().map(fetchData -> fetchData.get(dataIdentify())).toArray(String[]::new);
    }

    public void executeByPage(Q query) {
        // Without handlers, no log entry is created and the query's page number is left as is.
        if (CollectionUtils.isEmpty(diffDataHandlers)) {
            return;
        }
        // first forces at least one fetch, because fetchDataList is still null before it.
        boolean first = true;
        boolean hasFailed = false;
        String logId = syncLogService.log(new Date(), getObjectType().name());
        List<T> fetchDataList = null;
        while (true) {
            // The loop ends only after a fetch returns an empty page. A page whose query, compare
            // or any handler failed sets hasFailed, so such a run is not marked successful.
            if (!first && CollectionUtils.isEmpty(fetchDataList)) {
                if (!hasFailed)
                    syncLogService.logSuccess(logId, new Date());
                break;
            }
            try {
                fetchDataList = getFetchList(query);
                // The page number advances only after a successful fetch. E.g. starting at 1,
                // pages 1 and 2 hold data and page 3 is empty: that makes three fetches, pageNo
                // ends at 4, and success is logged if nothing failed.
                query.setPageNo(query.getPageNo() + 1);
                if (!CollectionUtils.isEmpty(fetchDataList)) {
                    if (!compareWithOriginData(fetchDataList, logId)) {
                        hasFailed = true;
                    }
                }
            } catch (Exception e) {
                // Exceptions from getFetchList, or any that escape the page work, mark the log
                // failed and stop paging, so later pages are never fetched.
                log.error("获取远程数据失败", e);
                syncLogService.logFailed(logId, new Date(), "获取远程数据失败：" + e);
                break;
            } finally {
                first = false;
            }
        }
    }

    /**
     * Gives DiffCompareUtils both lists, each record's id as the string form of its identifier
     * field, and dataCompare for each pair. The result holds the add, update, origin-of-update and
     * delete lists.
     */
    public CompareDataResult<T> getHandlerDataResult(List<T> fetchList, List<T> originData) {
        return DiffCompareUtils.compareDataList(new DiffCompareUtils.ObjectCompare<T>() {
            @Override
            public List<T> getFetchList() {
                return fetchList;
            }

            @Override
            public List<T> getOriginList() {
                return originData;
            }

            @Override
            public String getObjectId(T t) {
                return t.get(dataIdentify()).toString();
            }

            @Override
            public T compare(T fetchData, T originData) {
                return dataCompare(fetchData, originData);
            }
        });
    }

    /**
     * 远程数据与平台人员数据进行比较，返回需要处理的数据
     *
     * @param fetchData
     * @param originData
     * @return
     */
    public abstract T dataCompare(T fetchData, T originData);

    /**
     * 将获取的数据和现有数据进行比较，产生需要处理的数据
     *
     * @param fetchDataList
     */
    private boolean compareWithOriginData(List<T> fetchDataList, String logId) {
        // Returns false if the lookup, the compare or any handler call failed. A lookup or compare
        // failure ends the page early, skipping the handlers and the progress record.
        List<T> originList;
        try {
            originList = getOriginList(getDataIdentify(fetchDataList));
        } catch (Exception e) {
            syncLogService.logFailed(logId, new Date(), "查询数据错误：" + e);
            log.error("查询数据错误：", e);
            return false;
        }
        CompareDataResult<T> handlerDataResult;
        try {
            handlerDataResult = getHandlerDataResult(fetchDataList, originList);
        } catch (Exception e) {
            syncLogService.logFailed(logId, new Date(), "比较远程数据错误：" + e);
            log.error("比较远程数据错误：", e);
            return false;
        }
        boolean handled = true;
        // Each handler's add, update and delete calls are tried separately, and empty lists are
        // skipped. One failing call stops neither the rest nor later handlers, but it leaves
        // handled false.
        for (DataInterfaceHandler diffDataHandler : diffDataHandlers) {
            //处理新增数据
            if (!CollectionUtils.isEmpty(handlerDataResult.getAddData())) {
                handled &= executeHandler(logId, () -> diffDataHandler.addData(handlerDataResult.getAddData(), logId));
            }
            //处理更新数据
            if (!CollectionUtils.isEmpty(handlerDataResult.getUpdateData())) {
                handled &= executeHandler(logId, () -> diffDataHandler.updateData(handlerDataResult.getUpdateOriginData(), handlerDataResult.getUpdateData(), logId));
            }
            //处理删除数据
            if (!CollectionUtils.isEmpty(handlerDataResult.getDeleteData())) {
                handled &= executeHandler(logId, () -> diffDataHandler.deleteData(handlerDataResult.getDeleteData(), logId));
            }
        }
        // Progress is recorded per page with the fetched, added, updated and deleted counts, even
        // when a handler failed.
        syncLogService.logProcess(logId, new Date(), fetchDataList.size(), handlerDataResult.getAddData().size(),
                handlerDataResult.getUpdateData().size(), handlerDataResult.getDeleteData().size());
        return handled;
    }


    /**
     * 安全执行
     *
     * @param logId
     * @param dataHandlerExecutor
     */
    boolean executeHandler(String logId, DataHandlerExecutor<T> dataHandlerExecutor) {
        // Turns a handler exception into a failed-log entry and a false result instead of letting
        // it reach the page loop.
        try {
            dataHandlerExecutor.execute();
            return true;
        } catch (Exception e) {
            syncLogService.logFailed(logId, new Date(), "处理数据错误：" + e);
            log.error("处理数据错误：", e);
            return false;
        }
    }


    /**
     * Lambda target for executeHandler; its type parameter is not used by execute.
     */
    interface DataHandlerExecutor<T> {

        void execute();
    }
}
