/*
 * Supplies the user-specific parts of the shared sync handler: remote fetching of user records,
 * loading stored ones through UserInfoService, the identifying field, and comparison of a fetched
 * record against a stored one. Without a RemoteUserService bean, fetching yields an empty list.
 */
package com.calrenor.sync.handler.impl;

import com.calrenor.orguser.service.HrUserInfo;
import com.calrenor.orguser.service.UserInfoService;
import com.calrenor.sync.ObjectTypeEnum;
import com.calrenor.sync.handler.HrDataInterfaceSyncHandler;
import com.calrenor.sync.params.SyncUserQuery;
import com.calrenor.sync.remote.RemoteUserService;
import com.calrenor.utils.HrDataComparator;

import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 数据同步接口，人员信息导入
 */

@Service("hrUserDataSyncHandler")
public class HrUserDataSyncHandlerImpl extends HrDataInterfaceSyncHandler<HrUserInfo, SyncUserQuery> {

    @Autowired(required = false)
    private RemoteUserService remoteUserService;

    @Autowired
    private UserInfoService userInfoService;

    @Override
    protected ObjectTypeEnum getObjectType() {
        return ObjectTypeEnum.user;
    }

    @Override
    public List<HrUserInfo> getFetchList(SyncUserQuery hrUserQuery) {
        if (remoteUserService != null) {
            return remoteUserService.getHrUser(hrUserQuery);
        }
        return Collections.emptyList();
    }

    @Override
    public List<HrUserInfo> getOriginList(String[] dataIds) {
        return userInfoService.listHrUserInfos(dataIds);
    }

    @Override
    public String dataIdentify() {
        // Stored users are matched on this field; see dataCompare for the key the comparator
        // receives.
        return "userCode";
    }

    @Override
    public HrUserInfo dataCompare(HrUserInfo fetchData, HrUserInfo originData) {
        // Unlike the org handler, the key handed to the comparator is the literal "userInfoId",
        // not the value of dataIdentify, which is "userCode".
        return HrDataComparator.compare(fetchData, originData, HrUserInfo::new, "userInfoId", new String[]{"operateTime", "userInfoId", "modifyTime"});
    }

}
