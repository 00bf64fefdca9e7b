/*
 * Answers mock sync queries from the HR_USER_INFO_MOCK and HR_ORG_INFO_MOCK entities through the
 * DefaultService base. Both methods follow one path. They copy page size and number into a Page,
 * put the query's startDate into a parameter map and chain AND conditions onto a SelectBuilder.
 * They then run listForBean to turn rows into result beans and return a new query object carrying
 * the total count and the list.
 */
package com.calrenor.orgusermock.service.impl;

import com.calrenor.kduck.dao.definition.BeanEntityDef;
import com.calrenor.kduck.dao.sqlbuilder.ConditionBuilder;
import com.calrenor.kduck.dao.sqlbuilder.SelectBuilder;
import com.calrenor.kduck.service.DefaultService;
import com.calrenor.kduck.service.Page;
import com.calrenor.kduck.service.ValueMap;
import com.calrenor.orgusermock.service.MockUserService;
import com.calrenor.sync.params.SyncOrgQuery;
import com.calrenor.sync.params.SyncUserQuery;
import com.calrenor.sync.results.SyncOrgInfo;
import com.calrenor.sync.results.SyncUserInfo;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class MockUserServiceImpl extends DefaultService implements MockUserService {
    @Override
    public SyncUserQuery listUsers(SyncUserQuery userQuery) {
        SyncUserQuery syncUserQuery = new SyncUserQuery();
        Page page = new Page();
        page.setPageSize(userQuery.getPageSize());
        page.setCurrentPage(userQuery.getPageNo());
        BeanEntityDef userEntity = super.getEntityDef("HR_USER_INFO_MOCK");
        ValueMap params = new ValueMap();
        // Conditions draw their values from this map by the key given as their third argument;
        // only startDate is put in here.
        params.setValue("startDate",userQuery.getStartDate());
        SelectBuilder selectBuilder = new SelectBuilder(userEntity,params);
        // USER_CODE is matched twice, by EQUALS on userCode and by IN on userCodes, and the two
        // are joined with AND.
        selectBuilder.where()
                .and("USER_NAME", ConditionBuilder.ConditionType.CONTAINS, "userName")
                .and("ID_CARD_NUM", ConditionBuilder.ConditionType.CONTAINS, "idCardNum")
                .and("USER_CODE",ConditionBuilder.ConditionType.EQUALS,"userCode")
                .and("USER_CODE",ConditionBuilder.ConditionType.IN,"userCodes")
                .and("MOBILE",ConditionBuilder.ConditionType.CONTAINS,"phone")
                .and("STATUS",ConditionBuilder.ConditionType.IN,"status")
                .and("USER_INFO_ID",ConditionBuilder.ConditionType.IN,"userIds")
                .and("OPERATE_TIME",ConditionBuilder.ConditionType.GREATER_OR_EQUALS,"startDate");
        // page.getCount() is read from the Page passed to this call, so setTotal must stay after
        // listForBean.
        List<SyncUserInfo> userInfoList = super.listForBean(selectBuilder.build(),page,SyncUserInfo::new);
        syncUserQuery.setTotal(page.getCount());
        syncUserQuery.setResultList(userInfoList);
        return syncUserQuery;
    }

    @Override
    public SyncOrgQuery getOrgInfo(SyncOrgQuery query) {
        SyncOrgQuery syncOrgQuery = new SyncOrgQuery();
        ValueMap params = new ValueMap();
        params.setValue("startDate",query.getStartDate());
        SelectBuilder selectBuilder = new SelectBuilder(super.getEntityDef("HR_ORG_INFO_MOCK"),params);
        // ORG_PARENT_ID appears twice, under IN with parentIds and under EQUALS with pid; all
        // conditions are joined by AND.
        selectBuilder.where()
                .and("ORG_CODE", ConditionBuilder.ConditionType.IN, "orgInfoCodes")
                .and("ORG_ID",ConditionBuilder.ConditionType.IN,"orgIds")
                .and("ORG_PARENT_ID",ConditionBuilder.ConditionType.IN,"parentIds")
                .and("DATA_PATH",ConditionBuilder.ConditionType.CONTAINS,"dataPath")
                .and("ORG_PARENT_ID",ConditionBuilder.ConditionType.EQUALS,"pid")
                .and("OPERATE_TIME",ConditionBuilder.ConditionType.GREATER_OR_EQUALS,"startDate")
                .and("ORG_NAME",ConditionBuilder.ConditionType.CONTAINS,"orgName");
        Page page = new Page();
        page.setPageSize(query.getPageSize());
        page.setCurrentPage(query.getPageNo());
        List<SyncOrgInfo> orgInfoList = super.listForBean(selectBuilder.build(),page,SyncOrgInfo::new);
        syncOrgQuery.setTotal(page.getCount());
        syncOrgQuery.setResultList(orgInfoList);
        return syncOrgQuery;
    }
}
