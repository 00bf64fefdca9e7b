/*
 * Entry points that run one org sync or one user sync.
 */
package com.calrenor.sync;

public interface SyncScheduler {
    void executeOrgSync();

    void executeUserSync();

}
