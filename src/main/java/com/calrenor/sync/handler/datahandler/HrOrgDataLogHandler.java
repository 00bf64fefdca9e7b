/*
 * Writes an audit trail of org changes to the sync log under the run's log id. It adds one detail
 * row per added, updated or deleted org. For updates it also adds one property row per differing
 * field with the old and new values. Update detail rows get a generated id that their property
 * rows refer to. With @Order(2), it runs after the org store handler.
 */
package com.calrenor.sync.handler.datahandler;

import com.calrenor.kduck.dao.id.IdGenerator;
import com.calrenor.orguser.service.HrOrgInfo;
import com.calrenor.sync.handler.AbsDataAfterHandler;
import com.calrenor.sync.handler.DataInterfaceHandler;
import com.calrenor.synclog.service.SyncDetailLog;
import com.calrenor.synclog.service.SyncLogService;
import com.calrenor.synclog.service.SyncUpdateLog;
import com.calrenor.utils.HrDataComparator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Service;

@Order(2)
@Service("HrOrgDataLogHandler")
public class HrOrgDataLogHandler extends AbsDataAfterHandler<HrOrgInfo> implements DataInterfaceHandler<HrOrgInfo> {

    @Autowired
    private SyncLogService syncLogService;

    @Autowired
    private IdGenerator idGenerator;

    @Override
    public void addData(List<HrOrgInfo> addData, String syncLogId) {
        // Add and delete detail rows get no detail id, because only update rows have property rows
        // pointing at them.
        List<SyncDetailLog> syncDetailLogs = new ArrayList<>();
        for (HrOrgInfo hrOrgInfo : addData) {
            SyncDetailLog syncDetailLog = new SyncDetailLog();
            syncDetailLog.setObjectId(hrOrgInfo.getOrgId());
            syncDetailLog.setObjectName(hrOrgInfo.getOrgName());
            syncDetailLog.setObjectType("org");
            syncDetailLog.setOperateType("add");
            syncDetailLog.setSyncLogId(syncLogId);
            syncDetailLogs.add(syncDetailLog);
        }
        syncLogService.batchAddDetailLog(syncDetailLogs);
    }

    @Override
    public void updateData(List<HrOrgInfo> originOrgInfos, List<HrOrgInfo> updateData, String syncLogId) {
        List<SyncDetailLog> syncDetailLogs = new ArrayList<>();
        // Origin orgs are indexed by orgId; when two share an id, the first is kept instead of
        // toMap throwing.
        Map<String, HrOrgInfo> originOrgInfo = originOrgInfos.stream().collect(Collectors.toMap(HrOrgInfo::getOrgId, Function.identity(), (k1, k2) -> k1));
        List<SyncUpdateLog> syncUpdateLogs = new ArrayList<>();
        for (HrOrgInfo hrOrgInfo : updateData) {
            SyncDetailLog syncDetailLog = new SyncDetailLog();
            syncDetailLog.setObjectId(hrOrgInfo.getOrgId());
            syncDetailLog.setObjectName(hrOrgInfo.getOrgName());
            syncDetailLog.setObjectType("org");
            syncDetailLog.setOperateType("update");
            syncDetailLog.setSyncLogId(syncLogId);
            // The generated id must be set before buildSyncUpdateLog runs, since every property
            // row built for this org copies it.
            syncDetailLog.setDetailId(idGenerator.nextId().toString());
            syncDetailLogs.add(syncDetailLog);

            // The origin is looked up by the fetched org's orgId.
            syncUpdateLogs.addAll(buildSyncUpdateLog(originOrgInfo.get(hrOrgInfo.getOrgId()), hrOrgInfo, syncDetailLog.getDetailId()));
        }
        // Detail rows are stored before the property rows that reference them, each in one batch
        // call.
        syncLogService.batchAddDetailLog(syncDetailLogs, false);
        syncLogService.batchAddUpdateLog(syncUpdateLogs);
    }

    /**
     * 构建更新LOG数据
     *
     * @param originOrgInfo 原始数据
     * @param hrOrgInfo     远程数据
     * @return
     */
    private List<SyncUpdateLog> buildSyncUpdateLog(HrOrgInfo originOrgInfo, HrOrgInfo hrOrgInfo, String detailId) {
        // Each entry of the DIFF result from HrDataComparator.compare becomes one property row.
        // orgId, dataPath, operateTime and modifyTime are excluded from the compare.
        HrOrgInfo diffHrOrgInfo = HrDataComparator.compare(HrDataComparator.DiffReturn.DIFF, hrOrgInfo, originOrgInfo, HrOrgInfo::new, "orgId", new String[]{"orgId", "dataPath", "operateTime", "modifyTime"});
        List<SyncUpdateLog> syncUpdateLogs = new ArrayList<>();
        for (Map.Entry<String, Object> entry : diffHrOrgInfo.entrySet()) {
            SyncUpdateLog syncUpdateLog = new SyncUpdateLog();
            syncUpdateLog.setPropertyName(entry.getKey());
            // The old value is read from the origin under the same property name. E.g. an entry
            // orgName=B against origin orgName=A gives originValue A and fetchValue B. A null on
            // either side leaves that field unset.
            if (originOrgInfo.get(entry.getKey()) != null) {
                syncUpdateLog.setOriginValue(HrDataComparator.convertObj2Str(originOrgInfo.get(entry.getKey())));
            }
            if (entry.getValue() != null) {
                syncUpdateLog.setFetchValue(HrDataComparator.convertObj2Str(entry.getValue()));
            }
            syncUpdateLog.setDetailId(detailId);
            syncUpdateLogs.add(syncUpdateLog);
        }
        return syncUpdateLogs;
    }


    /**
     * One detail row per deleted org, with no property rows.
     */
    @Override
    public void deleteData(List<HrOrgInfo> deleteData, String syncLogId) {
        List<SyncDetailLog> syncDetailLogs = new ArrayList<>();
        for (HrOrgInfo hrOrgInfo : deleteData) {
            SyncDetailLog syncDetailLog = new SyncDetailLog();
            syncDetailLog.setObjectId(hrOrgInfo.getOrgId());
            syncDetailLog.setObjectName(hrOrgInfo.getOrgName());
            syncDetailLog.setObjectType("org");
            syncDetailLog.setOperateType("delete");
            syncDetailLog.setSyncLogId(syncLogId);
            syncDetailLogs.add(syncDetailLog);
        }
        syncLogService.batchAddDetailLog(syncDetailLogs);
    }

}
