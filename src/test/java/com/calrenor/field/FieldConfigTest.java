/*
 * Drives the field configuration endpoints over HTTP, calls the ordering helper OrderUtils
 * directly, and checks the field and dictionary lookups of PdUumFieldService. Each test starts
 * from an empty BASE_FIELD table. addField posts a USER field on HR_USER_INFO and returns the new
 * id from data.fieldId. listField reads the data list for group USER with extra query text
 * appended. titlesInOrder builds on listField to give the TEXT titles from the lowest order number
 * up. The tests expect order numbers to be counted separately for each fieldType, which is the
 * group column OrderUtils is given here.
 */
package com.calrenor.field;

import static org.assertj.core.api.Assertions.assertThat;

import com.calrenor.field.proxy.PdUumFieldService;
import com.calrenor.field.service.BaseField;
import com.calrenor.kduck.dao.definition.BeanDefDepository;
import com.calrenor.kduck.service.ValueMap;
import com.calrenor.utils.OrderUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@SuppressWarnings("unchecked")
class FieldConfigTest {

    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private PdUumFieldService pdUumFieldService;

    @Autowired
    private BeanDefDepository beanDefDepository;

    /**
     * Only BASE_FIELD is emptied here; the tests that write HR_ORG_INFO or the dictionary tables
     * clear those rows themselves.
     */
    @BeforeEach
    void clean() {
        jdbcTemplate.update("DELETE FROM BASE_FIELD");
    }

    private String addField(String title, String fieldType) {
        // fieldProperty and fieldTitle both take the title, and isUnique and isRequired go out as
        // the numbers 0 and 1.
        Map<String, Object> field = Map.of("groupType", "USER", "tableName", "HR_USER_INFO", "fieldProperty", title,
                "fieldTitle", title, "fieldType", fieldType, "isUnique", 0, "isRequired", 1);
        Map<String, Object> body = rest.postForObject("/module/config/field/addField", field, Map.class);
        // If the answer has no data map, get is called on null and throws, so a refused add fails
        // at this line.
        return (String) ((Map<String, Object>) body.get("data")).get("fieldId");
    }

    private List<Map<String, Object>> listField(String query) {
        // query is appended as is, so it must be empty or start with &.
        return (List<Map<String, Object>>) rest.getForObject("/module/config/field/listField?groupType=USER" + query, Map.class).get("data");
    }

    /**
     * The titles of the TEXT fields, lowest order number first.
     */
    private List<Object> titlesInOrder() {
        List<Map<String, Object>> fields = listField("&fieldType=TEXT");
        // The comparator b - a makes isSortedAccordingTo require the highest order number first;
        // reversing then puts the lowest first. For numbers 5, 3, 1 the list must come in that
        // order, and the titles are returned from the field with 1 up to the one with 5.
        assertThat(fields).extracting(f -> (Integer) f.get("orderNum")).isSortedAccordingTo((a, b) -> b - a);
        List<Object> titles = fields.stream().map(f -> f.get("fieldTitle")).collect(Collectors.toList());
        Collections.reverse(titles);
        return titles;
    }

    @Test
    void addedFieldsComeFirstAndUpdateKeepsTheOrder() {
        // The newest field is expected to take the lowest order number, so titlesInOrder lists the
        // three adds in reverse.
        String first = addField("f1", "TEXT");
        addField("f2", "TEXT");
        addField("f3", "TEXT");

        assertThat(titlesInOrder()).containsExactly("f3", "f2", "f1");
        // Each add must take a number not yet used in the TEXT group.
        assertThat(listField("&fieldType=TEXT")).extracting(f -> f.get("orderNum")).doesNotHaveDuplicates();
        // The stored row comes back with activeState 1, and that same map is reused as the body of
        // the update below.
        Map<String, Object> field = (Map<String, Object>) rest.getForObject("/module/config/field/getField?fieldId=" + first, Map.class).get("data");
        assertThat(field).containsEntry("activeState", 1).containsEntry("fieldTitle", "f1");

        field.put("fieldTitle", "f1 new");
        // orderNum 99 is sent with the update, yet the expected order afterwards is unchanged, so
        // an update must leave a field's place alone.
        field.put("orderNum", 99);
        rest.postForObject("/module/config/field/updateField", field, Map.class);

        assertThat(titlesInOrder()).containsExactly("f3", "f2", "f1 new");
        // No DATE field was added, so filtering on that type gives an empty list.
        assertThat(listField("&fieldType=DATE")).isEmpty();
    }

    @Test
    void firstFieldOfAGroupTakesZeroAndOtherGroupsKeepTheirOwnCount() {
        addField("text", "TEXT");
        addField("date", "DATE");

        // One field of each of two types both take 0, because the count starts afresh for each
        // fieldType.
        assertThat(listField("")).extracting(f -> f.get("orderNum")).containsExactly(0, 0);
    }

