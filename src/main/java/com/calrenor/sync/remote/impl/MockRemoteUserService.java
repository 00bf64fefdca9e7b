/*
 * Implements RemoteUserService on top of FetchPostByPageService, posting to the user or org URL
 * from AccessInfo and turning each returned entry into an HrUserInfo or HrOrgInfo. Each call
 * fetches only the single page named in the query.
 */
package com.calrenor.sync.remote.impl;

import com.calrenor.orguser.service.HrOrgInfo;
import com.calrenor.orguser.service.HrUserInfo;
import com.calrenor.sync.AccessInfo;
import com.calrenor.sync.params.BaseQuery;
import com.calrenor.sync.params.SyncOrgQuery;
import com.calrenor.sync.params.SyncUserQuery;
import com.calrenor.sync.remote.RemoteUserService;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class MockRemoteUserService implements RemoteUserService {

    private final AccessInfo accessInfo;

    private final FetchPostByPageService fetchPostByPageService;

    public MockRemoteUserService(FetchPostByPageService fetchPostByPageService, AccessInfo accessInfo) {
        this.fetchPostByPageService = fetchPostByPageService;
        this.accessInfo = accessInfo;
    }

    @Override
    public List<HrUserInfo> getHrUser(SyncUserQuery userQuery) {
        BaseQuery request = fetchPostByPageService.request(accessInfo.getFetchUserUrl(), userQuery, SyncUserQuery.class);
        // Each result entry is cast to a Map and wrapped, so an entry that is not a Map fails with
        // a ClassCastException; an empty or out-of-range page gives an empty list.
        return (List<HrUserInfo>) request.getResultList().stream().map(data -> new HrUserInfo((Map<String, Object>) data)).collect(Collectors.toList());
    }

    @Override
    public List<HrOrgInfo> getHrOrg(SyncOrgQuery orgQuery) {
        BaseQuery request = fetchPostByPageService.request(accessInfo.getFetchOrgUrl(), orgQuery, SyncOrgQuery.class);
        return (List<HrOrgInfo>) request.getResultList().stream().map(data -> new HrOrgInfo((Map<String, Object>) data)).collect(Collectors.toList());
    }

}
