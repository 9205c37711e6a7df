package com.dorsabex.quadraticelement;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.dorsabex.syqy";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "overseas";
  public static final int VERSION_CODE = 171;
  public static final String VERSION_NAME = "1.7.1";
}
