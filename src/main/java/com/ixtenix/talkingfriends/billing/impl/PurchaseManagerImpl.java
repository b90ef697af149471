/*
 * Keeps the activity and event bus it is constructed with as final references and does nothing
 * further with them here.
 */
package com.ixtenix.talkingfriends.billing.impl;

import android.app.Activity;

import com.ixtenix.talkingfriends.event.EventBus;

/**
 * The purchase manager, made with the main activity and the app's event bus.
 */
public class PurchaseManagerImpl {
    private final Activity main;
    private final EventBus eventBus;

    public PurchaseManagerImpl(Activity main, EventBus eventBus) {
        this.main = main;
        this.eventBus = eventBus;
    }
}
