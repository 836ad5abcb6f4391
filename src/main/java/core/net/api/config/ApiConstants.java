package core.net.api.config;

import app.config2.AppConfig;

/**
 * Settings and session values of the older person-centre, discussion and analysis screens.
 */
public class ApiConstants {
    // ---- session ----
    public static String userId = "";
    public static String USER_ID = "";
    public static String accessToken = "";
    public static String ACCESS_TOKEN = "";
    public static String token = "";
    public static String accountId = "";
    public static String accountToken = "";
    public static String clientId = AppConfig.clientId;
    public static String baseUrl = AppConfig.SERVER_URL;
    public static String userHead = "";
    public static String userHeadPath = "";
    public static boolean needVerify = true;
    public static boolean checkLock = true;
    public static boolean hasNewVersion = false;

    // ---- fixed values ----
    public static String appType = "1";
    public static String DEFAULT_TYPE = "0";
    public static String SUMMARY_TYPE = "1";
    public static String ROOT_ID = "0";
    public static String ROOT_CODE = AppConfig.productCode;
    public static int MAX_COUNT = AppConfig.retentionDays;
    public static String PASSWORD_REGEX = AppConfig.passwordPattern;
    public static String appDirName = AppConfig.appBrand;
    public static String STORAGE_ROOT = "";
    public static String IMAGE_DIR = AppConfig.screenshotDirName;
}
