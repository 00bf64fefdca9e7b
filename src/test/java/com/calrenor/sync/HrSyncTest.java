/*
 * Runs org and user syncs end to end. The service fetches from the remote URLs held in AccessInfo,
 * which it answers itself on the fixed port 18089, writes HR_ORG_INFO and HR_USER_INFO, and
 * records each run in K_SYNC_LOG with detail and per-field change rows. sync starts a run through
 * a /syncHrInfo endpoint, and awaitRun polls until a new log row has ended and the controller's
 * cached running flag is false. EventPublisher is a spy, so publishedEventCodes can read the
 * events a run sends while they still go out. Before each test the local, remote and log tables
 * are emptied and three orgs and three users are loaded into the remote tables.
 */
package com.calrenor.sync;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.calrenor.kduck.cache.CacheHelper;
import com.calrenor.kduck.event.Event;
import com.calrenor.kduck.event.EventPublisher;
import com.calrenor.orguser.service.OrgInfoService;
import com.calrenor.sync.params.SyncOrgQuery;
import com.calrenor.sync.web.SyncHrInfoController;
import com.calrenor.synclog.service.SyncLogService;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.SpyBean;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Syncs from the service's own stand-in remote, on the port that the settings name, with 3 orgs and 3
 * users in the remote tables.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT, properties = {"server.port=18089", "pd.mq.event=a,b"})
@SuppressWarnings("unchecked")
class HrSyncTest {

    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private OrgInfoService orgInfoService;

    @Autowired
    private SyncScheduler syncScheduler;

    @Autowired
    private SyncLogService syncLogService;

    // Changing the fetch URL on this bean changes where the next run fetches from, which the
    // failure test relies on.
    @Autowired
    private AccessInfo accessInfo;

    @Autowired
    private SyncHrInfoController syncHrInfoController;

    // The spy lets calls reach the real publisher while recording them, and Spring resets it after
    // each test, so each test sees only its own events.
    @SpyBean
    private EventPublisher eventPublisher;

    @BeforeEach
    void remoteRows() {
        for (String table : new String[]{"HR_ORG_INFO", "HR_ORG_INFO_MOCK", "HR_USER_INFO", "HR_USER_INFO_MOCK", "K_SYNC_LOG",
                "K_SYNC_DETAIL_LOG", "K_SYNC_UPDATE_LOG", "K_SYNC_NEXT_LOG"}) {
            jdbcTemplate.update("DELETE FROM " + table);
        }
        // Every remote row carries the current time as OPERATE_TIME, so a start date far in the
        // future matches none of them.
        jdbcTemplate.update("INSERT INTO HR_ORG_INFO_MOCK (ORG_ID, ORG_NAME, ORG_PARENT_ID, OPERATE_TIME) VALUES "
                + "('R', '总部', '-1', CURRENT_TIMESTAMP), ('A', '财务部', 'R', CURRENT_TIMESTAMP), ('B', '会计科', 'A', CURRENT_TIMESTAMP)");
        jdbcTemplate.update("INSERT INTO HR_USER_INFO_MOCK (USER_INFO_ID, USER_CODE, USER_NAME, ORG_ID, OPERATE_TIME) VALUES "
                + "('1', 'u1', '张三', 'A', CURRENT_TIMESTAMP), ('2', 'u2', '李四', 'B', CURRENT_TIMESTAMP), ('3', 'u3', '王五', 'R', CURRENT_TIMESTAMP)");
    }

    /**
     * Starts a sync through its endpoint and waits for the run to end.
     *
     * @return the run's log
     */
    private Map<String, Object> sync(String endpoint) throws InterruptedException {
        // The row count taken before the call lets awaitRun tell the new run from earlier ones.
        int runs = jdbcTemplate.queryForObject("SELECT COUNT(*) FROM K_SYNC_LOG", Integer.class);
        assertThat(rest.getForObject("/syncHrInfo/" + endpoint, Map.class)).containsEntry("code", 0);
        // The query string is cut off, so syncAllOrgInfo?pageSize=2 waits on syncAllOrgInfo, the
        // key the running flag is cached under.
        return awaitRun(endpoint.replaceAll("\\?.*", ""), runs);
    }

