package com.welterix.common.web.response;

/**
 * Response body: a code, a message (localized from the code by I18nResponseBodyAdvice) and data.
 */
public class R<T> {

    private static final String OK = "200";

    private static final String FAILURE = "500";

    private String code;

    private String message;

    private T data;

    public R<T> ok(){
        this.code = OK;
        return this;
    }

    public R<T> ok(T t){
        this.data = t;
        return ok();
    }

    public R<T> failure(){
        return failure(FAILURE);
    }

    public R<T> failure(String code){
        this.code = code;
        return this;
    }

    public R<T> failure(String code, T t){
        this.data = t;
        return failure(code);
    }

    public R<T> failure(String code, String message){
        this.message = message;
        return failure(code);
    }

    public R<T> error(){
        return failure();
    }

    public R<T> error(String code){
        return failure(code);
    }

    public R<T> error(String code, T t){
        return failure(code, t);
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }
}
