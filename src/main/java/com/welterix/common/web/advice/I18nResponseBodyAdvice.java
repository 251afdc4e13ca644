/*
 * Rewrites the message of each R response body just before it is serialized, looking the text up
 * in Spring's MessageSource by the R's code and the current request locale. supports limits the
 * advice to R bodies, whether returned directly or wrapped in an HttpEntity. beforeBodyWrite then
 * replaces the message on the same object and returns it. getLocaleMessage does the lookup and
 * supplies a fixed fallback when the lookup fails.
 */
package com.welterix.common.web.advice;

import com.welterix.common.web.response.R;

import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.core.MethodParameter;
import org.springframework.core.ResolvableType;
import org.springframework.http.HttpEntity;
import org.springframework.http.MediaType;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.server.ServerHttpRequest;
import org.springframework.http.server.ServerHttpResponse;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyAdvice;

/**
 * Applies to controllers in com.welterix packages only; every R they return has its message
 * replaced by the localized text for its code.
 */
@ControllerAdvice(basePackages = {"com.welterix"})
public class I18nResponseBodyAdvice implements ResponseBodyAdvice<R> {

    private static final Logger log = LoggerFactory.getLogger(I18nResponseBodyAdvice.class);

    @Autowired
    private MessageSource messageSource;

    @Override
    public boolean supports(MethodParameter methodParameter, Class<? extends HttpMessageConverter<?>> aClass) {
        // Only R bodies, also inside a ResponseEntity: the bridge method would fail to cast any
        // other body to R.
        ResolvableType type = ResolvableType.forMethodParameter(methodParameter);
        // For a ResponseEntity<R<...>> return type, toClass gives ResponseEntity, which is an
        // HttpEntity, so HttpEntity's first generic is tested instead; a raw ResponseEntity
        // resolves that generic to Object and is rejected.
        return R.class.isAssignableFrom(HttpEntity.class.isAssignableFrom(type.toClass()) ? type.as(HttpEntity.class).getGeneric(0).toClass() : type.toClass());
    }

    @Override
    public R beforeBodyWrite(R r, MethodParameter methodParameter, MediaType mediaType, Class<? extends HttpMessageConverter<?>> aClass, ServerHttpRequest serverHttpRequest, ServerHttpResponse serverHttpResponse) {
        // Any message already on r, for example one passed to RBulider.failure(code, message), is
        // replaced, either by the localized text or by the fallback.
        r.setMessage(getLocaleMessage(r.getCode()));
        return r;
    }

    // Any exception from the lookup, such as a code with no entry in the message bundles, is
    // logged with the code and turned into the literal "error".
    private String getLocaleMessage(String code){
        // This is the locale Spring bound to the current request thread, or the JVM default when
        // none is bound.
        Locale locale = LocaleContextHolder.getLocale();
        try {
            return messageSource.getMessage(code, null, locale);
        }catch (Exception e){
            log.warn("\u93c8\ue100\u6e74\u9356\u6827\u7d13\u752f\u544a\u79f7\u93ad\ue21a\u5f42\u9422\u71b7\u7d13\u752f\ufffd: {}", code);
            return "error";
        }
    }
}