    private Map<String, Object> awaitRun(String handler, int runs) throws InterruptedException {
        // 100 polls at 100 ms give a run about ten seconds before the test fails.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(100);
            List<Map<String, Object>> logs = list("/synclog/listLog?pageSize=1");
            // A run counts as done once a log row was added, the newest log's syncState is no
            // longer 0, and the cached flag is false; a flag not yet cached reads as null and
            // keeps the loop waiting.
            if (jdbcTemplate.queryForObject("SELECT COUNT(*) FROM K_SYNC_LOG", Integer.class) > runs
                    && !Integer.valueOf(0).equals(logs.get(0).get("syncState"))
                    && Boolean.FALSE.equals(CacheHelper.getByCacheName("SyncHrInfoController", handler, Boolean.class))) {
                return logs.get(0);
            }
        }
        throw new AssertionError("同步未结束：" + handler);
    }

    private List<Map<String, Object>> list(String url) {
        return (List<Map<String, Object>>) rest.getForObject(url, Map.class).get("data");
    }

    private List<String> publishedEventCodes() {
        ArgumentCaptor<Event> events = ArgumentCaptor.forClass(Event.class);
        // atLeastOnce fails when nothing was published, and only the distinct codes are kept,
        // sorted.
        verify(eventPublisher, atLeastOnce()).publish(events.capture());
        return events.getAllValues().stream().map(Event::getEventCode).distinct().sorted().collect(Collectors.toList());
    }

    @Test
    void fullOrgSyncStoresLogsAndPublishesThenLogsTheChangedField() throws InterruptedException {
        // With pageSize 2 the three remote orgs come over two pages, yet all three must be counted
        // as added.
        Map<String, Object> run = sync("syncAllOrgInfo?pageSize=2");

        assertThat(run).containsEntry("syncObject", "org").containsEntry("syncState", 1).containsEntry("syncDataCount", 3)
                .containsEntry("syncDataAddCount", 3);
        // B's path is built through A even though the orgs arrive over separate pages.
        assertThat(orgInfoService.getOrgInfo("B").getDataPath()).isEqualTo("/R/A/B/");
        assertThat(list("/synclog/listDetailLog?operateType=add&syncLogId=" + run.get("syncLogId"))).hasSize(3);
        // pd.mq.event=a,b gives one diffChangeEvent code for each listed name.
        assertThat(publishedEventCodes()).containsExactly("diffChangeEvent.a", "diffChangeEvent.b");

        jdbcTemplate.update("UPDATE HR_ORG_INFO_MOCK SET ORG_NAME = '财务处', ORG_LEVEL = '2' WHERE ORG_ID = 'A'");
        run = sync("syncAllOrgInfo?pageSize=2");

        assertThat(run).containsEntry("syncDataCount", 3).containsEntry("syncDataAddCount", 0).containsEntry("syncDataUpdateCount", 1)
                .containsEntry("syncDataDelCount", 0);
        assertThat(orgInfoService.getOrgInfo("A").getOrgName()).isEqualTo("财务处");
        List<Map<String, Object>> details = list("/synclog/listDetailLog?syncLogId=" + run.get("syncLogId"));
        // Only A gets a detail row, so unchanged orgs are not logged.
        assertThat(details).extracting(d -> d.get("objectId")).containsExactly("A");
        String changes = "/synclog/listUpdateLog?detailId=" + details.get(0).get("detailId");
        // The filter keeps only orgName, since ORG_LEVEL changed too. originValue holds the stored
        // value and fetchValue the remote one.
        assertThat(list(changes)).filteredOn(c -> "orgName".equals(c.get("propertyName")))
                .extracting(c -> c.get("originValue"), c -> c.get("fetchValue")).containsExactly(tuple("财务部", "财务处"));
        // With pageSize 1 the change log gives one row, while its count matches the unpaged total.
        Map<String, Object> page = rest.getForObject(changes + "&pageSize=1", Map.class);
        assertThat((List<?>) page.get("data")).hasSize(1);
        assertThat((Map<String, Object>) page.get("page")).containsEntry("count", list(changes).size());
    }

    @Test
    void fullUserSyncStoresUsersThenLogsTheChangedField() throws InterruptedException {
        Map<String, Object> run = sync("syncAllUserInfo?pageSize=2");
        assertThat(run).containsEntry("syncObject", "user").containsEntry("syncState", 1).containsEntry("syncDataAddCount", 3);
        assertThat(jdbcTemplate.queryForList("SELECT USER_CODE FROM HR_USER_INFO ORDER BY USER_CODE", String.class)).containsExactly("u1", "u2", "u3");

        jdbcTemplate.update("UPDATE HR_USER_INFO_MOCK SET USER_NAME = '李斯' WHERE USER_CODE = 'u2'");
        run = sync("syncAllUserInfo?pageSize=2");

        assertThat(run).containsEntry("syncDataUpdateCount", 1).containsEntry("syncDataAddCount", 0).containsEntry("syncDataDelCount", 0);
        List<Map<String, Object>> details = list("/synclog/listDetailLog?syncLogId=" + run.get("syncLogId"));
        // propertyName narrows the change log to userName, and u2's row is the only detail, so the
        // first one is taken.
        assertThat(list("/synclog/listUpdateLog?propertyName=userName&detailId=" + details.get(0).get("detailId")))
                .extracting(c -> c.get("originValue"), c -> c.get("fetchValue")).containsExactly(tuple("李四", "李斯"));
        assertThat(jdbcTemplate.queryForObject("SELECT USER_NAME FROM HR_USER_INFO WHERE USER_CODE = 'u2'", String.class)).isEqualTo("李斯");
    }

    @Test
    void incrementalSyncTakesRowsFromTheStartDateOrFromADayBeforeTheLastSuccess() throws InterruptedException {
        // A start date after every OPERATE_TIME fetches nothing: the run still ends with syncState
        // 1, leaves syncDataCount null and stores no org.
        Map<String, Object> run = sync("syncOrgInfo?startDate=2999-01-01");
        assertThat(run).containsEntry("syncState", 1).containsEntry("syncDataCount", null);
        assertThat(orgInfoService.getOrgInfo("R")).isNull();

        // The full run gives the incremental run that follows a successful earlier run.
        sync("syncAllUserInfo");
        jdbcTemplate.update("UPDATE HR_USER_INFO_MOCK SET USER_NAME = '李斯' WHERE USER_CODE = 'u2'");
        // With no startDate, the run must still take all three users, one of them renamed.
        run = sync("syncUserInfo");
        assertThat(run).containsEntry("syncDataCount", 3).containsEntry("syncDataUpdateCount", 1);
    }

    @Test
    void publishToSubFalseKeepsEventsOffForThatRunOnly() throws InterruptedException {
        sync("syncAllOrgInfo?publishToSub=false");
        // publishToSub=false must keep every event off for that run.
        verify(eventPublisher, never()).publish(any());

        jdbcTemplate.update("UPDATE HR_ORG_INFO_MOCK SET ORG_NAME = '财务处' WHERE ORG_ID = 'A'");
        // Without the flag the next run publishes again, so the setting does not carry over.
        sync("syncAllOrgInfo");
        assertThat(publishedEventCodes()).containsExactly("diffChangeEvent.a", "diffChangeEvent.b");
    }

    @Test
    void triggersThatMeetStartOneRun() throws InterruptedException {
        // Two direct calls in a row, while the first run may still be going, must leave a single
        // log row.
        syncHrInfoController.syncAllOrgInfo(new SyncOrgQuery(), true);
        syncHrInfoController.syncAllOrgInfo(new SyncOrgQuery(), true);
        awaitRun("syncAllOrgInfo", 0);

        assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM K_SYNC_LOG", Integer.class)).isEqualTo(1);
    }

    @Test
    void aRemoteThatDoesNotAnswerFailsTheRunWithTheReason() throws InterruptedException {
        String url = accessInfo.getFetchOrgUrl();
        // Port 1 is expected to refuse the connection, so the fetch fails; finally restores the
        // working URL for later tests.
        accessInfo.setFetchOrgUrl("http://localhost:1/mockremoteuser/getOrgInfo");
        try {
            Map<String, Object> run = sync("syncAllOrgInfo");
            // syncState 2 marks the failed run, and syncResult carries the reason.
            assertThat(run).containsEntry("syncState", 2);
            assertThat((String) run.get("syncResult")).startsWith("获取远程数据失败");
        } finally {
            accessInfo.setFetchOrgUrl(url);
        }
    }

    @Test
    void schedulerSyncsOrgsAndUsers() {
        // No wait follows these calls, so the scheduler runs must have finished by the time they
        // return.
        syncScheduler.executeOrgSync();
        syncScheduler.executeUserSync();

        // Exactly two successful logs are expected, one per object, each with three adds.
        assertThat(list("/synclog/listLog?syncState=1")).extracting(l -> l.get("syncObject"), l -> l.get("syncDataAddCount"))
                .containsExactlyInAnyOrder(tuple("org", 3), tuple("user", 3));
        assertThat(list("/synclog/listLog?syncObject=user")).hasSize(1);
    }

    @Test
    void followUpLogsRecordTheirEnd() {
        // generateLog returns the id of a follow-up log. logProcess ends it with a return value,
        // and logException ends it with an error.
        String done = syncLogService.generateLog("推送组织", Map.of("orgId", "A"));
        syncLogService.logProcess(done, List.of("ok"));
        String failed = syncLogService.generateLog("推送人员", null);
        syncLogService.logException(failed, new IllegalStateException("连接失败"));

        // Params and return values are stored as JSON text, and status 1 marks a completed log.
        assertThat(list("/synclog/listNextLog?actionName=推送组织")).singleElement()
                .satisfies(l -> assertThat(l).containsEntry("logStatus", 1).containsEntry("logParams", "{\"orgId\":\"A\"}")
                        .containsEntry("logReturn", "[\"ok\"]"));
        // A failed log has status -1 and an errMsg that starts with the exception message followed
        // by ' : '.
        assertThat(list("/synclog/listNextLog?logStatus=-1")).singleElement()
                .satisfies(l -> assertThat((String) l.get("errMsg")).startsWith("连接失败 : "));
    }
}
