/*
 * Contract for the mock remote endpoints: paged user and org lookups returning filled query
 * objects.
 */
package com.calrenor.orgusermock.service;

import com.calrenor.sync.params.SyncOrgQuery;
import com.calrenor.sync.params.SyncUserQuery;

public interface MockUserService {
    SyncUserQuery listUsers(SyncUserQuery params);

    SyncOrgQuery getOrgInfo(SyncOrgQuery query);
}
