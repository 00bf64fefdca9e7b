/*
 * Declares the user service contract over the HR_USER_INFO table: single and batch writes, delete
 * by ids, lookup by user code, lists by codes or by paged query, a bulk polity change for given
 * user codes, and a paged listHrOrgUser query returning a ValueMapList.
 */
package com.calrenor.orguser.service;

import com.calrenor.kduck.remote.annotation.ProxyService;
import com.calrenor.kduck.service.Page;
import com.calrenor.kduck.service.ValueMap;
import com.calrenor.kduck.service.ValueMapList;

import java.util.List;

@ProxyService(serviceName = "hrUserInfoService")
public interface UserInfoService {
	  String TABLE_CODE = "HR_USER_INFO";
	  public void batchAddUserInfo(List<HrUserInfo> list);
	  public String addUserInfo(HrUserInfo userInfo);
	  public void updateUserInfo(HrUserInfo userInfo);
	  public void deleteUserInfo(String[] userInfoIds);
	  public HrUserInfo getUserInfoByCode(String userCode);
	  public  List<HrUserInfo>  listHrUserInfos(String[] userCodes);
	  public  List<HrUserInfo>  listHrUserInfos( ValueMap valueMap,Page page);
	  public ValueMap updatePolity(String[] userCodes,  String polity);
	  public ValueMapList listHrOrgUser(ValueMap valueMap,Page page);

}
