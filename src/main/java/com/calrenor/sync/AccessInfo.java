/*
 * Holds the user and org fetch URLs, bound by Spring Boot from properties under biz.access, for
 * example biz.access.fetch-user-url.
 */
package com.calrenor.sync;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties(prefix = "biz.access")
public class AccessInfo {

    /**
     * Null until the matching property is set.
     */
    private String fetchUserUrl;

    private String fetchOrgUrl;

    public String getFetchUserUrl() {
        return fetchUserUrl;
    }

    public void setFetchUserUrl(String fetchUserUrl) {
        this.fetchUserUrl = fetchUserUrl;
    }

    public String getFetchOrgUrl() {
        return fetchOrgUrl;
    }

    public void setFetchOrgUrl(String fetchOrgUrl) {
        this.fetchOrgUrl = fetchOrgUrl;
    }
}
