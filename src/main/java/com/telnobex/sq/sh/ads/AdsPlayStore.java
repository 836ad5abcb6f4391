/*
 * Static helpers that keep ad-playback state in MMKV, with each key suffixed by the stored user id
 * and token so that state is scoped to the current login. They store the current PlayInfo as Gson
 * JSON, a play interval in seconds, a comma-terminated list of dismissed play ids, and a sort
 * index tied to an MD5 value. canPlayAd combines the stored interval with a last-play time string
 * from the application to decide whether another ad may show.
 */
package com.telnobex.sq.sh.ads;

import anet.channel.util.StringUtils;

import com.google.gson.Gson;
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.bean.respone.ads.PlayInfo;
import com.telnobex.sq.common.MmkvUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

final public class AdsPlayStore {
    public final static String PLAY_CURRENT_KEY = "com.telnobex.sq.ads.utils.KEY_ADS_PLAY_CURRENT";
    public final static String PLAY_INTERVAL_KEY = "com.telnobex.sq.ads.utils.KEY_ADS_PLAY_INTERVAL";
    public final static String PLAY_SORT_KEY = "com.telnobex.sq.ads.utils.KEY_ADS_PLAY_SORT";
    public final static String MD5_KEY = "com.telnobex.sq.ads.utils.KEY_ADS_MD5";
    public final static String NO_INTEREST_KEY = "com.telnobex.sq.ads.utils.KEY_ADS_NO_INTEREST";

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string in the default time zone and returns the seconds
     * elapsed since it. A time 90 s ago gives mi = -90000, then -90 * -1 = 90. A future time gives
     * a negative value, and an unparsable one falls back to now, which gives 0.
     */
    private static int parseSecondsSince(String strTime) {
        Date date = new Date();
        Date currentDate = date;
        String pattern = "yyyy-MM-dd HH:mm:ss";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            //将字符串换成时间,parse方法会抛出异常,需要捕获一下
            date = sdf.parse(strTime);
        } catch (Exception e) {
            date = currentDate;
        }
        //毫秒
        long mi = date.getTime() - currentDate.getTime();
        //秒
        int second = (int) (mi / 1000) * -1;
        return second;
    }

    public static PlayInfo getPlayInfo() {
        String userId = MmkvUtils.getString2("com.telnobex.sq.utils.KEY_USERID", "");
        String token = MmkvUtils.getString2("com.telnobex.sq.utils.KEY_TOKEN", "");
        String json = MmkvUtils.getString2(PLAY_CURRENT_KEY + "_" + userId + "_" + token, "");

        Gson gson = new Gson();
        PlayInfo playInfo = new PlayInfo();
        try {
            // Gson yields null for the empty default, so callers get null both when nothing is
            // stored and when parsing throws.
            playInfo = gson.fromJson(json, PlayInfo.class);
        } catch (Exception e) {
            playInfo = null;
            e.printStackTrace();
        }
        return playInfo;
    }

    public static int getPlayInterval() {
        String userId = MmkvUtils.getString2("com.telnobex.sq.utils.KEY_USERID", "");
        String token = MmkvUtils.getString2("com.telnobex.sq.utils.KEY_TOKEN", "");
        // The default of 0 means no limit, because canPlayAd allows playback whenever the interval
        // is 0.
        return MmkvUtils.getInt2(PLAY_INTERVAL_KEY + "_" + userId + "_" + token, 0);
    }

    public static String getNoInterestIds() {
        String userId = MmkvUtils.getString2("com.telnobex.sq.utils.KEY_USERID", "");
        String token = MmkvUtils.getString2("com.telnobex.sq.utils.KEY_TOKEN", "");
        return MmkvUtils.getString2(NO_INTEREST_KEY + "_" + userId + "_" + token, "");
    }

    /**
     * A blank or changed MD5 restarts the sort index: it writes 0 and the new MD5, then returns 0.
     * A matching MD5 returns the stored index unchanged.
     */
    public static int checkPlaySort(String md5) {
        String userId = MmkvUtils.getString2("com.telnobex.sq.utils.KEY_USERID", "");
        String token = MmkvUtils.getString2("com.telnobex.sq.utils.KEY_TOKEN", "");
        String key = MD5_KEY + "_" + userId + "_" + token;
        String value = MmkvUtils.getString2(key, "");
        if (StringUtils.isBlank(value) || !StringUtils.isStringEqual(md5, value)) {
            MmkvUtils.put(PLAY_SORT_KEY + "_" + userId + "_" + token, 0);
            MmkvUtils.put(MD5_KEY + "_" + userId + "_" + token, md5);
            return 0;
        } else {
            String sortKey = PLAY_SORT_KEY + "_" + userId + "_" + token;
            return MmkvUtils.getInt2(sortKey, 0);
        }
    }

    public static boolean canPlayAd() {
        String playTime = SQApplication.getAdsPlayTimeKey();

        // No recorded last-play time means no previous play to wait on.
        if (StringUtils.isBlank(playTime)) {
            return true;
        }
        int interval = AdsPlayStore.getPlayInterval();

        int second = parseSecondsSince(playTime);

        // With an interval of 300 and a play 120 s ago, 300 <= 120 is false, so this returns
        // false; after 300 s it returns true. An unparsable time gives 0 seconds, so only an
        // interval of 0 passes.
        if (interval == 0 || interval <= second) {
            return true;
        }
        return false;
    }

    public static void savePlayInfo(PlayInfo playInfo) {
        String userId = MmkvUtils.getString2("com.telnobex.sq.utils.KEY_USERID", "");
        String token = MmkvUtils.getString2("com.telnobex.sq.utils.KEY_TOKEN", "");
        Gson gson = new Gson();
        String json = gson.toJson(playInfo);
        // Overwrites any previously stored PlayInfo for this user and token.
        MmkvUtils.put(PLAY_CURRENT_KEY + "_" + userId + "_" + token, json);
    }

    public static void savePlayInterval(int second) {
        String userId = MmkvUtils.getString2("com.telnobex.sq.utils.KEY_USERID", "");
        String token = MmkvUtils.getString2("com.telnobex.sq.utils.KEY_TOKEN", "");
        MmkvUtils.put(PLAY_INTERVAL_KEY + "_" + userId + "_" + token, second);
    }

    public static void addNoInterest(String playId) {
        String userId = MmkvUtils.getString2("com.telnobex.sq.utils.KEY_USERID", "");
        String token = MmkvUtils.getString2("com.telnobex.sq.utils.KEY_TOKEN", "");
        String value = MmkvUtils.getString2(NO_INTEREST_KEY + "_" + userId + "_" + token, "");
        if (StringUtils.isBlank(value)) {
            value = playId + ",";
        } else if (("," + value).indexOf("," + playId + ",") == -1) {
            value += playId + ",";
        }
        String key = NO_INTEREST_KEY + "_" + userId + "_" + token;
        MmkvUtils.put(key, value);
    }

    /**
     * Writes the sort index and the MD5 together, so checkPlaySort returns this index for as long
     * as the same MD5 is passed.
     */
    public static void savePlaySort(int sort, String md5) {
        String userId = MmkvUtils.getString2("com.telnobex.sq.utils.KEY_USERID", "");
        String token = MmkvUtils.getString2("com.telnobex.sq.utils.KEY_TOKEN", "");

        MmkvUtils.put(PLAY_SORT_KEY + "_" + userId + "_" + token, sort);
        MmkvUtils.put(MD5_KEY + "_" + userId + "_" + token, md5);
    }
}
