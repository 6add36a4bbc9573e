package com.zennenor.empoweredtls;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.example.lms";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "customer";
  public static final int VERSION_CODE = 7;
  public static final String VERSION_NAME = "1.0.6";
  public static final String DEV_URL = "http://203.0.113.45:10000/";
  public static final String SERVER_URL = "https://lms.customer.example:10000/";
  public static final String TEST_URL = "http://203.0.113.23:10000/";
}
