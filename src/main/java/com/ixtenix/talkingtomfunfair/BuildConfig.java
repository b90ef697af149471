package com.ixtenix.talkingtomfunfair;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.ixtenix.talkingtomfunfair.jinke";
  public static final String BUILD_TYPE = "rc";
  public static final String FLAVOR = "cpsNoadReleasebuildArmeabi";
  public static final int VERSION_CODE = 141;
  public static final String VERSION_NAME = "1.2.22.0";
  public static final String FLAVOR_gameexport = "releasebuild";
  public static final String FLAVOR_vendor = "cps";
  public static final String STORE_GROUP = "chinageneral";
  public static final String FLAVOR_architecture = "armeabi";
  public static final String FLAVOR_freePro = "noad";
  public static final boolean RC = true;
  public static final String vendor = "cps";
  public static final String freePro = "noad";
}
