package com.calrenor.proxy;

import com.calrenor.kduck.service.Page;

import java.util.List;
import java.util.Map;

/**
 * A call of UumProxyService: the filters and the page going in, the rows of that page coming
 * back, with the page's count set.
 */
public abstract class UumQuery<T> {

    private Map<String, Object> params;

    private Page page;

    private List<T> resultList;

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public List<T> getResultList() {
        return resultList;
    }

    public void setResultList(List<T> resultList) {
        this.resultList = resultList;
    }
}
