package com.briritor.qbquran;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.briritor.qbquran";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "dev";
  public static final String BASE_IMG_DONATION_URL = "https://invitations-bucket.example/";
  public static final String BASE_URL = "https://api.app-service.example";
  public static final int VERSION = 1;
}
