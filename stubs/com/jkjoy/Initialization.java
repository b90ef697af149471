package com.jkjoy;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the outside jkjoy SDK's Initialization, which can't be had here: it does nothing
 * but log, so that the app's start runs.
 */
public class Initialization {

    private Initialization() {}

    public static void init(Context context) {
        Log.i("Initialization", "init: " + context.getPackageName());
    }
}
