/*
 * Base application that installs MultiDex in attachBaseContext, right after the base context is
 * attached and before onCreate runs. In onCreate, after the parent setup, it copies BuildConfig's
 * RC, DEBUG and BUILD_TYPE into AppConfig statics, enables O7SDK logging only for debug builds,
 * and calls Initialization.init last.
 */
package com.ixtenix.talkingtomfunfair;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.jkjoy.Initialization;
import com.ixtenix.funnetworks.AppConfig;
import com.ixtenix.o7sdk.O7Application;
import com.ixtenix.o7sdk.O7SDK;

public class TomApplication extends O7Application {
    private String TAG = "TomApplication";
    @Override
    public void onCreate() {
        Log.d(TAG,"attachBaseContext:  O7Applciation  o700000000000000001 ");
        super.onCreate();
		AppConfig.RC = BuildConfig.RC;
		AppConfig.DEVEL = BuildConfig.DEBUG;
        AppConfig.BUILD_TYPE = BuildConfig.BUILD_TYPE;

        O7SDK.setEnableLogs(BuildConfig.DEBUG);

        Initialization.init(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        Log.d(TAG,"attachBaseContext:  O7Applciation  o700000000000000002 ");
        super.attachBaseContext(base);
        // MultiDex.install needs the attached base context, so it must come after
        // super.attachBaseContext and before any class from a secondary dex is loaded.
        MultiDex.install(this);
    }
}
