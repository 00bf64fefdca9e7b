/*
 * Supplies a fallback RemoteUserService: a MockRemoteUserService built from a
 * FetchPostByPageService and the AccessInfo URLs, with both sharing one AccessInfo.
 */
package com.calrenor.sync.configration;

import com.calrenor.sync.AccessInfo;
import com.calrenor.sync.remote.RemoteUserService;
import com.calrenor.sync.remote.impl.FetchPostByPageService;
import com.calrenor.sync.remote.impl.MockRemoteUserService;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class DefaultConfigration {

    @Bean
    @ConditionalOnMissingBean(value = RemoteUserService.class)
    public RemoteUserService defaultRemoteUserService(AccessInfo accessInfo){
        return new MockRemoteUserService(new FetchPostByPageService(accessInfo),accessInfo);
    }
}
