package com.ixtenix.funnetworks.game;

/**
 * The game center of a store that has none: it does nothing.
 */
public class DummyGameCenter implements GameCenter {
}
