package com.dorlavia.whip.free;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dorlavia.whip.free";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "freeGoogle";
  public static final int VERSION_CODE = 10;
  public static final String VERSION_NAME = "whip-10.0";
  public static final String FLAVOR_market = "google";
  public static final String FLAVOR_package = "free";
  public static final boolean DEBUG_DORLAVIA = false;
}
