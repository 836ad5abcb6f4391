package com.telnobex.sq.common;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * Key-value store of the app on MMKV's default instance. init must run first (SQApplication.onCreate).
 */
public class MmkvUtils {
    private static MMKV mmkv;

    public static void init(Context context) {
        MMKV.initialize(context);
        mmkv = MMKV.defaultMMKV();
    }

    /**
     * Stores the value under its own type; any other object is stored as its text.
     */
    public static void put(String key, Object value) {
        if (value instanceof Integer) {
            mmkv.encode(key, (Integer) value);
        } else if (value instanceof Boolean) {
            mmkv.encode(key, (Boolean) value);
        } else if (value instanceof Long) {
            mmkv.encode(key, (Long) value);
        } else if (value instanceof Float) {
            mmkv.encode(key, (Float) value);
        } else if (value instanceof Double) {
            mmkv.encode(key, (Double) value);
        } else {
            mmkv.encode(key, value == null ? null : String.valueOf(value));
        }
    }

    public static String getString2(String key, String defaultValue) {
        return mmkv.decodeString(key, defaultValue);
    }

    public static int getInt2(String key, int defaultValue) {
        return mmkv.decodeInt(key, defaultValue);
    }

    /**
     * Reads the value with the type of the default, which is returned when nothing is stored.
     */
    public static Object getByDefault(String key, Object defaultValue) {
        if (defaultValue instanceof Integer) {
            return mmkv.decodeInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return mmkv.decodeBool(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return mmkv.decodeLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return mmkv.decodeFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Double) {
            return mmkv.decodeDouble(key, (Double) defaultValue);
        }
        return mmkv.decodeString(key, defaultValue == null ? null : String.valueOf(defaultValue));
    }
}
