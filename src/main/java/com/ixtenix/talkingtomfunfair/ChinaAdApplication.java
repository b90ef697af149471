/*
 * After the parent application starts, this class picks one ad provider class by build dimension,
 * creates it by reflection, enables banner, interstitial and video ads on it, and registers it
 * with this application. The constructor fills dimensionMap before onCreate reads it. The
 * dimension comes from BuildConfig.FLAVOR_freePro, so each build flavor selects its own provider.
 */
package com.ixtenix.talkingtomfunfair;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class ChinaAdApplication extends TomApplication {

    private final String TAG = "LIBADS_" + ChinaAdApplication.class.getName();
    /**
     * Maps a dimension value to a simple class name in the com.ixtenix.talkingfriends.ad package.
     * Several keys share one class, and a repeated put keeps the last value.
     */
    protected final Map<String, String> dimensionMap = new HashMap<>();
    private BaseProvider provider;

    public ChinaAdApplication() {
        dimensionMap.put("meizuad", "MeizuAdProvider");

        dimensionMap.put("oppoad", "OppoAdProvider");
        dimensionMap.put("oppoadtwo", "OppoAdProvider");

        dimensionMap.put("jinkead", "JinkeAdProvider");
        dimensionMap.put("miad", "XiaomiAdProvider");
        dimensionMap.put("baidad", "BaiduAdProvider");
        dimensionMap.put("ad360", "Ad360Provider");
        dimensionMap.put("ad360two", "Ad360TwoProvider");
        dimensionMap.put("gioneead", "GioneeadProvider");
        dimensionMap.put("lenovoad", "LenovoProvider");

        dimensionMap.put("ucad", "UcadProvider");
        dimensionMap.put("noad", "NoAdProvider");
        dimensionMap.put("vivoad", "VivoAdProvider");
        dimensionMap.put("vivoadtwo", "VivoAdProvider");
        dimensionMap.put("ucjinkead", "UcjinkeadProvider");
        dimensionMap.put("ad360twojinke", "Ad360twojinkeadProvider");
        dimensionMap.put("ad360two", "Ad360TwoProvider");
        dimensionMap.put("ad360jinke", "Ad360jinkeadProvider");
        dimensionMap.put("ad4399", "Ad4399Provider");
        dimensionMap.put("sougouad", "SougouAdProvider");
        dimensionMap.put("ucadtwo", "UcadProvider");
        dimensionMap.put("douyinad", "DouyinAdProvider");
        dimensionMap.put("jiumengad", "JiumengAdProvider");

    }

    @Override
    public void onCreate() {
        super.onCreate();

        try {
            String dimension = BuildConfig.FLAVOR_freePro;
            // An unmapped dimension yields null, so the class name ends in "null" and
            // Class.forName throws; the catch below logs this and leaves provider null.
            String dimensionProvider = dimensionMap.get(dimension);
            Log.i(TAG, "Application create dimension: " + dimension + " using provider: " + dimensionProvider);
            Class cls = Class.forName("com.ixtenix.talkingfriends.ad." + dimensionProvider);
            // newInstance needs a public no-argument constructor, and a class that is not a
            // BaseProvider fails this cast; either failure is caught below.
            provider = (BaseProvider)cls.newInstance();
            provider.setAdType(true, true, true);
            provider.register(this);
        } catch (Exception e) {
            Log.e(TAG,"Exception happen when set AD provider: "+e);
        }
    }
}
