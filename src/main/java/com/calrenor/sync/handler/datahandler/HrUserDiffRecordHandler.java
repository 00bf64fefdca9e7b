/*
 * Publishes user add and update changes through the user event publisher while the event switch is
 * on. With @Order(6), it comes after the user store and log handlers, and it still publishes if
 * they failed.
 */
package com.calrenor.sync.handler.datahandler;

import com.calrenor.orguser.service.HrUserInfo;
import com.calrenor.sync.handler.AbsDataAfterHandler;
import com.calrenor.sync.handler.DataInterfaceHandler;
import com.calrenor.sync.handler.EventSwitchCondition;
import com.calrenor.sync.publish.ChangeEventPublisher;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Service;

@Order(6)
@Service("HrUserDiffRecordHandler")
public class HrUserDiffRecordHandler extends AbsDataAfterHandler<HrUserInfo> implements DataInterfaceHandler<HrUserInfo> {

    @Autowired
    @Qualifier("ChangeUserEventPublisher")
    private ChangeEventPublisher<HrUserInfo> changeEventPublisher;


    @Override
    public void addData(List<HrUserInfo> addData) {
        if (EventSwitchCondition.getEventStatus()) {
            changeEventPublisher.publishAdd(addData);
        }
    }

    @Override
    public void updateData(List<HrUserInfo> updateData) {
        if (EventSwitchCondition.getEventStatus()) {
            changeEventPublisher.publishUpdate(updateData);
        }
    }

    /**
     * Empty, so no delete events are published for users even when the switch is on.
     */
    @Override
    public void deleteData(List<HrUserInfo> deleteData, String syncLogId) {
    }
}
