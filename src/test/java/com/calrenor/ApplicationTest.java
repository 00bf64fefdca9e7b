/*
 * Starts the whole service on a random port and checks that the sync log listing answers with the
 * common envelope: code 0, a data list and a page object.
 */
package com.calrenor;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.List;
import java.util.Map;

import org.assertj.core.api.InstanceOfAssertFactories;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class ApplicationTest {

    @Autowired
    private TestRestTemplate rest;

    @Test
    void startedServiceAnswersAPageOfSyncLogs() {
        @SuppressWarnings("unchecked")
        Map<String, Object> body = rest.getForObject("/synclog/listLog?pageSize=5", Map.class);

        // The page must echo pageSize 5 as given and carry a count key, even when the log table
        // holds no rows.
        assertThat(body.get("code")).isEqualTo(0);
        assertThat(body.get("data")).isInstanceOf(List.class);
        assertThat(body.get("page")).asInstanceOf(InstanceOfAssertFactories.MAP).containsEntry("pageSize", 5).containsKey("count");
    }
}
