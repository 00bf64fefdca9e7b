/*
 * Holds one user record as a key-value map, built empty or from a given map by handing it to
 * ValueMap.
 */
package com.calrenor.sync.results;

import com.calrenor.kduck.service.ValueMap;

import java.util.Map;

public class SyncUserInfo extends ValueMap{

	public SyncUserInfo() {
		super();
	}
	
	public SyncUserInfo(Map<String, Object> valueMap) {
		super(valueMap);
	}
}
