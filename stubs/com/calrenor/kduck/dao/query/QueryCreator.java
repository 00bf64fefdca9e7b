// Stand-in for the in-house kduck framework: a named query, built from the request's parameters.
package com.calrenor.kduck.dao.query;

import com.calrenor.kduck.dao.definition.BeanDefDepository;

import java.util.Map;

public interface QueryCreator {

    String queryCode();

    QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository beanDefRepository);
}
