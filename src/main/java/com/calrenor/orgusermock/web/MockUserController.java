/*
 * Exposes the mock service over HTTP. POST /mockremoteuser/getUserInfo and /getOrgInfo each bind
 * the JSON body into a query object, hand it to MockUserService and return its result as the
 * response body, with no processing of their own.
 */
package com.calrenor.orgusermock.web;

import com.calrenor.orgusermock.service.MockUserService;
import com.calrenor.sync.params.SyncOrgQuery;
import com.calrenor.sync.params.SyncUserQuery;

import io.swagger.annotations.Api;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/mockremoteuser")
@Api(tags = "远程接口模拟")
public class MockUserController {

    @Autowired
    private MockUserService mockUserService;


    @PostMapping("/getUserInfo")
    public SyncUserQuery getUserInfo(@RequestBody SyncUserQuery userQuery){
        return mockUserService.listUsers(userQuery);
    }

    @PostMapping("/getOrgInfo")
    public SyncOrgQuery getOrgInfo(@RequestBody SyncOrgQuery orgQuery){
        return mockUserService.getOrgInfo(orgQuery);
    }
}
