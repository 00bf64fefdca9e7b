/*
 * Compares a freshly fetched list against a stored list by a caller-supplied id and sorts records
 * into add, delete and update groups. An ObjectCompare implementation provides both lists, each
 * record's id and the per-record comparison; compareList indexes both lists by id, classifies each
 * id and hands the grouped result to CompareDataResult.
 */
package com.calrenor.utils;

import com.calrenor.kduck.service.ValueMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * 数据对比工具类
 *
 */
public class DiffCompareUtils {
	public static <T extends ValueMap> CompareDataResult<T> compareDataList(ObjectCompare<T> objectCompare) {
		return new CompareDataResult<T>(compareList(objectCompare));
	}

	private static <T extends ValueMap> Map<CompareType, List<T>> compareList(ObjectCompare<T> objectCompare) {
		List<T> fetchList = objectCompare.getFetchList();
		List<T> originList = objectCompare.getOriginList();

		Set<String> fetchSet = new HashSet<>();
		Map<String, T> fetchMap = new HashMap<>();

		// Ids are map keys, so when two records share an id the later one in the list replaces the
		// earlier.
		for (T obj : fetchList) {
			fetchMap.put(objectCompare.getObjectId(obj), obj);
			fetchSet.add(objectCompare.getObjectId(obj));
		}

		Set<String> originSet = new HashSet<>();
		Map<String, T> originMap = new HashMap<>();
		for (T obj : originList) {
			originMap.put(objectCompare.getObjectId(obj), obj);
			originSet.add(objectCompare.getObjectId(obj));
		}

		List<CompareResult<T>> compareResults = new ArrayList<>();

		// After this pass fetchSet holds only ids present in both lists, which the delete pass and
		// the update loop below rely on.
		fetchSet.removeIf(id -> {
			if (!originSet.contains(id)) {
				T source = fetchMap.get(id);
				compareResults.add(new CompareResult<T>(CompareType.add, source));
				return true;
			} else {
				return false;
			}
		});

		originSet.removeIf(id -> {
			// Because fetchSet now holds only shared ids, this test means "absent from the fetched
			// list".
			if (!fetchSet.contains(id)) {
				T target = originMap.get(id);
				compareResults.add(new CompareResult<T>(CompareType.delete, target));
				return true;
			} else {
				return false;
			}
		});

		// Each update is followed at once by its stored record, so index i of the update list and
		// of the update_origin list refer to the same id; the order across ids follows HashSet
		// iteration.
		for (String id : fetchSet) {
			T result = objectCompare.compare(fetchMap.get(id), originMap.get(id));
			if (result != null) {
				compareResults.add(new CompareResult<T>(CompareType.update, result));
				compareResults.add(new CompareResult<T>(CompareType.update_origin, originMap.get(id)));
			}
		}

		return compareResults.stream()
				.collect(Collectors.groupingBy(p -> p.getCompareType(), Collectors.mapping(p -> p.getObject(), Collectors.toList())));
	}

	/**
	 * Pairs a record with its category so all results can be grouped in one pass.
	 */
	public static class CompareResult<T> {
		private CompareType compareType;
		private T object;

		public CompareResult() {	}

		public CompareResult(CompareType compareType, T object) {
			this.compareType = compareType;
			this.object = object;
		}

		public CompareType getCompareType() {
			return compareType;
		}

		public void setCompareType(CompareType compareType) {
			this.compareType = compareType;
		}

		public T getObject() {
			return object;
		}

		public void setObject(T object) {
			this.object = object;
		}
	}

	/**
	 * 实现此接口进行对象对比
	 *
	 * @param <T>
	 */
	public interface ObjectCompare<T> {
		/**
		 * 获取抓取到的数据
		 *
		 * @return
		 */
		List<T> getFetchList();

		/**
		 * 获取已经保存的数据
		 *
		 * @return
		 */
		List<T> getOriginList();

		/**
		 * 获取对象唯一标识
		 *
		 * @param obj
		 * @return
		 */
		String getObjectId(T obj);

		/**
		 * 如果相同数据有不同，则需要更新，否则返回null
		 *
		 * @param fetchObj  抓取下的数据
		 * @param originObj 已经保存的数据
		 * @return 需要更新，可以返回需要更新的数据（！！！此对象需要再处理一次，否则仅对比不修改的字段也会进行更新操作）
		 * 
		 */
		T compare(T fetchObj, T originObj);
	}
}
