/*
 * Query type for org sync requests, typed to SyncOrgInfo results.
 */
package com.calrenor.sync.params;

import com.calrenor.sync.results.SyncOrgInfo;

public class SyncOrgQuery extends BaseQuery<SyncOrgInfo> {
}
