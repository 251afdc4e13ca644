/*
 * String constants shared by the web layer: the unchecked HTTP method, the token header name, and
 * the encoding and content type of JSON error replies.
 */
package com.welterix.common.web.constant;

public class WebConstant {

    public static final String OPTIONS = "OPTIONS";

    /**
     * Name of the request header AuthorizationInterceptor reads the session token from.
     */
    public static final String TOKEN = "Token";

    public static final String ENCODE = "UTF-8";

    // Content-type
    public static final String CONTENT_TYPE = "Content-type";

    public static final String CONTENT_TYPE_VALUS = "application/json;charset=UTF-8";
}
