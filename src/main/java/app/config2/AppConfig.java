package app.config2;

import android.app.Activity;

import com.telnobex.sq.base.BaseFragment;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Global state of the running app and its fixed settings.
 * <p>
 * fenceShopId / fenceShopName are the shop picked by the electronic fence (a one-time shop filter
 * of the next report query).
 */
public class AppConfig {

    /**
     * The one setting for the server address: system property "sq.server". All base URL fields
     * below take their value from it.
     */
    public static final String SERVER_URL = System.getProperty("sq.server", "http://127.0.0.1:8080/");

    // ---- base URLs (both naming schemes) ----
    public static String apiUrl = SERVER_URL;
    public static String API_URL = SERVER_URL;
    public static String baseUrl = SERVER_URL;
    public static String BaseUrl = SERVER_URL;
    public static String openApiUrl = SERVER_URL;
    public static String saasUrl = SERVER_URL;
    public static String imageBaseUrl = SERVER_URL;
    public static String fileBaseUrl = SERVER_URL;
    public static String imageServerUrl = SERVER_URL;
    /** Addresses starting with it are absolute; others get companyServerUrl prefixed. */
    public static String scheme = "http";

    // ---- session ----
    /** Access token (saved as "accessToken"). */
    public static String accessToken = "";
    /** Company server URL (saved as "BaseUrl"), set from the selectAppGetUrl reply. */
    public static String companyServerUrl = "";
    /** User id (saved as "UserId"). */
    public static String loginUserId = "";
    /** Org id. */
    public static String loginOrgId = "";
    /** User name (saved as "USERNAME"). */
    public static String loginUserName = "";
    /** Real name (saved as "REALNAME"). */
    public static String realName = "";
    /** User head image path. */
    public static String userHeadImage = "";
    /** Role id. */
    public static String roleId = "";
    /** Device id. */
    public static String userDeviceId = "";
    public static String userId = "";
    public static String USERID = "";
    public static String ORGID = "";
    public static String userToken = "";
    public static String clientId = "1";
    public static boolean loggedOut = false;
    public static boolean LOGIN = false;
    public static boolean offline = false;
    public static boolean isShowIndependent = false;
    public static long lastTime;

    /** Show the watermark (saved as "isShow_WaterMark", read from pref WATER_MARK). */
    public static boolean showWatermark = true;
    public static String dbNameSuffix = "**";
    public static String accountSuffix = "**";

    // ---- location and shop chosen by the electronic fence ----
    public static double latitude;
    public static double longitude;
    public static String cityName = "";
    public static String provinceName = "";
    /** Shop id and shop name of the last fence match. */
    public static String fenceShopId = "";
    public static String fenceShopName = "";

    // ---- counters and flags of single screens ----
    public static Map<String, Long> timestamps = new HashMap<>();
    public static int counter;
    public static int uploadCount;
    public static int pendingCount;
    public static boolean autoUpdate = true;
    /** Largest number of entries kept from the report history (one more is shown). */
    public static int retentionDays = 7;
    /** Code of the report tree group that is shown first. */
    public static String productCode = "APPCY";
    public static String passwordPattern = "^(?![0-9]+$)(?![a-zA-Z]+$)(?![^0-9a-zA-Z]+$).+$";
    public static String phonePattern = "^1[3-9]\\d{9}$";
    public static String thirdPartyIdB = "";

    // ---- storage ----
    public static String appName = "SQ";
    public static String appBrand = "SQ";
    public static String packageBrand = "SQ";
    public static String baseFolder = "SQ";
    public static String excelFolder = "Export";
    public static String screenshotDirName = "Screenshot";

    // ---- report keys and the page paths they belong to ----
    public static String apiKey = "SQ_GOODS_DETAIL";
    public static String apiKeyB = "SQ_CARD_PAGE";
    public static String apiKeyC = "SQ_CARD_LIST";
    public static String apiKeyD = "SQ_CHECK_DEBRIEF";
    public static String apiKeyE = "SQ_GOODS";
    public static String apiKeyG = "SQ_CARD_DELETE";
    public static String apiKeyH = "SQ_YJZB";
    public static String apiKeyI = "SQ_SXPD";
    public static String apiKeyJ = "SQ_SXSDXS";
    public static String apiKeyK = "SQ_SSYJ";
    public static String apiKeyL = "SQ_SPYC";
    public static String apiKeyM = "SQ_SSSPXS";
    public static String apiKeyN = "SQ_TOPSPXS";
    public static String yjzbAskKey = apiKeyH;
    public static String sxpdAskKey = apiKeyI;
    public static String sxsdxsAskKey = apiKeyJ;
    public static String ssyjAskKey = apiKeyK;
    public static String spycAskKey = apiKeyL;
    public static String ssspxsAskKey = apiKeyM;
    public static String topspxsAskKey = apiKeyN;
    public static String yjzbAnalysisPath = "YjzbAnalysis";
    public static String sxpdAnalysisPath = "SxpdAnalysis";
    public static String sxsdxsAnalysisPath = "SxsdxsAnalysis";
    public static String ssyjAnalysisPath = "SsyjAnalysis";
    public static String spycAnalysisPath = "SpycAnalysis";
    public static String ssspxsAnalysisPath = "SsspxsAnalysis";
    public static String topspxsAnalysisPath = "TopspxsAnalysis";
    public static String pxAnalysisPath = "PxAnalysis";
    public static String yicAnalysisPath = "YicAnalysis";
    public static String topCountAnalysisPath = "TopCountAnalysis";
    public static String rangeAnalysisPath = "RangeAnalysis";
    public static String categoryRangeAnalysisPath = "CategoryRangeAnalysis";

    // ---- open screens ----
    public static List<Activity> activityStack = new LinkedList<>();
    public static List<BaseFragment> fragmentStack = new LinkedList<>();
}
