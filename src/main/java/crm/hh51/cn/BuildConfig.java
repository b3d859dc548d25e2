package crm.hh51.cn;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "crm.hh51.cn";
  public static final String BUILD_TYPE = "release";
  public static final String UTSVersion = "38353538373732";
  public static final String OAK = "YOUR_OAK";
  public static final int VERSION_CODE = 108;
  public static final String VERSION_NAME = "1.0.8";
}
