package com.pelvarel.mobileapp.webservice;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.pelvarel.mobileapp.webservice";
  public static final String BUILD_TYPE = "release";
  public static final String APP_VERSION = "6.70.0";
  public static final String DATADOME_KEY = "YOUR_IXBENIA_KEY";
}
