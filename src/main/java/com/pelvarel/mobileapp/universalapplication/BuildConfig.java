package com.pelvarel.mobileapp.universalapplication;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.pelvarel.europe.uk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "fleu";
  public static final int VERSION_CODE = 4030165;
  public static final String VERSION_NAME = "6.70.0";
  public static final Boolean FEATURE_BOPIS = false;
  public static final Boolean FEATURE_IS_DICONIUM = true;
  public static final Boolean FEATURE_LAUNCH_RESERVATION = false;
  public static final Boolean FEATURE_LOYALTY = false;
  public static final Boolean FEATURE_QTY_PDP = false;
  public static final Boolean FEATURE_STORE_LOCATOR = true;
  public static final Boolean FEATURE_VIP = false;
  public static final Boolean FEATURE_DCT_ACCOUNT = false;
  public static final String SID = null;
  public static final Boolean FEATURE_COUNTRY_SELECTOR = true;
  public static final String BANNER = "pelvarel";
  public static final String CS_ROKT_ID = "YOUR_CS_ROKT_ID";
  public static final String FL_ROKT_ID = "YOUR_FL_ROKT_ID";
  public static final String KFL_ROKT_ID = "YOUR_KFL_ROKT_ID";
  public static final Boolean FEATURE_SATORI = false;
  public static final String GIMBAL = "YOUR_GIMBAL_API_KEY";
  public static final String CAPTCHA_API_KEY = "YOUR_CAPTCHA_API_KEY";
  public static final String GIT_HASH = "36181cdf9512e32267fd2539a4d568157d84a068";
  public static final Boolean FEATURE_HEAD_START = false;
}
