package com.ixtenix.o7sdk;

import android.app.Application;

/**
 * The SDK's Application, the root of the app's Application chain.
 */
public class O7Application extends Application {
}
