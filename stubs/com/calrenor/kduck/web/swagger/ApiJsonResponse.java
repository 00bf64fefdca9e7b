// Stand-in for the in-house kduck framework: documents the fields of an answer; a marker only here.
package com.calrenor.kduck.web.swagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ApiJsonResponse {
    boolean isArray() default false;

    ApiField[] value();
}
