/*
 * Temporarily sets X-Biz-Group-Id in the live configured header map, checks that getBizType and
 * getBizGroup give different values, and puts the old value back.
 */
package com.elsavia.ztapp.unified.common.config;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** The account module's business type and group, read from the configured request headers. */
@RunWith(RobolectricTestRunner.class)
public class UnifiedConfigureManagerTest {
    @Test
    public void businessTypeIsTheBusinessIdAndNotItsGroup() {
        HashMap<String, String> headers = UnifiedConfigureManager.getInstance().getTJZTLoginConfigure().getHttpHeader();
        // put returns the previous value, possibly null, which the finally block writes back so
        // the shared singleton's headers are left as they were.
        String group = headers.put("X-Biz-Group-Id", "konegroup");
        try {
            assertEquals("koneapp", UnifiedConfigureManager.getInstance().getBizType());
            assertEquals("konegroup", UnifiedConfigureManager.getInstance().getBizGroup());
        } finally {
            headers.put("X-Biz-Group-Id", group);
        }
    }
}
