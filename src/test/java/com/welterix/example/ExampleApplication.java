/*
 * Spring Boot application that the tests run against; it scans com.welterix so the library's
 * configuration is picked up. /login and /ping carry @ExculdeAuthorization and work without a
 * token, while /hello needs one.
 */
package com.welterix.example;

import com.welterix.common.web.annotation.ExculdeAuthorization;
import com.welterix.common.web.response.R;
import com.welterix.common.web.response.RBulider;

import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Example service using the library: log in for a token, then call /hello with it.
 */
@SpringBootApplication(scanBasePackages = "com.welterix")
@RestController
public class ExampleApplication {

    @Autowired
    private StringRedisTemplate stringRedisTemplate;

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }

    @ExculdeAuthorization
    @PostMapping("/login")
    public R<String> login(@RequestParam(required = false) Integer userId) {
        // With required = false, a missing userId arrives here as null instead of Spring rejecting
        // the request; the i18n test expects code 500 and message "failure" here.
        if (userId == null) {
            return RBulider.badParameter();
        }
        String token = UUID.randomUUID().toString();
        // The token maps to the user id as a string, with no expiry; a later request's Token
        // header is looked up as this key.
        stringRedisTemplate.opsForValue().set(token, userId.toString());
        return RBulider.ok(token);
    }

    @ExculdeAuthorization
    @GetMapping("/ping")
    public String ping() {
        return "pong";
    }

    @GetMapping("/hello")
    public R<String> hello() {
        return RBulider.ok("hello");
    }
}
