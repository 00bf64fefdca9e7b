/*
 * Compares two ValueMap records field by field and returns a new record holding the changed values
 * plus the stored record's id, or null when nothing differs. Keys come from the fetched record
 * only, so keys that exist only in the stored record are never compared.
 */
package com.calrenor.utils;

import com.calrenor.kduck.service.ValueMap;
import com.calrenor.synclog.service.SyncLogService;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

public class HrDataComparator {
	private static SyncLogService syncLogService;
    /**
     * DIFF copies only differing fields; ALL also copies equal non-null fields, but the result is
     * still returned only if something differs.
     */
    public enum DiffReturn{
    	ALL,DIFF
    }
	/**
	 * 比较并返回不同的字段
	 * @param fetchData
	 * @param originData
	 * @param result
	 * @param excludeKeys 不参与比较的字段
	 * @return
	 */
	public static <T extends ValueMap> T compare(DiffReturn diffReturn,T fetchData, T originData,Supplier<T> result, String idKey,String... excludeKeys) {
		boolean isModify=false;
		T update=result.get();
		//获取最大属性集key
		Set<String> allKeySet = new LinkedHashSet<String>();
		allKeySet.addAll(fetchData.keySet());
		//需要剔除的key
		List<String> excludeKeyList=Arrays.asList(excludeKeys);
		for(String key : allKeySet) {
			if(excludeKeyList.contains(key)||idKey.equals(key)) {
				continue;
			}
			Object fetchValue = fetchData.get(key);
			Object localValue = originData.get(key);
			//如果为空比较值是否相等
			if(localValue==null && fetchValue==null) {

			}
			else if(localValue==null && fetchValue!=null) {
				isModify=true;
				update.put(key,fetchValue);
			}
			else if(localValue!=null && fetchValue==null) {
				isModify=true;
				update.put(key,fetchValue);
			}
			else {
				//非空直接比较
				String localValueStr = convertObj2Str(localValue);
				String fetchValueStr= convertObj2Str(fetchValue);
				if(!localValueStr.equals(fetchValueStr)) {
					isModify=true;
					update.put(key, fetchValue);
				}
				if(diffReturn == DiffReturn.ALL) {
					update.put(key,fetchValue);
				}
			}
		}
		// Example with DIFF: fetched {id:1, name:a, age:3} against stored {id:9, name:a, age:4}
		// gives {age:3, id:9}; ALL gives {name:a, age:3, id:9}.
		if(isModify) {
			//更新记录时导入原有ID为主键
			update.put(idKey, originData.get(idKey));
			return update;
		}
		return null;
	}

	/**
	 * 比较并返回不同的字段
	 * @param fetchData
	 * @param originData
	 * @param result
	 * @param excludeKeys 不参与比较的字段
	 * @return
	 */
	public static <T extends ValueMap> T compare(T fetchData, T originData,Supplier<T> result, String idKey,String... excludeKeys) {
		return compare(DiffReturn.ALL,fetchData, originData, result, idKey, excludeKeys);
	}

	/**
	 * 转字符串比较
	 * @param value
	 * @return
	 */
	public static String convertObj2Str(Object value) {
		// Strings and Integers use toString and Dates are formatted to whole seconds; compare
		// passes only non-null values here.
		if (value instanceof String) {
			return value.toString();
		} else if (value instanceof Integer) {
			return value.toString();
		} else if (value instanceof Date) {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format((Date)value);
		}else {
			return value.toString();
		}
	}
}
