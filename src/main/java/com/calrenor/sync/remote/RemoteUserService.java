/*
 * Contract for fetching HR user and org records from a remote source, with each call taking a
 * query and returning a list.
 */
package com.calrenor.sync.remote;

import com.calrenor.orguser.service.HrOrgInfo;
import com.calrenor.orguser.service.HrUserInfo;
import com.calrenor.sync.params.SyncOrgQuery;
import com.calrenor.sync.params.SyncUserQuery;

import java.util.List;

/**
 * 远程服务获取服务类
 */
public interface RemoteUserService {
    List<HrUserInfo> getHrUser(SyncUserQuery userQuery);

    List<HrOrgInfo> getHrOrg(SyncOrgQuery orgQuery);
}
