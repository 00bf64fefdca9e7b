/*
 * Tests the org and user services, the org tree and user list endpoints, and UumProxyService
 * against the tree built in orgsAndUsers. Before each test HR_ORG_INFO and HR_USER_INFO are
 * emptied and refilled through the batch add methods. org and user build the entities; dataPath
 * reads an org's stored path; tree and ids turn the tree answer into nested id lists; users and
 * userCodes read the user list. Data paths run from the top org down to the org itself, in the
 * form /R/A/B/.
 */
package com.calrenor.orguser;

import static org.assertj.core.api.Assertions.assertThat;

import com.calrenor.kduck.service.Page;
import com.calrenor.orguser.service.HrOrgInfo;
import com.calrenor.orguser.service.HrUserInfo;
import com.calrenor.orguser.service.OrgInfoService;
import com.calrenor.orguser.service.UserInfoService;
import com.calrenor.proxy.UumOrgQuery;
import com.calrenor.proxy.UumProxyService;
import com.calrenor.proxy.UumUserQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Orgs R (under the root -1), A and C under R, B under A; users u1 in A, u2 in B, u3 in C.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@SuppressWarnings("unchecked")
class OrgUserTest {

    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private OrgInfoService orgInfoService;

    @Autowired
    private UserInfoService userInfoService;

    @Autowired
    private UumProxyService uumProxyService;

    @BeforeEach
    void orgsAndUsers() {
        jdbcTemplate.update("DELETE FROM HR_ORG_INFO");
        jdbcTemplate.update("DELETE FROM HR_USER_INFO");
        // The orgs are listed child before parent, so the data paths must come out right whatever
        // the order of the batch.
        List<HrOrgInfo> orgs = new ArrayList<>(List.of(org("B", "A"), org("A", "R"), org("R", "-1"), org("C", "R")));
        orgInfoService.batchAddOrgInfo(orgs);
        // Users name their org by id only; orgName in the user list must come from the org rows.
        userInfoService.batchAddUserInfo(List.of(user("u1", "张三", "A"), user("u2", "李四", "B"), user("u3", "王五", "C")));
    }

    private static HrOrgInfo org(String orgId, String parentId) {
        HrOrgInfo org = new HrOrgInfo();
        org.setOrgId(orgId);
        // Names are 'org ' followed by the id, which the user list test reads back as orgName.
        org.setOrgName("org " + orgId);
        org.setOrgParentId(parentId);
        return org;
    }

    private static HrUserInfo user(String userCode, String userName, String orgId) {
        HrUserInfo user = new HrUserInfo();
        user.setUserCode(userCode);
        user.setUserName(userName);
        user.setOrgId(orgId);
        return user;
    }

    private String dataPath(String orgId) {
        // Throws a NullPointerException when no org has that id.
        return orgInfoService.getOrgInfo(orgId).getDataPath();
    }

    /**
     * The tree as ids, a node with children as [id, [children]], each level sorted as text.
     */
    private List<Object> tree(String query) {
        // query is appended as is, so it must be empty or start with ?.
        return ids((List<Map<String, Object>>) rest.getForObject("/module/partyhr/getHrOrgTree" + query, Map.class).get("data"));
    }

    private static List<Object> ids(List<Map<String, Object>> nodes) {
        List<Object> ids = new ArrayList<>();
        for (Map<String, Object> node : nodes) {
            List<Map<String, Object>> children = (List<Map<String, Object>>) node.get("children");
            // Every node must carry a children list, even an empty one, or isEmpty throws.
            ids.add(children.isEmpty() ? node.get("id") : List.of(node.get("id"), ids(children)));
        }
        // Sorting by text puts a plain id before a nested list, since '[' sorts after capital
        // letters. R's children C and [A, [B]] therefore sort as C, [A, [B]], which is the form
        // the tree test expects.
        ids.sort((a, b) -> a.toString().compareTo(b.toString()));
        return ids;
    }

    private Map<String, Object> users(String query) {
        return rest.getForObject("/module/partyhr/list" + query, Map.class);
    }

    private static List<Object> userCodes(Map<String, Object> answer) {
        List<Object> codes = new ArrayList<>();
        ((List<Map<String, Object>>) answer.get("data")).forEach(u -> codes.add(u.get("userCode")));
        return codes;
    }

    @Test
    void orgsKeepTheirDataPaths() {
        assertThat(dataPath("R")).isEqualTo("/R/");
        assertThat(dataPath("A")).isEqualTo("/R/A/");
        assertThat(dataPath("B")).isEqualTo("/R/A/B/");
        assertThat(dataPath("C")).isEqualTo("/R/C/");

        // B moves from A to C, so its path is rebuilt from its new parent.
        HrOrgInfo moved = org("B", "C");
        orgInfoService.updateOrgInfo(moved);
        assertThat(dataPath("B")).isEqualTo("/R/C/B/");

        // A null id lets the service assign one, which addOrgInfo returns; the new org's path ends
        // with that id.
        String added = orgInfoService.addOrgInfo(org(null, "B"));
        assertThat(dataPath(added)).isEqualTo("/R/C/B/" + added + "/");

        // Moving C under A must also rewrite the paths of C's descendants, B and the added org.
        orgInfoService.updateOrgInfo(org("C", "A"));
        assertThat(dataPath("B")).isEqualTo("/R/A/C/B/");
        assertThat(dataPath(added)).isEqualTo("/R/A/C/B/" + added + "/");
    }

