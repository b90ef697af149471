package com.ixtenix.ads.adapters;

/**
 * An ad network's adapter, as a provider registers it.
 */
public abstract class BaseAdapter {
}
