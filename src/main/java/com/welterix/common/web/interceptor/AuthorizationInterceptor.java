/*
 * Runs before each handler and decides whether the request may continue. OPTIONS requests and
 * handlers marked ExculdeAuthorization pass straight through. Any other request needs a Token
 * header whose value has a non-empty entry in RedisManager. Otherwise it writes a session-expired
 * R as UTF-8 JSON directly to the response and stops the chain.
 */
package com.welterix.common.web.interceptor;

import com.alibaba.fastjson.JSONObject;
import com.welterix.common.web.annotation.ExculdeAuthorizationUtil;
import com.welterix.common.web.constant.WebConstant;
import com.welterix.common.web.redis.RedisManager;
import com.welterix.common.web.response.RBulider;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;
import org.springframework.web.servlet.HandlerInterceptor;

public class AuthorizationInterceptor implements HandlerInterceptor {

    private static final Logger log = LoggerFactory.getLogger(AuthorizationInterceptor.class);

    @Autowired
    private RedisManager redisManager;

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        log.debug("AuthorizationInterceptor===========================>start");
        // CORS preflight requests use OPTIONS and are passed without any token check.
        if (!WebConstant.OPTIONS.equals(request.getMethod())) {
            /**
             * 标注了 @ExculdeAuthorization 的方法不做拦截
             */
            if (ExculdeAuthorizationUtil.hasExculdeAuthorizationAnnotation(handler)) {
                return true;
            }
            String token = request.getHeader(WebConstant.TOKEN);
            // ObjectUtils.isEmpty also treats an empty string, collection or array returned by
            // redisManager.get as a missing session.
            if (StringUtils.isEmpty(token) || ObjectUtils.isEmpty(redisManager.get(token))) {
                response.setHeader(WebConstant.CONTENT_TYPE, WebConstant.CONTENT_TYPE_VALUS);
                // The body is written by hand because returning false means no controller runs, so
                // I18nResponseBodyAdvice never touches this R; its code is "401", but the HTTP
                // status itself is not set here.
                response.getOutputStream().write(JSONObject.toJSONString(RBulider.sessionExpire()).getBytes(WebConstant.ENCODE));
                return false;
            }
        }
        return true;
    }

}
