// Stand-in for the in-house kduck framework: marks a controller as a model resource; a marker only here.
package com.calrenor.kduck.web.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ModelResource {
}
