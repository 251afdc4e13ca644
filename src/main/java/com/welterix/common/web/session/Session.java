package com.welterix.common.web.session;

/**
 * What WebContext binds to the request thread.
 */
public class Session {

    private Integer userId;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
