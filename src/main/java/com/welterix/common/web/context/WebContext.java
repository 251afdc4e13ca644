/*
 * Keeps the current request's Session in a per-thread slot that other code reads through static
 * accessors. userId and isLogin both treat a missing session as not logged in.
 */
package com.welterix.common.web.context;

import com.alibaba.ttl.TransmittableThreadLocal;
import com.welterix.common.web.session.Session;

import org.springframework.util.ObjectUtils;

public class WebContext {

    /**
     * childValue returns initialValue, which is null here, so a thread created from this one
     * starts with no session instead of inheriting the parent's.
     */
    private static ThreadLocal<Session> context = new TransmittableThreadLocal<Session>() {
        protected Session childValue(Session parentValue) {
            return this.initialValue();
        }
    };

    public static void session(Session session){
        context.set(session);
    }

    public static Session session(){
        return context.get();
    }

    /**
     * Yields null rather than throwing when no session is set.
     */
    public static Integer userId(){
        Session session = context.get();
        if(ObjectUtils.isEmpty(session)){
            return null;
        }
        return session.getUserId();
    }

    public static boolean isLogin(){
        Session session = context.get();
        if(ObjectUtils.isEmpty(session)){
            return false;
        }
        return true;
    }
}
