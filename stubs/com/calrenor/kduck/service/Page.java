// Stand-in for the in-house kduck framework: one page of a query, bound from currentPage and pageSize.
package com.calrenor.kduck.service;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class Page {

    private int currentPage = 1;

    private int pageSize = 15;

    private long count;

    private final boolean countable;

    public Page() {
        this(true);
    }

    /**
     * @param countable false skips counting the rows of the whole query
     */
    public Page(boolean countable) {
        this.countable = countable;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = Math.max(currentPage, 1);
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    @JsonIgnore
    public boolean isCountable() {
        return countable;
    }
}