    @Test
    void orderFieldMovesAFieldDownAndUp() {
        String f1 = addField("f1", "TEXT");
        String f2 = addField("f2", "TEXT");
        String f3 = addField("f3", "TEXT");
        String f4 = addField("f4", "TEXT");
        assertThat(titlesInOrder()).containsExactly("f4", "f3", "f2", "f1");

        // fieldId1 takes the place of fieldId2, and the fields between shift one step toward
        // fieldId1's old place: moving f4 (first) onto f2 (third) turns f4, f3, f2, f1 into f3,
        // f2, f4, f1.
        rest.postForObject("/module/config/field/orderField?fieldId1=" + f4 + "&fieldId2=" + f2, null, Map.class);
        assertThat(titlesInOrder()).containsExactly("f3", "f2", "f4", "f1");

        // Moving the other way, f1 (last) onto f3 (first) puts f1 first and pushes f3, f2 and f4
        // back one place each.
        rest.postForObject("/module/config/field/orderField?fieldId1=" + f1 + "&fieldId2=" + f3, null, Map.class);
        assertThat(titlesInOrder()).containsExactly("f1", "f3", "f2", "f4");
    }

    @Test
    void nextOrderStepsByTheDirectionAndOpensASegmentUnderAParentWithoutChildren() {
        // On HR_ORG_INFO the helper groups by orgParentId and builds text codes that extend the
        // parent's orgCode.
        jdbcTemplate.update("DELETE FROM HR_ORG_INFO");
        jdbcTemplate.update("INSERT INTO HR_ORG_INFO (ORG_ID, ORG_CODE, ORG_PARENT_ID) VALUES ('R', '1_2', '-1')");
        OrderUtils orgCodes = new OrderUtils(OrderUtils.Order.ASC, beanDefDepository.getEntityDef("HR_ORG_INFO"), "orgId", "orgParentId", "orgCode");
        // R has no children yet, so the next code opens a new segment under R's code 1_2, starting
        // at 1.
        assertThat((String) orgCodes.getNextOrder("R")).isEqualTo("1_2_1");

        jdbcTemplate.update("INSERT INTO HR_ORG_INFO (ORG_ID, ORG_CODE, ORG_PARENT_ID) VALUES ('A', '1_2_05', 'R')");
        // With one child at 1_2_05, ascending order steps the last segment down by one and keeps
        // its two-digit width, giving 1_2_04.
        assertThat((String) orgCodes.getNextOrder("R")).isEqualTo("1_2_04");
        jdbcTemplate.update("DELETE FROM HR_ORG_INFO");

        addField("f1", "TEXT");
        // On BASE_FIELD the helper groups by fieldType and gives Integer numbers. After one TEXT
        // field at 0, descending order steps up to 1 and ascending steps down to -1.
        OrderUtils fields = new OrderUtils(OrderUtils.Order.DESC, beanDefDepository.getEntityDef("BASE_FIELD"), "fieldId", "fieldType", "orderNum");
        assertThat((Integer) fields.getNextOrder("TEXT")).isEqualTo(1);
        assertThat((Integer) new OrderUtils(OrderUtils.Order.ASC, beanDefDepository.getEntityDef("BASE_FIELD"), "fieldId", "fieldType", "orderNum")
                .getNextOrder("TEXT")).isEqualTo(-1);
    }

    @Test
    void addFieldWithoutTitleIsRefusedAndStoresNothing() {
        // The map has no fieldTitle, which the service is expected to refuse.
        Map<String, Object> field = Map.of("groupType", "USER", "tableName", "HR_USER_INFO", "fieldProperty", "mobile",
                "fieldType", "TEXT", "isUnique", 0, "isRequired", 1);

        ResponseEntity<Map> answer = rest.postForEntity("/module/config/field/addField", field, Map.class);

        // Any non-2xx status passes here; the check that follows also fails the test if a row was
        // stored anyway.
        assertThat(answer.getStatusCode().is2xxSuccessful()).isFalse();
        assertThat(listField("")).isEmpty();
    }

    @Test
    void publicFieldAndDictionaryCallsReturnTheStoredRows() {
        String fieldId = addField("mobile", "TEXT");
        // The items of SEX are inserted out of ORDER_NUM order, so the expected M, F order shows
        // that items come back sorted by ORDER_NUM.
        jdbcTemplate.update("INSERT INTO K_DICT_DATA (DICT_ID, DICT_CODE, DICT_NAME) VALUES ('d1', 'SEX', '性别'), ('d2', 'POLITY', '政治面貌')");
        jdbcTemplate.update("INSERT INTO K_DICT_DATA_ITEM (ITEM_ID, DICT_ID, ITEM_CODE, ITEM_NAME, ORDER_NUM) VALUES "
                + "('i2', 'd1', 'F', '女', 2), ('i1', 'd1', 'M', '男', 1), ('i3', 'd2', 'P', '党员', 1)");
        // clean does not touch the dictionary tables, so finally removes these rows even when an
        // assertion fails.
        try {
            // Only groupType USER is given, and the single field added above must be the only row
            // returned.
            List<BaseField> fields = pdUumFieldService.listField(new ValueMap(Map.of("groupType", "USER")));
            assertThat(fields).extracting(BaseField::getFieldId).containsExactly(fieldId);

            assertThat(pdUumFieldService.getDictDataItemList("SEX")).extracting(item -> item.get("itemCode")).containsExactly("M", "F");
            assertThat(pdUumFieldService.getDictData("SEX")).containsEntry("dictName", "性别");
            // An unknown dictionary code gives an empty item list, while the dictionary lookup
            // itself gives null.
            assertThat(pdUumFieldService.getDictDataItemList("NONE")).isEmpty();
            assertThat(pdUumFieldService.getDictData("NONE")).isNull();
        } finally {
            jdbcTemplate.update("DELETE FROM K_DICT_DATA_ITEM");
            jdbcTemplate.update("DELETE FROM K_DICT_DATA");
        }
    }
}
