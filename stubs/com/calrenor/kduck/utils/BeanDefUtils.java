// Stand-in for the in-house kduck framework: picks columns out of an entity definition.
package com.calrenor.kduck.utils;

import com.calrenor.kduck.dao.definition.BeanFieldDef;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public final class BeanDefUtils {

    private BeanDefUtils() {
    }

    /**
     * @return the columns of those attribute names
     */
    public static List<BeanFieldDef> includeField(List<BeanFieldDef> fieldList, String[] attrNames) {
        List<String> names = Arrays.asList(attrNames);
        return fieldList.stream().filter(f -> names.contains(f.getAttrName())).collect(Collectors.toList());
    }
}
