/*
 * Publishes user change events and labels each payload with the object type "user"; the
 * event-building logic comes from ChangeEventPublisher.
 */
package com.calrenor.sync.publish.impl;

import com.calrenor.orguser.service.HrUserInfo;
import com.calrenor.sync.publish.ChangeEventPublisher;

import org.springframework.stereotype.Service;

@Service("ChangeUserEventPublisher")
public class ChangeUserEventPublisher extends ChangeEventPublisher<HrUserInfo> {
    @Override
    protected String getObjectType() {
        return "user";
    }
}
