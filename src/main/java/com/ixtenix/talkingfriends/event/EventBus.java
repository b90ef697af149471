/*
 * Eager singleton: the one instance is made when the class loads, and the private constructor
 * keeps others from being made.
 */
package com.ixtenix.talkingfriends.event;

/**
 * The app-wide event bus: one instance for the app.
 */
public class EventBus {
    private static final EventBus INSTANCE = new EventBus();

    private EventBus() {}

    public static EventBus getInstance() {
        return INSTANCE;
    }
}
