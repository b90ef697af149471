/*
 * Checks under Robolectric that LogUtils' debug and error calls obey the static logDebug switch
 * while ExtLogError always prints, reading the captured lines per tag from ShadowLog.
 */
package com.dralatec.traceback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LogUtilsTest {

    /**
     * Resets the shared static switch so a later test never inherits true from this one.
     */
    @After
    public void resetSwitch() {
        LogUtils.logDebug = false;
    }

    @Test
    public void debugLogsFollowTheSwitchAndExtLogsAlwaysPrint() {
        LogUtils.logDebug = false;
        LogUtils.LogDebug("Game", "hidden");
        LogUtils.LogError("Game", "hidden");
        LogUtils.ExtLogError("shown while off");
        assertTrue(ShadowLog.getLogsForTag("Game").isEmpty());

        LogUtils.logDebug = true;
        LogUtils.LogDebug("Game", "shown");
        LogUtils.ExtLogError("shown while on");

        // Only the one debug line written after the switch turned on lands under the tag; the two
        // calls made while it was off left nothing.
        assertEquals(1, ShadowLog.getLogsForTag("Game").size());
        assertEquals(Log.DEBUG, ShadowLog.getLogsForTag("Game").get(0).type);
        assertEquals("shown", ShadowLog.getLogsForTag("Game").get(0).msg);
        // Both ExtLogError calls print under their own fixed tag, off and on alike, at error level
        // and in call order.
        assertEquals(2, ShadowLog.getLogsForTag("DRALATEC Traceback").size());
        assertEquals("shown while off", ShadowLog.getLogsForTag("DRALATEC Traceback").get(0).msg);
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("DRALATEC Traceback").get(0).type);
    }
}
