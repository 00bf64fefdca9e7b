/*
 * Fetches one page of results per call and checks the requested page against the total that the
 * reply reports.
 */
package com.calrenor.sync.remote.impl;

import com.calrenor.sync.AccessInfo;
import com.calrenor.sync.params.BaseQuery;
import com.calrenor.sync.remote.FetchPostAbsService;

import java.util.Collections;

import org.springframework.util.StringUtils;

public class FetchPostByPageService extends FetchPostAbsService {

    public FetchPostByPageService(AccessInfo accessInfo) {
        super(accessInfo);
    }

    @Override
    public BaseQuery request(String fetchUrl, BaseQuery query, Class<? extends BaseQuery> result) throws RuntimeException {
        Long total = 0L;
        // A missing page number defaults to 1 and is written back into the query, so the posted
        // body always carries one.
        int pageNo = query.getPageNo() == null ? 1 : query.getPageNo();
        query.setPageNo(pageNo);
        Integer pageSize = query.getPageSize();
        try {
            query.setPageNo(pageNo);

            String json = postForString(fetchUrl, query);
            // An empty reply body yields an empty result built without a total.
            if (StringUtils.isEmpty(json)) {
                return new BaseQuery(Collections.emptyList());
            }
            BaseQuery baseQuery = getJsonMapper().readValue(json, result);
            total = baseQuery.getTotal();
            total = total == null ? 0 : total;
            // pageSize must be non-null and non-zero, or this step throws and the error is
            // rethrown wrapped. Example: total 45 and size 20 give (45+19)/20 = 3 pages, while a
            // null total counts as 0 pages.
            int pageCount = (int) (total + pageSize - 1) / pageSize;
            // a page beyond the last one yields only the total, without results
            if (pageNo <= pageCount) {
                return baseQuery;
            }
            return new BaseQuery(total.longValue(), Collections.EMPTY_LIST);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
