package com.calrenor.proxy;

/**
 * A call of UumProxyService.listUumOrgs.
 */
public class UumOrgQuery extends UumQuery<UumOrgInfo> {
}
