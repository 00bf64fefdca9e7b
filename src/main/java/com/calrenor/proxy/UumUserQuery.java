package com.calrenor.proxy;

/**
 * A call of UumProxyService.listUumUsers.
 */
public class UumUserQuery extends UumQuery<UumUserInfo> {
}
