/*
 * Checks that WebContext reports the user id and login state of the Session bound to the current
 * thread. It also checks that a task submitted through a TTL-wrapped pool keeps the session bound
 * at submit time, and that a plain new thread sees no session. Tests bind with WebContext.session,
 * and the after-each hook unbinds again.
 */
package com.welterix.common.web.context;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.ttl.threadpool.TtlExecutors;
import com.welterix.common.web.session.Session;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class WebContextTest {

    private static Session session(int userId) {
        Session session = new Session();
        session.setUserId(userId);
        return session;
    }

    @AfterEach
    void unbind() {
        // Passing null unbinds, so a session left by one test cannot break the opening null and
        // false assertions of another.
        WebContext.session(null);
    }

    @Test
    void answersForTheBoundSession() {
        assertNull(WebContext.userId());
        assertFalse(WebContext.isLogin());
        WebContext.session(session(7));
        assertEquals(7, WebContext.userId());
        assertTrue(WebContext.isLogin());
    }

    @Test
    void ttlPoolTaskSeesTheSessionBoundAtSubmit() throws Exception {
        // The TTL wrapper copies the submitter's transmittable thread-local values into each task
        // when it is submitted.
        ExecutorService pool = TtlExecutors.getTtlExecutorService(Executors.newSingleThreadExecutor());
        CountDownLatch rebound = new CountDownLatch(1);
        WebContext.session(session(1));
        Future<Integer> seen = pool.submit(() -> {
            // The task blocks until the main thread has rebound session 2, so its read comes after
            // the rebind; getting 1 proves the value was captured at submit.
            rebound.await();
            return WebContext.userId();
        });
        WebContext.session(session(2));
        rebound.countDown();
        assertEquals(1, seen.get());
        pool.shutdown();
    }

    @Test
    void plainThreadDoesNotInheritTheSession() throws Exception {
        WebContext.session(session(1));
        // isLogin runs on a raw new Thread, which has no TTL transfer, so false shows the binding
        // is not inherited.
        FutureTask<Boolean> login = new FutureTask<>(WebContext::isLogin);
        new Thread(login).start();
        assertFalse(login.get());
    }
}
