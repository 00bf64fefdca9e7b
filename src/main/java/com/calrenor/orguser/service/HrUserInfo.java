package com.calrenor.orguser.service;

import com.calrenor.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

/**
 * Map-backed user record. Each constant is both the field name and the map key. Unlike HrOrgInfo,
 * the map constructor fills in no defaults.
 */
public class HrUserInfo  extends ValueMap{

	/**用户信息ID*/
	public static final String USER_INFO_ID = "userInfoId";
	/**用户代码*/
	public static final String USER_CODE = "userCode";
	/**性别*/
	public static final String SEX = "sex";
	/**用户名称*/
	public static final String USER_NAME = "userName";
	/**移动电话*/
	public static final String MOBILE = "mobile";
	/**证件类型*/
	public static final String ID_CLASS = "idClass";
	/**身份证号码*/
	public static final String ID_CARD_NUM = "idCardNum";
	/**政治面貌*/
	public static final String POLITY= "polity";
	/**机构ID*/
	public static final String ORG_ID= "orgId";
	/**机构路径ID*/
	public static final String ORG_PATH_ID= "orgPathId";
	/**机构路径*/
	public static final String ORG_PATH= "orgPath";
	/**类型*/
	public static final String TYPE= "type";
	/**工作单位*/
	public static final String WORKPLACE= "workplace";
	/**电子邮箱*/
	public static final String EMAIL= "email";
	/**职务名称*/
	public static final String JOB_NAME= "jobName";
	/**婚姻状况*/
	public static final String MARITAL= "marital";
	/**学历*/
	public static final String EDUCATION= "education";
	/**状态*/
	public static final String STATUS= "status";
	/**年龄*/
	public static final String AGE= "age";
	/**出生日期*/
	public static final String BIRTHDAY= "birthday";
	/**职务*/
	public static final String POSITION= "position";
	/**国籍*/
	public static final String NATIONALITY= "nationality";
	/**民族*/
	public static final String NATION= "nation";
	/**籍贯*/
	public static final String NATIVE_PLACE= "nativePlace";
	/**居住地*/
	public static final String RESIDENCE_PLACE= "residencePlace";
	/**操作时间*/
	public static final String OPERATE_TIME= "operateTime";
	
	/**
	 *<strong>创造一个新的{@code  HrUserInfo}对象</strong>
	 */
	public HrUserInfo(){}	
	
	/**
	 *<strong>创造一个新的{@code  HrUserInfo}对象</strong>
	 * @param map 另一个map参数
	 */
	public HrUserInfo(Map<String,Object> map){
		// Takes the map's entries as they are. No field is derived or validated.
		super(map);
	}
	
	/**
	 * 设置用户信息ID
	 * @param userInfoId 用户信息ID
	 */
	public void setUserInfoId(String userInfoId){
		super.setValue(USER_INFO_ID, userInfoId);
	}
	
	/**
	 * 获取用户信息ID
	 *@return  用户信息ID
	 */
	public String getUserInfoId() {
		return super.getValueAsString(USER_INFO_ID);
	}
	
	/**
	 * 设置用户代码
	 * @param userCode 用户代码
	 */
	public void setUserCode(String userCode){
		super.setValue(USER_CODE, userCode);
	}
	
	/**
	 * 获取用户代码
	 *@return  用户代码
	 */
	public String getUserCode() {
		return super.getValueAsString(USER_CODE);
	}
	
	/**
	 * 设置性别
	 * @param sex 性别
	 */
	public void setSex(String sex){
		super.setValue(SEX, sex);
	}
	
	/**
	 * 获取性别
	 *@return  性别
	 */
	public String getSex() {
		return super.getValueAsString(SEX);
	}
	
	/**
	 * 设置用户名称
	 * @param userName 用户名称
	 */
	public void setUserName(String userName){
		super.setValue(USER_NAME, userName);
	}
	
	/**
	 * 获取用户名称
	 *@return  用户名称
	 */
	public String getUserName() {
		return super.getValueAsString(USER_NAME);
	}
	
