/*
 * Supplies the org-specific parts of a shared sync handler: where fetched org records come from,
 * how stored ones are loaded by id, which field identifies a record, and how a fetched record is
 * compared with its stored one. Fetching goes through an optional remote service, and loading goes
 * through OrgInfoService.
 */
package com.calrenor.sync.handler.impl;

import com.calrenor.orguser.service.HrOrgInfo;
import com.calrenor.orguser.service.OrgInfoService;
import com.calrenor.sync.ObjectTypeEnum;
import com.calrenor.sync.handler.HrDataInterfaceSyncHandler;
import com.calrenor.sync.params.SyncOrgQuery;
import com.calrenor.sync.remote.RemoteUserService;
import com.calrenor.utils.HrDataComparator;

import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 数据同步接口，行政机构导入
 */

@Service("hrOrgDataSyncHandler")
public class HrOrgDataSyncHandlerImpl extends HrDataInterfaceSyncHandler<HrOrgInfo, SyncOrgQuery> {

    /**
     * Optional, so the application still starts when no RemoteUserService bean exists;
     * getFetchList then returns an empty list instead of failing.
     */
    @Autowired(required = false)
    private RemoteUserService remoteUserService;

    @Autowired
    private OrgInfoService orgInfoService;

    @Override
    protected ObjectTypeEnum getObjectType() {
        return ObjectTypeEnum.org;
    }

    @Override
    public List<HrOrgInfo> getFetchList(SyncOrgQuery orgQuery) {
        if (remoteUserService != null) {
            return remoteUserService.getHrOrg(orgQuery);
        }
        return Collections.emptyList();
    }

    @Override
    public List<HrOrgInfo> getOriginList(String[] dataIds) {
        return orgInfoService.listHrOrgInfos(dataIds);
    }

    @Override
    public String dataIdentify() {
        return "orgId";
    }

    @Override
    public HrOrgInfo dataCompare(HrOrgInfo fetchData, HrOrgInfo originData) {
        // The same "orgId" key that dataIdentify returns goes to the comparator, together with the
        // array of field names.
        return HrDataComparator.compare(fetchData, originData, HrOrgInfo::new, dataIdentify(), new String[]{"orgId", "dataPath", "operateTime", "modifyTime"});
    }
}
