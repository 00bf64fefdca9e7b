/*
 * Stores and queries the HR_USER_INFO user records through the generic DefaultService calls,
 * passing the entity name on each call. Writes stamp an operate time before saving. Bulk inserts
 * go in groups built with a size of 500. Lookups by user code use an IN condition. The paged
 * search joins each user to HR_ORG_INFO on orgId and filters by whatever keys the caller's
 * ValueMap carries; listHrOrgUser repackages that result for the controller.
 */
package com.calrenor.orguser.service.impl;

import com.calrenor.kduck.dao.ParamMap;
import com.calrenor.kduck.dao.definition.BeanEntityDef;
import com.calrenor.kduck.dao.sqlbuilder.ConditionBuilder;
import com.calrenor.kduck.dao.sqlbuilder.SelectBuilder;
import com.calrenor.kduck.dao.sqlbuilder.UpdateBuilder;
import com.calrenor.kduck.service.DefaultService;
import com.calrenor.kduck.service.Page;
import com.calrenor.kduck.service.ValueMap;
import com.calrenor.kduck.service.ValueMapList;
import com.calrenor.kduck.utils.BeanDefUtils;
import com.calrenor.orguser.service.HrUserInfo;
import com.calrenor.orguser.service.OrgInfoService;
import com.calrenor.orguser.service.UserInfoService;
import com.calrenor.utils.CollectionUtils;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 机构人员(OrgUser)表服务实现类
 *
 */
@Service
public class UserInfoServiceImpl extends DefaultService implements UserInfoService {

    @Autowired
    private OrgInfoService orgInfoService;

    @Override
    public void batchAddUserInfo(List<HrUserInfo> hrUserInfos) {
        // CollectionUtils.divide is called with a size of 500, and each group it returns is saved
        // with its own batchAdd call.
        List<List<HrUserInfo>> userInfoList = CollectionUtils.divide(hrUserInfos,500);
        for (List<HrUserInfo> userInfos : userInfoList) {
            // One Date is taken per group, so every record in a group gets the same operate time,
            // while later groups may get a later one.
            Date current = new Date();
            userInfos.stream().forEach(p -> p.setOperateTime(current));
            super.batchAdd("HR_USER_INFO", userInfos);
        }
    }

    @Override
    public String addUserInfo(HrUserInfo userInfo) {
        // The key returned by add is handed back in its toString form.
        return super.add("HR_USER_INFO", userInfo).toString();
    }

    @Override
    public void updateUserInfo(HrUserInfo userInfo) {
        // The operate time is overwritten on every update, so any value set by the caller is lost.
        userInfo.setOperateTime(new Date());
        super.update("HR_USER_INFO", userInfo);
    }

    @Override
    public void deleteUserInfo(String[] userInfoIds) {
        super.delete("HR_USER_INFO", userInfoIds);
    }

    @Override
    public HrUserInfo getUserInfoByCode(String userCode) {
        return super.getForBean("HR_USER_INFO", "userCode", userCode,HrUserInfo::new);
    }

    @Override
    public List<HrUserInfo> listHrUserInfos(String[] userCodes) {
        // The code array is bound under the name userCodes, which the IN condition below refers
        // to.
        Map<String, Object> params = ParamMap.create("userCodes", userCodes).toMap();
        SelectBuilder selectBuilder = new SelectBuilder(super.getEntityDef("HR_USER_INFO"),params);
        selectBuilder.where("USER_CODE", ConditionBuilder.ConditionType.IN, "userCodes");
        return super.listForBean(selectBuilder.build(),HrUserInfo::new);
    }

    @Override
    public List<HrUserInfo> listHrUserInfos(ValueMap valueMap, Page page) {
        BeanEntityDef userEntity = super.getEntityDef("HR_USER_INFO");
        BeanEntityDef orgEntity = super.getEntityDef("HR_ORG_INFO");
        SelectBuilder selectBuilder = new SelectBuilder(valueMap);
        selectBuilder.bindFields("o", BeanDefUtils.includeField(orgEntity.getFieldList(), new String[]{"orgName"}));
        selectBuilder.bindFields("u", userEntity.getFieldList());

        selectBuilder.from("o", orgEntity)
                .innerJoinOn("u", userEntity, "orgId")
                .where()
                .and("u.USER_NAME", ConditionBuilder.ConditionType.CONTAINS,"userName")
                .and("u.USER_NAME", ConditionBuilder.ConditionType.EQUALS,"userExactName")
                .and("u.ID_CARD_NUM", ConditionBuilder.ConditionType.IN,"idCardNum")
                .and("u.USER_CODE", ConditionBuilder.ConditionType.IN,"userCode")
                .and("u.MOBILE", ConditionBuilder.ConditionType.IN,"mobile")
                .and("u.STATUS", ConditionBuilder.ConditionType.IN,"status")
                .and("u.USER_INFO_ID", ConditionBuilder.ConditionType.IN,"userInfoId")
                .and("o.ORG_ID", ConditionBuilder.ConditionType.IN,"orgId")
                .and("o.ORG_NAME", ConditionBuilder.ConditionType.CONTAINS,"orgName")
                .and("o.DATA_PATH", ConditionBuilder.ConditionType.CONTAINS,"dataPath")
                .groupBegin("u.USER_NAME", ConditionBuilder.ConditionType.CONTAINS, "userNameAndCode")
                .or("u.USER_CODE", ConditionBuilder.ConditionType.CONTAINS, "userNameAndCode")
                .groupEnd();
        return super.listForBean(selectBuilder.build(), page,HrUserInfo::new);
    }

    @Override
    public ValueMap updatePolity(String[] userCode, String djPolity){
        // One map feeds both parts of the statement: userCodes for the WHERE clause and djPolity
        // beside it.
        UpdateBuilder builder = new UpdateBuilder(super.getEntityDef("HR_USER_INFO"),
                ParamMap.create("userCodes",userCode).set("djPolity",djPolity).toMap());
        builder.where().and("USER_CODE", ConditionBuilder.ConditionType.IN,"userCodes");
        super.executeUpdate(builder.build());
        // An empty ValueMap is always returned, whatever the update touched.
        return new ValueMap();
    }

    @Override
    public ValueMapList listHrOrgUser(ValueMap parameterMap, Page page) {
        // The page object goes straight into the joined query, so its paging state comes from that
        // call; each bean is then added to the list unchanged.
        List<HrUserInfo> hrUserInfos = listHrUserInfos(parameterMap, page);
        ValueMapList valueMaps = new ValueMapList();
        for (HrUserInfo hrUserInfo : hrUserInfos) {
            valueMaps.add(hrUserInfo);
        }
        return valueMaps;
    }
}
