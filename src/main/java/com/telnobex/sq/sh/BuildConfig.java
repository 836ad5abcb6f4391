package com.telnobex.sq.sh;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.telnobex.sq.sh";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yingyongbao";
  public static final int VERSION_CODE = 2550000;
  public static final String VERSION_NAME = "2.5.5.0.0";
}