    @Test
    void orgTreeAnswersTheWholeTreeASubtreeOrOneLevel() {
        // One root R holds C, which has no children, and A with B below it.
        assertThat(tree("")).containsExactly(List.of("R", List.of("C", List.of("A", List.of("B")))));
        // orgId gives the subtree rooted at that org, the org itself included.
        assertThat(tree("?orgId=A")).containsExactly(List.of("A", List.of("B")));
        // isRecursive=false gives only R's direct children, and they arrive without children of
        // their own.
        assertThat(tree("?isRecursive=false&orgId=R")).containsExactly("A", "C");
        // No org has the type X, so the tree is empty.
        assertThat(tree("?orgTypes=X")).isEmpty();
    }

    @Test
    void userListJoinsTheOrgNameFiltersAndPages() {
        Map<String, Object> inA = users("?orgId=A");
        assertThat(userCodes(inA)).containsExactly("u1");
        // The one user in A comes with the name of its org joined in.
        assertThat((List<Map<String, Object>>) inA.get("data")).extracting(u -> u.get("orgName")).containsExactly("org A");

        // drillType=1 also takes users of the orgs below A, here u2 in B.
        assertThat(userCodes(users("?orgId=A&drillType=1"))).containsExactlyInAnyOrder("u1", "u2");
        // userName filters on a fragment of the name, here its first character.
        assertThat(userCodes(users("?userName=李"))).containsExactly("u2");
        // userNameAndCode also matches on the user code.
        assertThat(userCodes(users("?userNameAndCode=u3"))).containsExactly("u3");

        // pageSize 2 cuts the rows to two while count still reports all three users.
        Map<String, Object> page = users("?pageSize=2");
        assertThat(userCodes(page)).hasSize(2);
        assertThat((Map<String, Object>) page.get("page")).containsEntry("count", 3);
    }

    @Test
    void deletingAnOrgRemovesItsDescendants() {
        orgInfoService.batchAddOrgInfo(List.of(org("CA", "R")));
        // Deleting A must also remove B below it, while the siblings C and CA stay.
        orgInfoService.deleteOrgInfo(new String[]{"A"});

        assertThat(orgInfoService.listHrOrgInfos(new String[]{"A", "B", "C", "CA"})).extracting(HrOrgInfo::getOrgId).containsExactlyInAnyOrder("C", "CA");
    }

    @Test
    void updatePolitySetsOnlyTheUsersNamed() {
        // Users are named by code, and u2 is left with a null DJ_POLITY.
        userInfoService.updatePolity(new String[]{"u1", "u3"}, "党员");

        // The rows are sorted by code, so the values line up with u1, u2, u3.
        assertThat(jdbcTemplate.queryForList("SELECT USER_CODE, DJ_POLITY FROM HR_USER_INFO ORDER BY USER_CODE"))
                .extracting(row -> row.get("DJ_POLITY")).containsExactly("党员", null, "党员");
    }

    @Test
    void userServiceFindsByCodeUpdatesAndDeletes() {
        HrUserInfo u2 = userInfoService.getUserInfoByCode("u2");
        assertThat(u2.getUserName()).isEqualTo("李四");

        u2.setMobile("13800000000");
        userInfoService.updateUserInfo(u2);
        // The row is found again by the code u2 and must carry the new mobile.
        assertThat(userInfoService.listHrUserInfos(new String[]{"u2"})).extracting(HrUserInfo::getMobile).containsExactly("13800000000");

        // deleteUserInfo is given the row's userInfoId, after which a lookup by code finds
        // nothing.
        userInfoService.deleteUserInfo(new String[]{u2.getUserInfoId()});
        assertThat(userInfoService.getUserInfoByCode("u2")).isNull();
    }

    @Test
    void uumProxyListsOrgsAndUsers() {
        UumOrgQuery orgQuery = new UumOrgQuery();
        // dataPath /R/A/ selects A and B, whose paths begin with it.
        orgQuery.setParams(Map.of("dataPath", "/R/A/"));
        orgQuery.setPage(new Page());
        assertThat(uumProxyService.listUumOrgs(orgQuery).getResultList()).extracting(o -> o.get("orgId")).containsExactlyInAnyOrder("A", "B");
        // listUumOrgs sets the count on the Page passed in, so it is read back from the query.
        assertThat(orgQuery.getPage().getCount()).isEqualTo(2);

        UumUserQuery userQuery = new UumUserQuery();
        // No Page is set on this query, yet the user call must still answer.
        userQuery.setParams(Map.of("orgId", "C"));
        assertThat(uumProxyService.listUumUsers(userQuery).getResultList()).extracting(u -> u.get("userCode")).containsExactly("u3");
    }
}
