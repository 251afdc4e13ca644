package com.welterix.common.web.redis;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

@Component
public class RedisManager {

    @Autowired
    private StringRedisTemplate stringRedisTemplate;

    /**
     * Returns null when Redis holds no value under the key.
     */
    public String get(String key){
        return stringRedisTemplate.opsForValue().get(key);
    }
}
