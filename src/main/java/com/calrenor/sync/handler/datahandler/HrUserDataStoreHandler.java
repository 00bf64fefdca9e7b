/*
 * Writes user changes into the platform store: additions in one batch call, and updates one user
 * at a time. Deletes are explicitly ignored. With @Order(3), it runs before the user log and event
 * handlers.
 */
package com.calrenor.sync.handler.datahandler;

import com.calrenor.orguser.service.HrUserInfo;
import com.calrenor.orguser.service.UserInfoService;
import com.calrenor.sync.handler.AbsDataAfterHandler;
import com.calrenor.sync.handler.DataInterfaceHandler;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Service;

@Order(3)
@Service("HrUserDataStoreHandler")
public class HrUserDataStoreHandler extends AbsDataAfterHandler<HrUserInfo> implements DataInterfaceHandler<HrUserInfo> {

    @Autowired
    private UserInfoService userInfoService;

    @Override
    public void addData(List<HrUserInfo> addData) {
        userInfoService.batchAddUserInfo(addData);
    }

    @Override
    public void updateData(List<HrUserInfo> updateData) {
        // A failing update skips the remaining users of this page for this handler; earlier ones
        // stay saved.
        for (HrUserInfo hrUserInfo : updateData) {
            userInfoService.updateUserInfo(hrUserInfo);
        }
    }

    /**
     * Users found missing remotely are not removed from the store.
     */
    @Override
    public void deleteData(List<HrUserInfo> deleteData) {
    }

}
