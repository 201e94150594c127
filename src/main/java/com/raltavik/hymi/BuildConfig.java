package com.raltavik.hymi;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.raltavik.hymi";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "huiyoumi32";
  public static final int VERSION_CODE = 68;
  public static final String VERSION_NAME = "1.6.8";
}