	/**
	 * 设置移动电话
	 * @param mobile 移动电话
	 */
	public void setMobile(String mobile){
		// No format check is made on mobile or email. Any string is stored.
		super.setValue(MOBILE, mobile);
	}
	
	/**
	 * 获取移动电话
	 *@return  移动电话
	 */
	public String getMobile() {
		return super.getValueAsString(MOBILE);
	}
	
	/**
	 * 设置证件类型
	 * @param idClass 证件类型
	 */
	public void setIdClass(String idClass){
		super.setValue(ID_CLASS, idClass);
	}
	
	/**
	 * 获取证件类型
	 *@return  证件类型
	 */
	public String getIdClass() {
		return super.getValueAsString(ID_CLASS);
	}
	
	/**
	 * 设置身份证号码
	 * @param idCardNum 身份证号码
	 */
	public void setIdCardNum(String idCardNum){
		// Stored as given. The number is not checked against the document type in idClass.
		super.setValue(ID_CARD_NUM, idCardNum);
	}
	
	/**
	 * 获取身份证号码
	 *@return  身份证号码
	 */
	public String getIdCardNum() {
		return super.getValueAsString(ID_CARD_NUM);
	}
	
	/**
	 * 设置政治面貌
	 * @param polity 政治面貌
	 */
	public void setPolity(String polity){
		super.setValue(POLITY, polity);
	}
	
	/**
	 * 获取政治面貌
	 *@return  政治面貌
	 */
	public String getPolity() {
		return super.getValueAsString(POLITY);
	}
	
