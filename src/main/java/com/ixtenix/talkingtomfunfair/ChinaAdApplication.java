package com.ixtenix.talkingtomfunfair;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class ChinaAdApplication extends TomApplication {

    private final String TAG = "LIBADS_" + ChinaAdApplication.class.getName();
    protected final Map<String, String> dimensionList = new HashMap<>();
    private BaseProvider provider;

    public ChinaAdApplication() {
        dimensionList.put("meizuad", "MeizuAdProvider");

        dimensionList.put("oppoad", "OppoAdProvider");
        dimensionList.put("oppoadtwo", "OppoAdProvider");

        dimensionList.put("jinkead", "JinkeAdProvider");
        dimensionList.put("miad", "XiaomiAdProvider");
        dimensionList.put("baidad", "BaiduAdProvider");
        dimensionList.put("ad360", "Ad360Provider");
        dimensionList.put("ad360two", "Ad360TwoProvider");
        dimensionList.put("gioneead", "GioneeadProvider");
        dimensionList.put("lenovoad", "LenovoProvider");

        dimensionList.put("ucad", "UcadProvider");
        dimensionList.put("noad", "NoAdProvider");
        dimensionList.put("vivoad", "VivoAdProvider");
        dimensionList.put("vivoadtwo", "VivoAdProvider");
        dimensionList.put("ucjinkead", "UcjinkeadProvider");
        dimensionList.put("ad360twojinke", "Ad360twojinkeadProvider");
        dimensionList.put("ad360two", "Ad360TwoProvider");
        dimensionList.put("ad360jinke", "Ad360jinkeadProvider");
        dimensionList.put("ad4399", "Ad4399Provider");
        dimensionList.put("sougouad", "SougouAdProvider");
        dimensionList.put("ucadtwo", "UcadProvider");
        dimensionList.put("douyinad", "DouyinAdProvider");
        dimensionList.put("jiumengad", "JiumengAdProvider");

    }

    @Override
    public void onCreate() {
        super.onCreate();

        try {
            String dimension = BuildConfig.FLAVOR_freePro;
            String dimensionProvider = dimensionList.get(dimension);
            Log.i(TAG, "Application create dimension: " + dimension + " using provider: " + dimensionProvider);
            Class cls = Class.forName("com.ixtenix.talkingfriends.ad." + dimensionProvider);
            provider = (BaseProvider)cls.newInstance();
            provider.setAdType(true, true, true);
            provider.register(this);
        } catch (Exception e) {
            Log.e(TAG,"Exception happen when set AD provider: "+e);
        }
    }
}
