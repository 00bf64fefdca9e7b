/*
 * Exercises the sync helpers on HrOrgInfo rows. HrDataComparator.compare gives null when a fetched
 * row matches its stored one, and otherwise a new row built by the given factory.
 * DiffCompareUtils.compareDataList sorts fetched and stored rows by id into adds, updates (with
 * their stored originals) and deletes, using that comparison to pick updates.
 * CollectionUtils.divide cuts a list into insert batches. The tests share no state; each builds
 * its rows through org.
 */
package com.calrenor.utils;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.entry;

import com.calrenor.orguser.service.HrOrgInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The rules the sync rests on: comparing a fetched row with the stored one, splitting a page into adds,
 * updates and deletes, and batching the inserts.
 */
class SyncRulesTest {

    /**
     * Arguments must come as key, value pairs with String keys: an odd count runs past the array
     * at i + 1, and a non-String key fails the cast.
     */
    private static HrOrgInfo org(Object... keysAndValues) {
        Map<String, Object> values = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            values.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return new HrOrgInfo(values);
    }

    @Test
    void equalValuesAsTextAndExcludedKeysGiveNoUpdate() {
        HrOrgInfo fetched = org("orgId", "A", "orgLevel", 2, "dataPath", "/X/", "orgName", "财务部");
        HrOrgInfo stored = org("orgId", "A", "orgLevel", "2", "dataPath", "/R/A/", "orgName", "财务部");

        // The trailing keys are left out of the comparison, so dataPath may differ (/X/ against
        // /R/A/) and the result is still null. The Integer 2 and the String "2" count as equal, so
        // values are compared as text.
        assertThat(HrDataComparator.compare(fetched, stored, HrOrgInfo::new, "orgId", "dataPath")).isNull();
    }

    @Test
    void diffKeepsTheChangedKeysAndAllKeepsEveryFetchedValue() {
        HrOrgInfo fetched = org("orgId", "A", "orgName", "财务处", "status", null, "orgCode", "c1");
        HrOrgInfo stored = org("orgId", "A", "orgName", "财务部", "status", "1", "orgCode", "c1");

        // DIFF keeps only the changed keys, orgName and status, plus the named key orgId. A null
        // fetched value against "1" counts as a change and is kept as null, while the unchanged
        // orgCode is dropped.
        assertThat(HrDataComparator.compare(HrDataComparator.DiffReturn.DIFF, fetched, stored, HrOrgInfo::new, "orgId"))
                .containsOnly(entry("orgName", "财务处"), entry("status", null), entry("orgId", "A"));
        // Without a DiffReturn, a row that differs at all comes back with every fetched value, the
        // unchanged orgCode included.
        assertThat(HrDataComparator.compare(fetched, stored, HrOrgInfo::new, "orgId"))
                .containsOnly(entry("orgName", "财务处"), entry("status", null), entry("orgCode", "c1"), entry("orgId", "A"));
    }

    @Test
    void diffSplitsFetchedAndStoredRowsIntoAddsUpdatesAndDeletes() {
        List<HrOrgInfo> fetched = List.of(org("orgId", "A", "orgName", "a"), org("orgId", "B", "orgName", "b2"), org("orgId", "C", "orgName", "c"));
        List<HrOrgInfo> stored = List.of(org("orgId", "B", "orgName", "b"), org("orgId", "C", "orgName", "c"), org("orgId", "D", "orgName", "d"));

        CompareDataResult<HrOrgInfo> result = DiffCompareUtils.compareDataList(new DiffCompareUtils.ObjectCompare<HrOrgInfo>() {
            public List<HrOrgInfo> getFetchList() {
                return fetched;
            }

            public List<HrOrgInfo> getOriginList() {
                return stored;
            }

            public String getObjectId(HrOrgInfo org) {
                return org.getOrgId();
            }

            public HrOrgInfo compare(HrOrgInfo fetchObj, HrOrgInfo originObj) {
                return HrDataComparator.compare(fetchObj, originObj, HrOrgInfo::new, "orgId");
            }
        });

        // A is only fetched, so it is an add, and D is only stored, so it is a delete. B differs
        // in name, so its fetched row goes to updates and its stored row to update origins. C
        // compares equal and appears in no list.
        assertThat(result.getAddData()).extracting(HrOrgInfo::getOrgId).containsExactly("A");
        assertThat(result.getUpdateData()).extracting(HrOrgInfo::getOrgName).containsExactly("b2");
        assertThat(result.getUpdateOriginData()).extracting(HrOrgInfo::getOrgName).containsExactly("b");
        assertThat(result.getDeleteData()).extracting(HrOrgInfo::getOrgId).containsExactly("D");
    }

    @Test
    void divideCutsIntoBatchesWithTheRestLast() {
        // Seven items in batches of three give 3, 3 and 1. An empty list gives no batches, not one
        // empty batch.
        assertThat(CollectionUtils.divide(List.of(1, 2, 3, 4, 5, 6, 7), 3)).containsExactly(List.of(1, 2, 3), List.of(4, 5, 6), List.of(7));
        assertThat(CollectionUtils.divide(List.of(), 3)).isEmpty();
    }
}
