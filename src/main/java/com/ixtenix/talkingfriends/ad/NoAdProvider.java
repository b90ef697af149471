/*
 * Registers no ad adapters: register always returns the shared immutable empty set, so callers get
 * no adapter and cannot add one.
 */
package com.ixtenix.talkingfriends.ad;

import android.content.Context;

import com.ixtenix.ads.adapters.BaseAdapter;
import com.ixtenix.talkingtomfunfair.BaseProvider;

import java.util.Collections;
import java.util.Set;

/**
 * The provider of the noad flavour: it brings no ad.
 */
public class NoAdProvider extends BaseProvider {

    @Override
    public Set<BaseAdapter> register(Context context) {
        return Collections.emptySet();
    }
}
