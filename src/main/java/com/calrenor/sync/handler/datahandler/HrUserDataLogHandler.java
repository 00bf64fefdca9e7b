/*
 * Writes an audit trail of user changes to the sync log under the run's log id. Each added,
 * updated or deleted user gets a detail row identified by userCode. Each update also gets property
 * rows with old and new values, linked by a generated detail id. With @Order(4), it runs after the
 * user store handler.
 */
package com.calrenor.sync.handler.datahandler;

import com.calrenor.kduck.dao.id.IdGenerator;
import com.calrenor.orguser.service.HrUserInfo;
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

@Order(4)
@Service("HrUserDataLogHandler")
public class HrUserDataLogHandler extends AbsDataAfterHandler<HrUserInfo> implements DataInterfaceHandler<HrUserInfo> {

    @Autowired
    private SyncLogService syncLogService;

    @Autowired
    private IdGenerator idGenerator;

    @Override
    public void addData(List<HrUserInfo> addData, String syncLogId) {
        // Add detail rows carry no detail id; only update rows have property rows that need one.
        List<SyncDetailLog> syncDetailLogs = new ArrayList<>();
        for (HrUserInfo hrUserInfo : addData) {
            SyncDetailLog syncDetailLog = new SyncDetailLog();
            syncDetailLog.setObjectId(hrUserInfo.getUserCode());
            syncDetailLog.setObjectName(hrUserInfo.getUserName());
            syncDetailLog.setObjectType("user");
            syncDetailLog.setOperateType("add");
            syncDetailLog.setSyncLogId(syncLogId);
            syncDetailLogs.add(syncDetailLog);
        }
        syncLogService.batchAddDetailLog(syncDetailLogs);
    }

    @Override
    public void updateData(List<HrUserInfo> originDatas, List<HrUserInfo> updateData, String syncLogId) {
        List<SyncDetailLog> syncDetailLogs = new ArrayList<>();
        // Origin users are indexed by userInfoId rather than userCode; duplicate ids keep the
        // first entry.
        Map<String, HrUserInfo> originUserInfo = originDatas.stream().collect(Collectors.toMap(HrUserInfo::getUserInfoId, Function.identity(), (k1, k2) -> k1));
        List<SyncUpdateLog> syncUpdateLogs = new ArrayList<>();
        for (HrUserInfo hrUserInfo : updateData) {
            SyncDetailLog syncDetailLog = new SyncDetailLog();
            syncDetailLog.setObjectId(hrUserInfo.getUserCode());
            syncDetailLog.setObjectName(hrUserInfo.getUserName());
            syncDetailLog.setObjectType("user");
            syncDetailLog.setOperateType("update");
            syncDetailLog.setSyncLogId(syncLogId);
            // Set before building property rows, since each of them copies this id.
            syncDetailLog.setDetailId(idGenerator.nextId().toString());
            syncDetailLogs.add(syncDetailLog);

            // The origin is matched by the fetched user's userInfoId, so both sides must carry
            // that field.
            syncUpdateLogs.addAll(this.buildSyncUpdateLog(originUserInfo.get(hrUserInfo.getUserInfoId()), hrUserInfo, syncDetailLog.getDetailId()));
        }
        // Detail rows go in before the property rows that reference them.
        syncLogService.batchAddDetailLog(syncDetailLogs, false);
        syncLogService.batchAddUpdateLog(syncUpdateLogs);

    }

    private List<SyncUpdateLog> buildSyncUpdateLog(HrUserInfo originUserInfo, HrUserInfo hrUserInfo, String detailId) {
        // Each entry of the DIFF result becomes one property row; userInfoId, operateTime and
        // modifyTime are excluded from the compare.
        HrUserInfo diffHrUserInfo = HrDataComparator.compare(HrDataComparator.DiffReturn.DIFF, hrUserInfo, originUserInfo, HrUserInfo::new, "userInfoId", new String[]{"userInfoId", "operateTime", "modifyTime"});
        List<SyncUpdateLog> syncUpdateLogs = new ArrayList<>();
        for (Map.Entry<String, Object> entry : diffHrUserInfo.entrySet()) {
            SyncUpdateLog syncUpdateLog = new SyncUpdateLog();
            syncUpdateLog.setPropertyName(entry.getKey());
            // The old value comes from the origin under the same name. E.g. userName=B against
            // origin userName=A gives originValue A and fetchValue B; a null side leaves that
            // field unset.
            if (originUserInfo.get(entry.getKey()) != null) {
                syncUpdateLog.setOriginValue(HrDataComparator.convertObj2Str(originUserInfo.get(entry.getKey())));
            }
            if (entry.getValue() != null) {
                syncUpdateLog.setFetchValue(HrDataComparator.convertObj2Str(entry.getValue()));
            }
            syncUpdateLog.setDetailId(detailId);
            syncUpdateLogs.add(syncUpdateLog);
        }
        return syncUpdateLogs;
    }

    @Override
    public void deleteData(List<HrUserInfo> deleteData, String syncLogId) {
        // One detail row per deleted user, without property rows.
        List<SyncDetailLog> syncDetailLogs = new ArrayList<>();
        for (HrUserInfo hrUserInfo : deleteData) {
            SyncDetailLog syncDetailLog = new SyncDetailLog();
            syncDetailLog.setObjectId(hrUserInfo.getUserCode());
            syncDetailLog.setObjectName(hrUserInfo.getUserName());
            syncDetailLog.setObjectType("user");
            syncDetailLog.setOperateType("delete");
            syncDetailLog.setSyncLogId(syncLogId);
            syncDetailLogs.add(syncDetailLog);
        }
        syncLogService.batchAddDetailLog(syncDetailLogs);
    }

}
