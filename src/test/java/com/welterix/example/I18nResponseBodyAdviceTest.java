/*
 * Checks that I18nResponseBodyAdvice replaces an R body's message with the text for its code in
 * the request's Accept-Language locale. It also checks that other bodies pass through untouched,
 * and that a code with no known text gives "error".
 */
package com.welterix.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.welterix.common.web.advice.I18nResponseBodyAdvice;
import com.welterix.common.web.response.RBulider;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest(classes = ExampleApplication.class)
@AutoConfigureMockMvc
class I18nResponseBodyAdviceTest {

    @Autowired
    private MockMvc mvc;

    @Autowired
    private StringRedisTemplate stringRedisTemplate;

    @Autowired
    private I18nResponseBodyAdvice advice;

    @Test
    void messageIsTheTextForTheCodeInTheRequestLocale() throws Exception {
        // Seeds a token mapped to user 1, so /hello gets past the interceptor without a login
        // call.
        stringRedisTemplate.opsForValue().set("i18n-test-token", "1");
        mvc.perform(get("/hello").header("Token", "i18n-test-token").header("Accept-Language", "en"))
                .andExpect(jsonPath("$.message").value("success"));
        mvc.perform(get("/hello").header("Token", "i18n-test-token").header("Accept-Language", "zh-CN"))
                .andExpect(jsonPath("$.message").value("成功"));
        // No userId is sent, so /login returns its bad-parameter result; its code 500 is expected
        // to read "failure" in English.
        mvc.perform(post("/login").header("Accept-Language", "en"))
                .andExpect(jsonPath("$.code").value("500")).andExpect(jsonPath("$.message").value("failure"));
    }

    @Test
    void otherBodiesPassUnchanged() throws Exception {
        // /ping needs no token and returns a String, which shows non-R bodies are left alone.
        mvc.perform(get("/ping")).andExpect(content().string("pong"));
    }

    @Test
    void unknownCodeGivesError() {
        // Calls the advice directly with null for the other five arguments. Code 999 has no text,
        // so the preset message "set earlier" is replaced with "error", showing the code decides
        // the message.
        assertEquals("error", advice.beforeBodyWrite(RBulider.failure("999", "set earlier"), null, null, null, null, null).getMessage());
    }
}
