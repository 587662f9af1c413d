package com.dorvalia.decision;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.dorvalia.decision";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "no_ad";
  public static final int VERSION_CODE = 10000;
  public static final String VERSION_NAME = "1.0.1";
  public static final int countryVersion = 1;
}
