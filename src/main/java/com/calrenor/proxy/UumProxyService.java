/*
 * Remote-callable contract, registered as uumProxyService, that answers paged org and user
 * queries.
 */
package com.calrenor.proxy;

import com.calrenor.kduck.remote.annotation.ProxyService;

@ProxyService(serviceName = "uumProxyService")
public interface UumProxyService {

    UumOrgQuery listUumOrgs(UumOrgQuery query);

    UumUserQuery listUumUsers(UumUserQuery query);


}
