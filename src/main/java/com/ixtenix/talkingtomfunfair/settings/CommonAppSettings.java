/*
 * Keeps its own private cached purchase manager in place of the base class field.
 */
package com.ixtenix.talkingtomfunfair.settings;

import android.app.Activity;

import com.ixtenix.talkingfriends.billing.impl.PurchaseManagerImpl;
import com.ixtenix.talkingfriends.event.EventBus;

public class CommonAppSettings extends BaseStoreSettings {
    
    @Override
    public PurchaseManagerImpl getPurchaseManager(Activity main) {
        // The first call creates the manager; later calls reuse it and ignore their Activity.
        if (manager == null){
            manager = new PurchaseManagerImpl(main, EventBus.getInstance());
        }
        return manager;
    }
    
    private PurchaseManagerImpl manager;
}
