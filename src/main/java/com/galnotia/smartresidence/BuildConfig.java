package com.galnotia.smartresidence;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.giacomini.connect";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "giacomini";
  public static final int VERSION_CODE = 7;
  public static final String VERSION_NAME = "1.1.0";
  public static final boolean CHARTS_ENABLED = false;
}
