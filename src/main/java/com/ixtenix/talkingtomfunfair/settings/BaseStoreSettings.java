package com.ixtenix.talkingtomfunfair.settings;

import android.app.Activity;
import android.content.Context;

import com.ixtenix.funnetworks.game.DummyGameCenter;
import com.ixtenix.funnetworks.game.GameCenter;
import com.ixtenix.talkingfriends.billing.impl.PurchaseManagerImpl;
import com.ixtenix.talkingfriends.event.EventBus;

/**
 * Abstract class for Apk/Market specific stuff: 
 * - GridString, 
 * - Payment provider (PurchaseManagerImpl), 
 * - Offers flow (if available)
 */
public abstract class BaseStoreSettings {

    // start common flow

    protected PurchaseManagerImpl mPurchaseManagerImpl = null;
    
    /**
     * Empty by default; store-specific subclasses override it.
     */
    public String getMarketSpecificGridString() {
        return "";
    }
    
    public PurchaseManagerImpl getPurchaseManager(Activity main) {
        // Created on the first call and then reused, so only the first Activity passed is kept and
        // later main arguments are ignored.
        if (mPurchaseManagerImpl == null){
            mPurchaseManagerImpl = new PurchaseManagerImpl(main, EventBus.getInstance());
        }
        return mPurchaseManagerImpl;
    }

    /**
     * Override if store doesn't support offers.
     */
    public boolean useOffers(){
        return true;
    };

    // end common flow
    
    public boolean allowPush(Context context) {
        return false;
    }
    
    public GameCenter getGameCenter(Activity main) {
        // A new DummyGameCenter on every call, never null.
        return new DummyGameCenter();
    }
    
    public boolean useGameCenter() {
        return false;
    }
}
