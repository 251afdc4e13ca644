/*
 * Checks how RBulider's static factories fill R: ok gives code 200 with data, and a bare failure
 * gives 500.
 */
package com.welterix.common.web.response;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class RBuliderTest {

    @Test
    void buildsCodeMessageAndData() {
        R<String> ok = RBulider.ok("data");
        assertEquals("200", ok.getCode());
        assertEquals("data", ok.getData());
        assertEquals("500", RBulider.failure().getCode());

        // Both arguments are Strings, so the test pins which field each factory fills: failure's
        // second argument becomes the message here, while error's becomes the data below.
        R<String> failure = RBulider.failure("401", "denied");
        assertEquals("401", failure.getCode());
        assertEquals("denied", failure.getMessage());
        assertNull(failure.getData());
        R<String> error = RBulider.error("503", "data");
        assertEquals("503", error.getCode());
        assertEquals("data", error.getData());
    }
}
