/*
 * Drives the example application through MockMvc to test the token gate. A request with no Token
 * header, or with a token that names no Redis key, gets exactly the 401 body. A token produced by
 * /login passes through to /hello.
 */
package com.welterix.example;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.options;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.jayway.jsonpath.JsonPath;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest(classes = ExampleApplication.class)
@AutoConfigureMockMvc
class AuthorizationInterceptorTest {

    /**
     * Matched strictly at 259, so the rejection body must hold this code and no other field.
     */
    private static final String SESSION_EXPIRED = "{\"code\":\"401\"}";

    @Autowired
    private MockMvc mvc;

    @Test
    void tokenMustNameARedisKey() throws Exception {
        mvc.perform(get("/hello")).andExpect(content().json(SESSION_EXPIRED, true));
        mvc.perform(get("/hello").header("Token", "not-in-redis")).andExpect(content().json(SESSION_EXPIRED, true));

        String login = mvc.perform(post("/login").param("userId", "7"))
                .andExpect(jsonPath("$.code").value("200")).andReturn().getResponse().getContentAsString();
        // The login response's data is the UUID that /login stored as a Redis key, which makes it
        // a valid Token header.
        String token = JsonPath.read(login, "$.data");
        mvc.perform(get("/hello").header("Token", token)).andExpect(jsonPath("$.data").value("hello"));
    }

    @Test
    void optionsPassesWithoutToken() throws Exception {
        // An empty body, rather than the 401 JSON, shows that OPTIONS requests skip the token
        // check.
        mvc.perform(options("/hello")).andExpect(content().string(""));
    }
}
