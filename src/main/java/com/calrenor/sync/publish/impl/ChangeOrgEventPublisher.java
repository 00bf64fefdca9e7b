/*
 * Publishes org change events and labels each payload with the object type "org"; the
 * event-building logic comes from ChangeEventPublisher.
 */
package com.calrenor.sync.publish.impl;

import com.calrenor.orguser.service.HrOrgInfo;
import com.calrenor.sync.publish.ChangeEventPublisher;

import org.springframework.stereotype.Service;

@Service("ChangeOrgEventPublisher")
public class ChangeOrgEventPublisher extends ChangeEventPublisher<HrOrgInfo> {
    @Override
    protected String getObjectType() {
        return "org";
    }
}
