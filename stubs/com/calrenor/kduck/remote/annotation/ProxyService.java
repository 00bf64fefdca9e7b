// Stand-in for the in-house kduck framework: names a service that other systems call. The remote calling belongs to the framework and is not rebuilt: here the service is a bean called in process.
package com.calrenor.kduck.remote.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ProxyService {
    String serviceName();
}
