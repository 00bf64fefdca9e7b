// Stand-in for the in-house kduck framework: documents the parameters of a request; a marker only here.
package com.calrenor.kduck.web.swagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ApiParamRequest {
    ApiField[] value();
}
