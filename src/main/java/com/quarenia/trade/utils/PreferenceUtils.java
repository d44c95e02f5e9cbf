package com.quarenia.trade.utils;

/**
 * Simple settings under plain keys. They live in the same KvStore as the rest of the app's
 * settings, so a key written here is read back through KvStore too.
 */
public class PreferenceUtils {

    public static boolean getBoolean(String key, boolean defaultValue) {
        return KvStore.getBoolean2(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        KvStore.putBoolean2(key, value);
    }

    public static int getInt(String key, int defaultValue) {
        return KvStore.getInt2(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        KvStore.putInt2(key, value);
    }

    public static long getLong(String key, long defaultValue) {
        return KvStore.getLong2(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        KvStore.putLong2(key, value);
    }

    public static String getString(String key, String defaultValue) {
        return KvStore.getString2(key, defaultValue);
    }

    public static void putString(String key, String value) {
        KvStore.putString2(key, value);
    }
}
