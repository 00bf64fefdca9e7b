/*
 * Writes org changes into the platform store: new orgs in one batch call, and updated orgs one
 * call each. Deletes fall to the inherited empty method, so nothing is removed. With @Order(1), it
 * runs before the org log and event handlers.
 */
package com.calrenor.sync.handler.datahandler;

import com.calrenor.orguser.service.HrOrgInfo;
import com.calrenor.orguser.service.OrgInfoService;
import com.calrenor.sync.handler.AbsDataAfterHandler;
import com.calrenor.sync.handler.DataInterfaceHandler;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Service;

@Order(1)
@Service("HrOrgDataStoreHandler")
public class HrOrgDataStoreHandler extends AbsDataAfterHandler<HrOrgInfo> implements DataInterfaceHandler<HrOrgInfo> {

    @Autowired
    private OrgInfoService orgInfoService;

    @Override
    public void addData(List<HrOrgInfo> addData) {
        orgInfoService.batchAddOrgInfo(addData);
    }

    @Override
    public void updateData(List<HrOrgInfo> updateData) {
        // An exception here skips the remaining orgs of this page for this handler, while the
        // earlier ones stay saved.
        for (HrOrgInfo hrOrgInfo : updateData) {
            orgInfoService.updateOrgInfo(hrOrgInfo);
        }
    }
}
