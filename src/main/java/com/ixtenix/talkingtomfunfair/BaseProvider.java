/*
 * Base for ad providers: setAdType stores which ad formats are enabled in protected flags that
 * subclasses can read, while register and exit do nothing here, and register returns null.
 */
package com.ixtenix.talkingtomfunfair;

import android.content.Context;

import com.ixtenix.ads.adapters.BaseAdapter;

import java.util.Set;

public class BaseProvider {
    protected boolean hasBanner;
    protected boolean hasInterstitial;
    protected boolean hasVideo;

    public Set<BaseAdapter> register(Context context) {
        return null;
    }

    public void exit(Context context) {}

    public void setAdType(boolean isBanner, boolean isInter, boolean isVideo) {
        hasBanner = isBanner;
        hasInterstitial = isInter;
        hasVideo = isVideo;
    }

}
