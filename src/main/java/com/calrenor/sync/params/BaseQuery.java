package com.calrenor.sync.params;

import java.util.Date;
import java.util.List;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * One page of a remote query: the page asked for and the start date going out, the total and the rows
 * of that page coming back.
 */
public class BaseQuery<T> {

    private Integer pageNo = 1;

    private Integer pageSize = 100;

    private Long total;

    private List<T> resultList;

    /**
     * Only rows changed at or after this time; as a request parameter yyyy-MM-dd HH:mm:ss or yyyy-MM-dd.
     */
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss", fallbackPatterns = "yyyy-MM-dd")
    private Date startDate;

    public BaseQuery() {
    }

    public BaseQuery(List<T> resultList) {
        this.resultList = resultList;
    }

    public BaseQuery(long total, List<T> resultList) {
        this.total = total;
        this.resultList = resultList;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Long getTotal() {
        return total;
    }

    public void setTotal(Long total) {
        this.total = total;
    }

    public List<T> getResultList() {
        return resultList;
    }

    public void setResultList(List<T> resultList) {
        this.resultList = resultList;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }
}
