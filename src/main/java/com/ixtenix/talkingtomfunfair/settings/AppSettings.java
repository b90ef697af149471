/*
 * Overrides store settings: the "-cps" grid suffix, offers on, and push and game center off.
 */
package com.ixtenix.talkingtomfunfair.settings;

import android.app.Activity;
import android.content.Context;

import com.ixtenix.funnetworks.game.GameCenter;

public class AppSettings extends CommonAppSettings {

    @Override
    public String getMarketSpecificGridString() {
        
        return "-cps";
    }
    
    @Override
    public boolean useGameCenter() {
        return false;
    }
    
    @Override
    public boolean useOffers() {
        return true;
    }
    
    @Override
    public boolean allowPush(Context context) {
        return false;
    }
    
    /**
     * Returns null instead of the base DummyGameCenter, so callers must check for null.
     */
    @Override
    public GameCenter getGameCenter(Activity main) {
        return null;
    }
}
