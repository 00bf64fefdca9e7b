/*
 * Splits a list into consecutive chunks of at most size elements, each a subList view backed by
 * the input; a null or empty list gives an empty result.
 */
package com.calrenor.utils;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class CollectionUtils {
	/**
	 * 将指定集合按批大小分批
	 * @param originList
	 * @param size
	 * @return
	 */
	public static <T> List<List<T>> divide(List<T> originList, int size) {
		if (originList == null || originList.isEmpty()) {
			return Collections.emptyList();
		}

		// Ceiling division: 5 elements with size 2 gives 3 chunks, [0,2), [2,4) and [4,5).
		int block = (originList.size() + size - 1) / size;
		return IntStream.range(0, block).boxed().map(i -> {
			int start = i * size;
			int end = Math.min(start + size, originList.size());
			return originList.subList(start, end);
		}).collect(Collectors.toList());
	}
}
