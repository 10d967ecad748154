package com.weldero.app;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.weldero.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 76;
  public static final String VERSION_NAME = "";
  public static final String BETA_EXPIRATION = null;
  public static final String DEV_API_SERVER = "http://staging.example:81/";
  public static final String DEV_DEBUG_SERVER = "http://staging.example:88";
  public static final String SERVER_MODE = "PROD";
  public static final String SR_ACCOUNT = "weldero.com";
  public static final String SR_AUTHORITY = "com.weldero.data";
}
