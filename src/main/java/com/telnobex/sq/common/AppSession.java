package com.telnobex.sq.common;

import android.content.SharedPreferences;

import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.sh.SharedPrefs;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.config2.AppConfig;

/**
 * The signed-in session. What the splash needs to log in again (account, access token, company
 * server URL) and the user's settings live in the "SQ_ASK" preferences, where the login writes
 * them; the rest (the assistant app that is open, report timing, chosen dates) is kept in memory
 * for the running process.
 */
public class AppSession {
    private static final String KEY_ACCOUNT = "userAccount";
    private static final String KEY_TOKEN = "accessToken";
    private static final String KEY_BASE_URL = "BaseUrl";
    private static final String KEY_USER_ID = "UserId";
    private static final String KEY_ROLE_ID = "RoleId";
    private static final String KEY_REAL_NAME = "REALNAME";
    private static final String KEY_INDEPENDENT_PW = "independent_pw";
    private static final String KEY_INDEPENDENT_SWITCH = "independent_switch";
    private static final String KEY_FIRST = "isFirst";

    /** Base URL used while the test environment is switched on (see isTestEnvironment). */
    public static String apiBaseUrl = AppConfig.SERVER_URL;
    /** Start and end date ("yyyy-MM-dd") of the range the user chose last. */
    public static String chosenStartDate = "";
    public static String chosenEndDate = "";

    private static String appId = "";
    private static String appName = "";
    private static String matchingId = "";
    private static String oldMatchingId = "";
    private static long tabStartTime;
    private static long rptTime;
    private static String rptId = "";
    private static String rptName = "";
    private static boolean independentShow = true;

    private static SharedPreferences prefs() {
        return SharedPrefs.getPreferences(SQApplication.getAppContext());
    }

    // ---- saved login ----

    public static String getUserAccount() {
        return prefs().getString(KEY_ACCOUNT, "");
    }

    public static String getBaseAccessToken() {
        return prefs().getString(KEY_TOKEN, "");
    }

    public static String getBaseUrl() {
        return prefs().getString(KEY_BASE_URL, "");
    }

    public static void setUserId(String userId) {
        prefs().edit().putString(KEY_USER_ID, userId).apply();
    }

    public static void setRoleId(String roleId) {
        prefs().edit().putString(KEY_ROLE_ID, roleId).apply();
    }

    public static String getRealName() {
        return prefs().getString(KEY_REAL_NAME, "");
    }

    public static String getUserId() {
        return prefs().getString(KEY_USER_ID, "");
    }

    /** Forgets the login (token, company server, user and role); the account name is kept. */
    public static void clearSession() {
        prefs().edit().remove(KEY_TOKEN).remove(KEY_BASE_URL).remove(KEY_USER_ID).remove(KEY_ROLE_ID).commit();
        clearAppInfo();
    }

    /** True once the welcome pages have been passed. */
    public static boolean getWelcomeSeen() {
        return prefs().getBoolean(KEY_FIRST, false);
    }

    public static void setWelcomeSeen(boolean seen) {
        prefs().edit().putBoolean(KEY_FIRST, seen).apply();
    }

    /** The test environment switch: off, so every call goes to the configured server. */
    public static boolean isTestEnvironment() {
        return false;
    }

    // ---- independent (app lock) password ----

    public static String getIndependentPassword() {
        return prefs().getString(KEY_INDEPENDENT_PW, "");
    }

    public static void setIndependentPassword(String password) {
        prefs().edit().putString(KEY_INDEPENDENT_PW, password).apply();
    }

    public static boolean getIndependentSwitch() {
        return prefs().getBoolean(KEY_INDEPENDENT_SWITCH, false);
    }

    public static void setIndependentSwitch(boolean on) {
        prefs().edit().putBoolean(KEY_INDEPENDENT_SWITCH, on).apply();
    }

    /** Whether the lock prompt may still be shown in this run. */
    public static boolean getIsIndependentShow() {
        return independentShow;
    }

    public static void setIndependentShow(boolean show) {
        independentShow = show;
    }

    // ---- the assistant app that is open (for dwell-time statistics) ----

    public static String getAppId() {
        return appId;
    }

    public static void setAppId(String id) {
        appId = id == null ? "" : id;
    }

    public static boolean hasAppId() {
        return appId != null && !appId.isEmpty();
    }

    public static String getAppName() {
        return appName;
    }

    public static void setAppName(String name) {
        appName = name == null ? "" : name;
    }

    public static void clearAppInfo() {
        appId = "";
        appName = "";
    }

    // ---- report and tab timing ----

    public static String getMatchingId() {
        return matchingId;
    }

    public static void setMatchingId(String id) {
        matchingId = id;
    }

    public static String getOldMatchingId() {
        return oldMatchingId;
    }

    public static void setOldMatchingId(String id) {
        oldMatchingId = id;
    }

    public static long getTabStartTime() {
        return tabStartTime;
    }

    public static void setTabStartTime(long time) {
        tabStartTime = time;
    }

    public static long getRptTime() {
        return rptTime;
    }

    public static void setRptTime(long time) {
        rptTime = time;
    }

    public static String getRptId() {
        return rptId;
    }

    public static void setRptId(String id) {
        rptId = id;
    }

    public static String getRptName() {
        return rptName;
    }

    public static void setRptName(String name) {
        rptName = name;
    }

    // ---- default query range: the seven days up to yesterday ----

    public static String getStartDate() {
        return dayBeforeToday(7);
    }

    public static String getEndDate() {
        return dayBeforeToday(1);
    }

    private static String dayBeforeToday(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTime());
    }
}
