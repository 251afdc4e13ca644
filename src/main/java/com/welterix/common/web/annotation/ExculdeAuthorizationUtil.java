/*
 * Reports whether a request handler is a controller method that carries ExculdeAuthorization, so
 * AuthorizationInterceptor can let it through without a token.
 */
package com.welterix.common.web.annotation;

import org.springframework.util.ObjectUtils;
import org.springframework.web.method.HandlerMethod;

public class ExculdeAuthorizationUtil {

    public static boolean hasExculdeAuthorizationAnnotation(Object handler){
        if(handler instanceof HandlerMethod){
            HandlerMethod handlerMethod = (HandlerMethod) handler;
            // Only the method itself is inspected, so an annotation on its class or parameters is
            // not seen; handlers that are not a HandlerMethod always yield false.
            ExculdeAuthorization annotation = handlerMethod.getMethod().getAnnotation(ExculdeAuthorization.class);
            if(!ObjectUtils.isEmpty(annotation)){
                return true;
            }
        }
        return false;
    }
}
