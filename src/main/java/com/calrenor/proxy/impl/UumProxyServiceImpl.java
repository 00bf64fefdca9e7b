/*
 * Serves UumProxyService by delegating to the local org and user services. Each method wraps the
 * query's parameter map in a ValueMap and passes it along with the query's page. It turns each
 * returned HR record into its Uum counterpart through that type's map constructor and stores the
 * list back on the query.
 */
package com.calrenor.proxy.impl;

import com.calrenor.kduck.service.ValueMap;
import com.calrenor.orguser.service.HrOrgInfo;
import com.calrenor.orguser.service.HrUserInfo;
import com.calrenor.orguser.service.OrgInfoService;
import com.calrenor.orguser.service.UserInfoService;
import com.calrenor.proxy.UumOrgInfo;
import com.calrenor.proxy.UumOrgQuery;
import com.calrenor.proxy.UumProxyService;
import com.calrenor.proxy.UumUserInfo;
import com.calrenor.proxy.UumUserQuery;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UumProxyServiceImpl implements UumProxyService {

    @Autowired
    private UserInfoService userInfoService;

    @Autowired
    private OrgInfoService orgInfoService;

    @Override
    public UumOrgQuery listUumOrgs(UumOrgQuery query) {
        Map<String, Object> params = query.getParams();
        // HrOrgInfo must be usable as a Map, since UumOrgInfo::new takes one.
        List<HrOrgInfo> hrOrgInfos = orgInfoService.listHrOrgInfos(new ValueMap(params), query.getPage());
        List<UumOrgInfo> resultList = hrOrgInfos.stream().map(UumOrgInfo::new).collect(Collectors.toList());

        // The incoming query is filled in and returned as is; only its result list is set here.
        query.setResultList(resultList);
        return query;
    }

    @Override
    public UumUserQuery listUumUsers(UumUserQuery query) {
        Map<String, Object> params = query.getParams();
        List<HrUserInfo> hrUserInfos = userInfoService.listHrUserInfos(new ValueMap(params), query.getPage());
        List<UumUserInfo> resultList = hrUserInfos.stream().map(UumUserInfo::new).collect(Collectors.toList());
        query.setResultList(resultList);
        return query;

    }

}
