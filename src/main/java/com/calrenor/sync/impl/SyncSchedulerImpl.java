/*
 * Entry points that start an org sync or a user sync, each handing off to the handler bean that
 * @Qualifier selects by name.
 */
package com.calrenor.sync.impl;

import com.calrenor.sync.SyncScheduler;
import com.calrenor.sync.handler.HrDataInterfaceSyncHandler;
import com.calrenor.sync.params.SyncOrgQuery;
import com.calrenor.sync.params.SyncUserQuery;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service
public class SyncSchedulerImpl implements SyncScheduler {

    @Autowired
    @Qualifier("hrOrgDataSyncHandler")
    private HrDataInterfaceSyncHandler hrOrgDataSyncHandler;

    @Autowired
    @Qualifier("hrUserDataSyncHandler")
    private HrDataInterfaceSyncHandler hrUserDataSyncHandler;

    @Override
    public void executeOrgSync() {
        // Each run gets a new query object with no fields set, so nothing set during an earlier
        // run is reused.
        hrOrgDataSyncHandler.executeByPage(new SyncOrgQuery());
    }

    @Override
    public void executeUserSync() {
        hrUserDataSyncHandler.executeByPage(new SyncUserQuery());
    }
}
