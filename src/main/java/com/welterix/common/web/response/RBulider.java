/*
 * Static shortcuts that create a new R and delegate to its matching ok, failure or error method,
 * so callers never construct R themselves.
 */
package com.welterix.common.web.response;

public class RBulider {
    public static <T> R<T> ok(T t){
        return new R<T>().ok(t);
    }

    public static <T> R<T> ok(){
        return new R<T>().ok();
    }

    public static <T> R<T> badParameter(){
        // A bad parameter is reported as a failure with code "500".
        return new R<T>().failure("500");
    }

    /**
     * Uses code "401", so clients can tell an expired session from a bad parameter.
     */
    public static <T> R<T> sessionExpire(){
        return new R<T>().failure("401");
    }

    public static <T> R<T> failure(){
        return new R<T>().failure();
    }
    public static <T> R<T> failure(String code){
        return new R<T>().failure(code);
    }
    public static <T> R<T> failure(String code, T t){
        return new R<T>().failure(code, t);
    }
    /**
     * The message given here does not reach the client when the R is returned from a com.welterix
     * controller, because I18nResponseBodyAdvice replaces it.
     */
    public static <T> R<T> failure(String code, String message){
        return new R<T>().failure(code, message);
    }

    public static <T> R<T> error(){
        return new R<T>().error();
    }
    public static <T> R<T> error(String code){
        return new R<T>().error(code);
    }
    public static <T> R<T> error(String code, T t){
        return new R<T>().error(code, t);
    }
}
