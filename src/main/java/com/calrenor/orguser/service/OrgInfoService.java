/*
 * Declares the organization service contract over the HR_ORG_INFO table: single and batch writes,
 * deletes by id, lookups by id or by query with paging, and conversion of organization rows into
 * HrOrgNode tree nodes.
 */
package com.calrenor.orguser.service;

import com.calrenor.commontree.HrOrgNode;
import com.calrenor.kduck.service.Page;
import com.calrenor.kduck.service.ValueMap;

import java.util.List;

public interface OrgInfoService {
	  String TABLE_CODE = "HR_ORG_INFO";
	  public String getRootId() ;
	  public void batchAddOrgInfo(List<HrOrgInfo> list);
	  public String addOrgInfo(HrOrgInfo orgInfo);
	  public void updateOrgInfo(HrOrgInfo orgInfo);
	  public void deleteOrgInfo(String[] orgIds);
	  public HrOrgInfo getOrgInfo(String orgId);
	  public  List<HrOrgInfo>  listHrOrgInfos(String[] orgIds);
	  public  List<HrOrgInfo>  listHrOrgInfos( ValueMap valueMap,Page page);
	  public List<HrOrgNode> listHrOrg(String[] orgIds);
	  public List<HrOrgNode> listNode(boolean recursive, String pid);
}
