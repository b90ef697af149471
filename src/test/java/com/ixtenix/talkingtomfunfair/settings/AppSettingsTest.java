/*
 * Checks the store settings: AppSettings gives the cps grid suffix, offers on, no push and no game
 * center, and keeps one purchase manager across activities; an empty BaseStoreSettings subclass
 * gives no suffix, a new DummyGameCenter on each call and a purchase manager held in
 * mPurchaseManagerImpl.
 */
package com.ixtenix.talkingtomfunfair.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixtenix.funnetworks.game.DummyGameCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    @Test
    public void cpsStoreSettingsKeepOnePurchaseManager() {
        Activity first = Robolectric.setupActivity(Activity.class);
        AppSettings settings = new AppSettings();
        assertEquals("-cps", settings.getMarketSpecificGridString());
        assertTrue(settings.useOffers());
        assertFalse(settings.allowPush(first));
        assertFalse(settings.useGameCenter());
        assertNull(settings.getGameCenter(first));

        // The purchase manager is made on the first call and reused, so a call with another
        // activity returns the same object, which still holds the first activity.
        assertNotNull(settings.getPurchaseManager(first));
        assertSame(settings.getPurchaseManager(first),
                settings.getPurchaseManager(Robolectric.setupActivity(Activity.class)));
    }

    @Test
    public void baseStoreSettingsDefaults() {
        Activity main = Robolectric.setupActivity(Activity.class);
        BaseStoreSettings settings = new BaseStoreSettings() {};
        assertEquals("", settings.getMarketSpecificGridString());
        assertTrue(settings.getGameCenter(main) instanceof DummyGameCenter);
        // getGameCenter makes a new object on each call, unlike the purchase manager.
        assertNotSame(settings.getGameCenter(main), settings.getGameCenter(main));
        assertNotNull(settings.getPurchaseManager(main));
        assertSame(settings.getPurchaseManager(main), settings.mPurchaseManagerImpl);
    }
}