	/**
	 * 设置机构ID
	 * @param orgId 机构ID
	 */
	public void setOrgId(String orgId){
		// Uses the same key, "orgId", as HrOrgInfo.ORG_ID, so a value put under one class's
		// constant can be read with the other's.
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
	 * 设置机构路径ID
	 * @param orgPathId 机构路径ID
	 */
	public void setOrgPathId(String orgPathId){
		// The path id, the path and orgId are stored independently. Nothing here keeps them
		// consistent with each other.
		super.setValue(ORG_PATH_ID, orgPathId);
	}
	
	/**
	 * 获取机构路径ID
	 *@return  机构路径ID
	 */
	public String getOrgPathId() {
		return super.getValueAsString(ORG_PATH_ID);
	}
	
	
	/**
	 * 设置机构路径
	 * @param orgPath 机构路径
	 */
	public void setOrgPath(String orgPath){
		super.setValue(ORG_PATH, orgPath);
	}
	
	/**
	 * 获取机构路径
	 *@return  机构路径
	 */
	public String getOrgPath() {
		return super.getValueAsString(ORG_PATH);
	}
	
	/**
	 * 设置类型
	 * @param type 类型
	 */
	public void setType(String type){
		super.setValue(TYPE, type);
	}
	
	/**
	 * 获取类型
	 *@return  类型
	 */
	public String getType() {
		return super.getValueAsString(TYPE);
	}
	
	/**
	 * 设置工作单位
	 * @param workplace 工作单位
	 */
	public void setWorkplace(String workplace){
		super.setValue(WORKPLACE, workplace);
	}
	
	/**
	 * 获取工作单位
	 *@return  工作单位
	 */
	public String getWorkplace() {
		return super.getValueAsString(WORKPLACE);
	}
	
	/**
	 * 设置电子邮箱
	 * @param email 电子邮箱
	 */
	public void setEmail(String email){
		super.setValue(EMAIL, email);
	}
	
	/**
	 * 获取电子邮箱
	 *@return  电子邮箱
	 */
	public String getEmail() {
		return super.getValueAsString(EMAIL);
	}
	
	/**
	 * 设置职务名称
	 * @param jobName 职务名称
	 */
	public void setJobName(String jobName){
		super.setValue(JOB_NAME, jobName);
	}
	
	/**
	 * 获取职务名称
	 *@return  职务名称
	 */
	public String getJobName() {
		return super.getValueAsString(JOB_NAME);
	}
	
	/**
	 * 设置婚姻状况
	 * @param marital 婚姻状况
	 */
	public void setMarital(String marital){
		super.setValue(MARITAL, marital);
	}
	
	/**
	 * 获取婚姻状况
	 *@return  婚姻状况
	 */
	public String getMarital() {
		return super.getValueAsString(MARITAL);
	}
	
	/**
	 * 设置学历
	 * @param education 学历
	 */
	public void setEducation(String education){
		super.setValue(EDUCATION, education);
	}
	
	/**
	 * 获取学历
	 *@return  学历
	 */
	public String getEducation() {
		return super.getValueAsString(EDUCATION);
	}
	
	/**
	 * 设置状态
	 * @param status 状态
	 */
	public void setStatus(String status){
		// Uses the same key, "status", as HrOrgInfo.STATUS.
		super.setValue(STATUS, status);
	}
	
	/**
	 * 获取状态
	 *@return  状态
	 */
	public String getStatus() {
		return super.getValueAsString(STATUS);
	}
	
	/**
	 * 设置年龄
	 * @param age 年龄
	 */
	public void setAge(String age){
		// Age is kept as a string, not a number, so callers must parse it themselves.
		super.setValue(AGE, age);
	}
	
	/**
	 * 获取年龄
	 *@return  年龄
	 */
	public String getAge() {
		return super.getValueAsString(AGE);
	}
	
	/**
	 * 设置出生日期
	 * @param birthday 出生日期
	 */
	public void setBirthday(String birthday){
		// Birthday is a string here, while operate time is a Date. No date format is checked.
		super.setValue(BIRTHDAY, birthday);
	}
	
	/**
	 * 获取出生日期
	 *@return  出生日期
	 */
	public String getBirthday() {
		return super.getValueAsString(BIRTHDAY);
	}
	
	/**
	 * 设置职务
	 * @param position 职务
	 */
	public void setPosition(String position){
		super.setValue(POSITION, position);
	}
	
	/**
	 * 获取职务
	 *@return  职务
	 */
	public String getPosition() {
		return super.getValueAsString(POSITION);
	}
	
	/**
	 * 设置国籍
	 * @param nationality 国籍
	 */
	public void setNationality(String nationality){
		super.setValue(NATIONALITY, nationality);
	}
	
	/**
	 * 获取国籍
	 *@return  国籍
	 */
	public String getNationality() {
		return super.getValueAsString(NATIONALITY);
	}
	
	/**
	 * 设置民族
	 * @param nation 民族
	 */
	public void setNation(String nation){
		super.setValue(NATION, nation);
	}
	
	/**
	 * 获取民族
	 *@return  民族
	 */
	public String getNation() {
		return super.getValueAsString(NATION);
	}
	
	/**
	 * 设置籍贯
	 * @param nativePlace 籍贯
	 */
	public void setNativePlace(String nativePlace){
		super.setValue(NATIVE_PLACE, nativePlace);
	}
	
	/**
	 * 获取籍贯
	 *@return  籍贯
	 */
	public String getNativePlace() {
		return super.getValueAsString(NATIVE_PLACE);
	}
	
	/**
	 * 设置居住地
	 * @param residencePlace 居住地
	 */
	public void setResidencePlace(String residencePlace){
		super.setValue(RESIDENCE_PLACE, residencePlace);
	}
	
	/**
	 * 获取居住地
	 *@return  居住地
	 */
	public String getResidencePlace() {
		return super.getValueAsString(RESIDENCE_PLACE);
	}
	
	/**
	 * 设置操作时间
	 * @param operateTime 操作时间
	 */
	public void setOperateTime(Date operateTime){
		// Stored as the given Date and read back through getValueAsDate.
		super.setValue(OPERATE_TIME, operateTime);
	}
	
	/**
	 * 获取操作时间
	 *@return  操作时间
	 */
	public Date getOperateTime() {
		return super.getValueAsDate(OPERATE_TIME);
	}
	
}
