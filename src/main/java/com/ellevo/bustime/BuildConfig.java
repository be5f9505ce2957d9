package com.ellevo.bustime;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ellevo.bustime";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "arm64";
  public static final int VERSION_CODE = 283;
  public static final String VERSION_NAME = "192";
}
