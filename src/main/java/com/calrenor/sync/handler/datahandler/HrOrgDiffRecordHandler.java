/*
 * Publishes org changes through the org event publisher only while the event switch is on. It
 * hooks add at the log-id level and update and delete at the plain level, which the base class
 * reaches by forwarding.
 */
package com.calrenor.sync.handler.datahandler;

import com.calrenor.orguser.service.HrOrgInfo;
import com.calrenor.sync.handler.AbsDataAfterHandler;
import com.calrenor.sync.handler.DataInterfaceHandler;
import com.calrenor.sync.handler.EventSwitchCondition;
import com.calrenor.sync.publish.ChangeEventPublisher;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Service;

@Order(5)
@Service("HrOrgDiffRecordHandler")
public class HrOrgDiffRecordHandler extends AbsDataAfterHandler<HrOrgInfo> implements DataInterfaceHandler<HrOrgInfo> {

    @Autowired
    @Qualifier("ChangeOrgEventPublisher")
    private ChangeEventPublisher<HrOrgInfo> changeEventPublisher;

    @Override
    public void addData(List<HrOrgInfo> addData, String syncLogId) {
        if (EventSwitchCondition.getEventStatus()) {
            // With @Order(5), this runs after the org store and log handlers. It still publishes
            // when one of them failed on the same page, because each handler call is caught
            // separately.
            changeEventPublisher.publishAdd(addData);
        }
    }

    @Override
    public void updateData(List<HrOrgInfo> updateData) {
        if (EventSwitchCondition.getEventStatus()) {
            // The switch is read on every call, so turning it off mid-run stops publishing for
            // later pages and kinds.
            changeEventPublisher.publishUpdate(updateData);
        }
    }

    @Override
    public void deleteData(List<HrOrgInfo> deleteData) {
        if (EventSwitchCondition.getEventStatus()) {
            changeEventPublisher.publishDelete(deleteData);
        }
    }

}
