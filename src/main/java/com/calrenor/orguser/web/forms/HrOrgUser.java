/*
 * Typed view over a ValueMap for one org-user record. Each property is a map entry under a fixed
 * string key. Every getter and setter reads or writes that entry through ValueMap's setValue and
 * getValueAsString or getValueAsInteger, so the accessors and plain map access stay
 * interchangeable.
 */
package com.calrenor.orguser.web.forms;

import com.calrenor.kduck.service.ValueMap;

import java.util.Map;

public class HrOrgUser extends ValueMap{
	/**
	 * Map keys for the properties; every accessor below uses these strings, so direct map access
	 * with the same key sees the same value.
	 */
	public static final String ORG_USER_ID  = "orgUserId";
	public static final String USER_NAME  = "userName";
	public static final String GENDER  = "gender";
	public static final String PHONE  = "phone";
	public static final String EMAIL  = "email";
	public static final String ID_CARD_NUM  = "idCardNum";
	public static final String ORG_ID  = "orgId";
	public static final String DATA_PATH  = "dataPath";
	public static final String ORDER_NUM  = "orderNum";

	public HrOrgUser() {
	}

	/**
	 * Copies the entries of values into this map; a null argument leaves the record empty rather
	 * than failing.
	 */
	public HrOrgUser(ValueMap values) {
		super();
		if (values != null) {
			super.putAll(values);
		}
	}

	public HrOrgUser(Map dataMap){
		super(dataMap);
	}

	public void setOrgUserId(String orgUserId) {
		super.setValue(ORG_USER_ID, orgUserId);
	}
	public String getOrgUserId() {
		return super.getValueAsString(ORG_USER_ID);
	}

	public void setUserName(String userName) {
		super.setValue(USER_NAME, userName);
	}
	public String getUserName() {
		return super.getValueAsString(USER_NAME);
	}

	/**
	 * Gender and order number are the two properties read back through getValueAsInteger; the rest
	 * go through getValueAsString.
	 */
	public void setGender(Integer gender) {
		super.setValue(GENDER, gender);
	}
	public Integer getGender() {
		return super.getValueAsInteger(GENDER);
	}

	public void setPhone(String phone) {
		super.setValue(PHONE, phone);
	}
	public String getPhone() {
		return super.getValueAsString(PHONE);
	}

	public void setEmail(String email) {
		super.setValue(EMAIL, email);
	}
	public String getEmail() {
		return super.getValueAsString(EMAIL);
	}

	public void setIdCardNum(String idCardNum) {
		super.setValue(ID_CARD_NUM, idCardNum);
	}
	public String getIdCardNum() {
		return super.getValueAsString(ID_CARD_NUM);
	}

	public void setOrgId(String orgId) {
		super.setValue(ORG_ID, orgId);
	}
	public String getOrgId() {
		return super.getValueAsString(ORG_ID);
	}

	public void setDataPath(String dataPath) {
		super.setValue(DATA_PATH, dataPath);
	}
	public String getDataPath() {
		return super.getValueAsString(DATA_PATH);
	}

	public void setOrderNum(Integer orderNum) {
		super.setValue(ORDER_NUM, orderNum);
	}
	public Integer getOrderNum() {
		return super.getValueAsInteger(ORDER_NUM);
	}


}
