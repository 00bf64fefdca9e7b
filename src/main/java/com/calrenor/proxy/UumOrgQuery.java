package com.calrenor.proxy;

import com.calrenor.kduck.service.Page;

import java.util.List;
import java.util.Map;

/**
 * A call of UumProxyService.listUumOrgs: the filters and the page going in, the rows of that page coming
 * back, with the page's count set.
 */
public class UumOrgQuery {

    private Map<String, Object> params;

    private Page page;

    private List<UumOrgInfo> resultList;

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

    public List<UumOrgInfo> getResultList() {
        return resultList;
    }

    public void setResultList(List<UumOrgInfo> resultList) {
        this.resultList = resultList;
    }
}
