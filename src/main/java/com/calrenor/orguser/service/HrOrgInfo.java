package com.calrenor.orguser.service;

import com.calrenor.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

/**
 * Map-backed organisation record. Each constant is both the field name and the map key, so
 * changing a constant's value changes what is read from and written to the map.
 */
public class HrOrgInfo  extends ValueMap{

	/**机构ID*/
	public static final String ORG_ID = "orgId";
	/**机构名称*/
	public static final String ORG_NAME = "orgName";
	/**简短机构名称*/
	public static final String SHORT_ORG_NAME = "shortOrgName";
	/**操作时间*/
	public static final String OPERATE_TIME = "operateTime";
	/**机构级别*/
	public static final String ORG_LEVEL = "orgLevel";
	/**机构代码*/
	public static final String ORG_CODE= "orgCode";
	/**父机构id*/
	public static final String ORG_PARENT_ID = "orgParentId";
	/**父机构代码*/
	public static final String ORG_PARENT_CODE= "orgParentCode";
	/**父机构名称*/
	public static final String ORG_PARENT_NAME= "orgParentName";
	/**简短父机构名称*/
	public static final String SHORT_ORG_PARENT_NAME="shortOrgParentName";
	/**数据全路径*/
	public static final String DATA_PATH= "dataPath";
	/**状态*/
	public static final String STATUS= "status";
	
	/**
	 *<strong>创造一个新的{@code  HrOrgInfo}对象</strong>
	 */
	public HrOrgInfo(){}	
	
	/**
	 *<strong>创造一个新的{@code  HrOrgInfo}对象</strong>
	 * @param map 另一个map参数
	 */
	public HrOrgInfo(Map<String,Object> map){
		super(map);
		// Read after super(map) so that it sees the values just taken from the map.
		String orgId=super.getValueAsString(ORG_ID);
		// When the source map has no orgId, the org code is copied into orgId so that records
		// keyed only by code still get an id. An orgId that is present always wins.
		setOrgId(orgId==null?getOrgCode():orgId);
	}
	
	/**
	 * 设置机构ID
	 * @param orgId 机构ID
	 */
	public void setOrgId(String orgId){
		super.setValue(ORG_ID, orgId);
	}
	
	/**
	 * 获取机构ID
	 *@return  机构ID
	 */
	public String getOrgId() {
		return super.getValueAsString(ORG_ID);
	}
	
	/**
	 * 设置机构名称
	 * @param orgName 机构名称
	 */
	public void setOrgName(String orgName){
		super.setValue(ORG_NAME, orgName);
	}
	
	/**
	 * 获取机构名称
	 *@return  机构名称
	 */
	public String getOrgName() {
		return super.getValueAsString(ORG_NAME);
	}
	
	/**
	 * 设置简短机构名称
	 * @param shortOrgName 简短机构名称
	 */
	public void setShortOrgName(String shortOrgName){
		super.setValue(SHORT_ORG_NAME, shortOrgName);
	}
	
	/**
	 * 获取简短机构名称
	 *@return  简短机构名称
	 */
	public String getShortOrgName() {
		return super.getValueAsString(SHORT_ORG_NAME);
	}
	
	/**
	 * 设置操作时间
	 * @param operateTime 操作时间
	 */
	public void setOperateTime(Date operateTime){
		// Stored as the given Date. The service overwrites it on batch add and on update.
		super.setValue(OPERATE_TIME, operateTime);
	}
	
	/**
	 * 获取操作时间
	 *@return  操作时间
	 */
	public Date getOperateTime() {
		return super.getValueAsDate(OPERATE_TIME);
	}
	
	
	/**
	 * 设置机构级别
	 * @param orgLevel 机构级别
	 */
	public void setOrgLevel(String orgLevel){
		super.setValue(ORG_LEVEL, orgLevel);
	}
	
	/**
	 * 获取机构级别
	 *@return  机构级别
	 */
	public String getOrgLevel() {
		return super.getValueAsString(ORG_LEVEL);
	}
	
	/**
	 * 设置机构代码
	 * @param orgCode 机构代码
	 */
	public void setOrgCode(String orgCode){
		super.setValue(ORG_CODE, orgCode);
	}
	
	/**
	 * 获取机构代码
	 *@return  机构代码
	 */
	public String getOrgCode() {
		return super.getValueAsString(ORG_CODE);
	}
	
	/**
	 * 设置父机构id
	 * @param orgParentId 父机构id
	 */
	public void setOrgParentId(String orgParentId){
		super.setValue(ORG_PARENT_ID, orgParentId);
	}
	
	/**
	 * 获取父机构id
	 *@return  父机构id
	 */
	public String getOrgParentId() {
		return super.getValueAsString(ORG_PARENT_ID);
	}
	
	/**
	 * 设置父机构代码
	 * @param orgParentCode 父机构代码
	 */
	public void setOrgParentCode(String orgParentCode){
		super.setValue(ORG_PARENT_CODE, orgParentCode);
	}
	
	/**
	 * 获取父机构代码
	 *@return  父机构代码
	 */
	public String getOrgParentCode() {
		return super.getValueAsString(ORG_PARENT_CODE);
	}
	
	/**
	 * 设置父机构名称
	 * @param orgParentName 父机构名称
	 */
	public void setOrgParentName(String orgParentName){
		super.setValue(ORG_PARENT_NAME, orgParentName);
	}
	
	/**
	 * 获取父机构名称
	 *@return  父机构名称
	 */
	public String getOrgParentName() {
		return super.getValueAsString(ORG_PARENT_NAME);
	}
	
	/**
	 * 设置简短父机构名称
	 * @param shortOrgParentName 简短父机构名称
	 */
	public void setShortOrgParentName(String shortOrgParentName){
		super.setValue(SHORT_ORG_PARENT_NAME, shortOrgParentName);
	}
	
	/**
	 * 获取简短父机构名称
	 *@return  简短父机构名称
	 */
	public String getShortOrgParentName() {
		return super.getValueAsString(SHORT_ORG_PARENT_NAME);
	}
	
	/**
	 * 设置数据全路径
	 * @param dataPath 数据全路径
	 */
	public void setDataPath(String dataPath){
		// The service writes this as the parent's path plus this org's id and a slash. For
		// example, org A under P with path "/P/" gets "/P/A/".
		super.setValue(DATA_PATH, dataPath);
	}
	
	/**
	 * 获取数据全路径
	 *@return  数据全路径
	 */
	public String getDataPath() {
		return super.getValueAsString(DATA_PATH);
	}	
	/**
	 * 设置状态
	 * @param status 状态
	 */
	public void setStatus(String status) {
		super.setValue(STATUS,status);
	}
	/**
	 * 获取状态
	 *@return  状态
	 */
	public String getStatus() {
		return super.getValueAsString(STATUS);
	}
	
	
	
}
