/*
 * Query type for user sync requests, typed to SyncUserInfo results.
 */
package com.calrenor.sync.params;

import com.calrenor.sync.results.SyncUserInfo;

public class SyncUserQuery extends BaseQuery<SyncUserInfo> {
}
