package com.teldelix.scanner;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.teldelix.scanner";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "achCloudDev";
  public static final int VERSION_CODE = 11;
  public static final String VERSION_NAME = "Version 1.0.1";
  // Fields from build type: release
  public static final String HOST = "http://203.0.113.10:8080/ITSMServer/mvc/";
}
