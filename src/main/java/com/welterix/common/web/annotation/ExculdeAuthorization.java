/*
 * Runtime-retained marker that makes the authorization interceptor skip a handler method;
 * description is not read by the shown checks.
 */
package com.welterix.common.web.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ExculdeAuthorization {
    String description() default "";
}
