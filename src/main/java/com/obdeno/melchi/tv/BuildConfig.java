package com.obdeno.melchi.tv;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obdeno.melchi.tv";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "minApi23";
  public static final int VERSION_CODE = 23002403;
  public static final String VERSION_NAME = "2.4.0.3-minApi23";
  public static final String remoteRenderingServerURL = "";
  public static final Boolean enableRemoteRendering = false;
}
