package com.cyrotra;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.cyrotra";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 2247;
  public static final String VERSION_NAME = "3.9.5";
}
