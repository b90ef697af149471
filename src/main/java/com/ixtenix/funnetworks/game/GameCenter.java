package com.ixtenix.funnetworks.game;

/**
 * A store's game center.
 */
public interface GameCenter {
}
