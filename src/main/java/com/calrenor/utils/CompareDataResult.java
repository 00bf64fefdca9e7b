/*
 * Wraps the type-to-records map produced by a diff and hands out one list per CompareType, giving
 * an empty list for any type that had no records, so callers never receive null.
 */
package com.calrenor.utils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CompareDataResult<T> {
    /**
     * Keys exist only for types that received at least one record, which is why every getter
     * checks for null.
     */
    private Map<CompareType, List<T>> map;

    public CompareDataResult(Map<CompareType, List<T>> map) {
        this.map = map;
    }

    public List<T> getAddData() {
        List<T> list = map.get(CompareType.add);

        return list == null ? Collections.emptyList() : list;
    }

    public List<T> getUpdateData() {
        List<T> list = map.get(CompareType.update);

        return list == null ? Collections.emptyList() : list;
    }

    public List<T> getUpdateOriginData() {
        List<T> list = map.get(CompareType.update_origin);

        return list == null ? Collections.emptyList() : list;
    }

    public List<T> getDeleteData() {
        List<T> list = map.get(CompareType.delete);

        return list == null ? Collections.emptyList() : list;
    }
    
    public List<T> getDatas(CompareType compareType) {
    	 List<T> list = map.get(compareType);

         return list == null ? Collections.emptyList() : list;
    }
}
