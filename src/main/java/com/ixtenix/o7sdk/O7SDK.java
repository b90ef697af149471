/*
 * Non-instantiable holder of one static switch that turns the SDK's logs on or off.
 */
package com.ixtenix.o7sdk;

public final class O7SDK {
    private static boolean enableLogs = false;

    private O7SDK() {}

    /**
     * Turns the SDK's logs on or off.
     */
    public static void setEnableLogs(boolean enable) {
        enableLogs = enable;
    }
}
