package com.tancheng.tsdk;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the outside TSdk channel SDK, which can't be had here: it only keeps the
 * Application it is given, so that the app's start runs.
 */
public class TSdk {
    private static final TSdk INSTANCE = new TSdk();
    private Application application;

    private TSdk() {}

    public static TSdk getInstance() {
        return INSTANCE;
    }

    public void initApplication(Application application) {
        this.application = application;
        Log.i("TSdk", "initApplication: " + application.getClass().getName());
    }
}
