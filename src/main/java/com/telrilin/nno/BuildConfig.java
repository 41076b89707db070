package com.telrilin.nno;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.telrilin.nno";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "8.2.0";
  public static final int VERSION_CODE = 50017214;
}
