/*
 * Checks the app's start as Robolectric runs it: the Application is CpsApplication, the rc build's
 * AppConfig values are set, the ad start logged the noad provider with no exception, and the app
 * name resource is the same in the app and in two library packages.
 */
package com.ixtenix.talkingtomfunfair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ixtenix.funnetworks.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void hostStartsTheCpsApplicationChainWithTheNoAdProvider() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof CpsApplication);

        // the build's own config, here the rc build
        assertTrue(AppConfig.RC);
        assertFalse(AppConfig.DEVEL);
        assertEquals("rc", AppConfig.BUILD_TYPE);

        // Joins every message logged under the ad application's tag into one string, so a single
        // contains check finds the line wherever it falls; the string also serves as the assertion
        // message.
        String adLog = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LIBADS_" + ChinaAdApplication.class.getName())) {
            adLog += item.msg + "\n";
        }
        assertTrue(adLog, adLog.contains("Application create dimension: noad using provider: NoAdProvider"));
        assertFalse(adLog, adLog.contains("Exception happen"));

        String appName = app.getString(R.string.app_name);
        // Resource merging must give one app_name for the app and for both library packages.
        assertEquals(appName, app.getString(com.evlato.sdk.loaddex.R.string.app_name));
        assertEquals(appName, app.getString(tv.superawesome.lib.sautils.R.string.app_name));
    }
}
