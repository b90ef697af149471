/*
 * Mutable static build flags and build-type name; their initial values hold until start code
 * assigns them.
 */
package com.ixtenix.funnetworks;

/**
 * Build-wide config values, set by the Application at start.
 */
public class AppConfig {
    public static boolean RC = false;
    public static boolean DEVEL = false;
    public static String BUILD_TYPE = "";
}
