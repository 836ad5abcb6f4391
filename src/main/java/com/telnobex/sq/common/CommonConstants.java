package com.telnobex.sq.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Fixed names the screens look up by code.
 */
public class CommonConstants {

    /** Page titles by page type (HomeActivity code 105 names the board page with it). */
    public static final Map<String, String> titleMap = new HashMap<>();

    static {
        titleMap.put("KANBOARD", "看板");
    }

    /** Push message types, by the push's "custom" value (see JAPushIntentService). */
    public static class MessageTypes {
        public static final Map<String, String> typeNames = new HashMap<>();

        static {
            typeNames.put("1", "消息通知");
            typeNames.put("2", "系统通知");
            typeNames.put("4", "促销预警");
            typeNames.put("6", "主动下线");
        }
    }
}
