package com.quaranix.confinedspace3m;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quaranix.confinedspace3m";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 320211;
  public static final String VERSION_NAME = "3.2.2.11";
}
