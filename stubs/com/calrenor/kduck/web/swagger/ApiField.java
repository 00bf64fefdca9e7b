// Stand-in for the in-house kduck framework: documents one field of a request or answer; a marker only here.
package com.calrenor.kduck.web.swagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ApiField {
    String name();

    String value() default "";

    String paramType() default "";

    String dataType() default "";
}
