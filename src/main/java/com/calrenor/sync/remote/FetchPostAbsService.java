/*
 * Base for services that POST a query to a remote URL and read the reply as JSON. Each instance
 * keeps its own RestTemplate, an ObjectMapper set to skip unknown JSON properties, and the
 * AccessInfo passed at construction. Subclasses implement request using postForString and that
 * mapper.
 */
package com.calrenor.sync.remote;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.calrenor.sync.AccessInfo;
import com.calrenor.sync.params.BaseQuery;

import org.springframework.web.client.RestTemplate;

public abstract class FetchPostAbsService {

    private RestTemplate restTemplate = new RestTemplate();

    private final AccessInfo accessInfo;

    private ObjectMapper jsonMapper = new ObjectMapper();

    public AccessInfo getAccessInfo() {
        return accessInfo;
    }

    protected RestTemplate getRestTemplate() {
        return restTemplate;
    }

    protected ObjectMapper getJsonMapper() {
        return jsonMapper;
    }

    public abstract BaseQuery request(String fetchUrl, BaseQuery query, Class<? extends BaseQuery> result) throws RuntimeException;

    public FetchPostAbsService(AccessInfo accessInfo) {
        // Without this setting, any reply field that the target class lacks would make readValue
        // throw.
        jsonMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        this.accessInfo = accessInfo;
    }

    protected String postForString(String fetchUrl, BaseQuery query) throws RuntimeException {
        return restTemplate.postForObject(fetchUrl, query, String.class);
    }
}
