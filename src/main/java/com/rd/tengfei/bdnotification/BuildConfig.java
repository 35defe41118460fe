package com.rd.tengfei.bdnotification;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.rd.tengfei.bdnotification";
  public static final String BUILD_TYPE = "upline";
  public static final String FLAVOR = "domestic";
  public static final int VERSION_CODE = 428;
  public static final String VERSION_NAME = "4.0.9";
  public static final String AD_TYPE = "CHINA_AD";
  public static final String GOOGLE_MAP_API_KEY = "YOUR_GOOGLE_MAP_API_KEY";
  public static final String MAP_TYPE = "AMAP";
  public static final String AMAP_API_KEY = "YOUR_AMAP_API_KEY";
}
