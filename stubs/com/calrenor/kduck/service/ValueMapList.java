// Stand-in for the in-house kduck framework: the rows a query gives back.
package com.calrenor.kduck.service;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class ValueMapList extends ArrayList<ValueMap> {

    public <T> List<T> convertList(Function<ValueMap, T> converter) {
        List<T> result = new ArrayList<>(size());
        for (ValueMap valueMap : this) {
            result.add(converter.apply(valueMap));
        }
        return result;
    }
}
