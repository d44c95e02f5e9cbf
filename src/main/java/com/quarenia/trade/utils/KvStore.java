/*
 * Forwards typed reads and writes to one shared MMKV instance, the default one, created on first
 * use. Each getter returns the caller's default when the key is absent. The methods without the
 * "2" suffix only delegate to their "2" counterparts, so both sets of names read and write the
 * same storage.
 */
package com.quarenia.trade.utils;

import com.tencent.mmkv.MMKV;

import java.util.Set;

public class KvStore {

    /**
     * Shared by every method; set once by getMmkv and then kept for the life of the process.
     */
    private static MMKV mmkv;

    /**
     * Fetches the default MMKV instance lazily. MMKV must already be initialized when the first
     * read or write arrives.
     */
    private static MMKV getMmkv() {
        if (mmkv == null) {
            mmkv = MMKV.defaultMMKV();
        }
        return mmkv;
    }

    public static boolean getBoolean2(String key, boolean defaultValue) {
        return getMmkv().getBoolean(key, defaultValue);
    }

    public static void putBoolean2(String key, boolean value) {
        getMmkv().putBoolean(key, value);
    }

    public static int getInt2(String key, int defaultValue) {
        return getMmkv().getInt(key, defaultValue);
    }

    public static void putInt2(String key, int value) {
        getMmkv().putInt(key, value);
    }

    public static long getLong2(String key, long defaultValue) {
        return getMmkv().getLong(key, defaultValue);
    }

    public static void putLong2(String key, long value) {
        getMmkv().putLong(key, value);
    }

    public static String getString2(String key, String defaultValue) {
        return getMmkv().getString(key, defaultValue);
    }

    /**
     * MMKV persists a put as soon as it is made; no commit or apply step is needed.
     */
    public static void putString2(String key, String value) {
        getMmkv().putString(key, value);
    }

    public static Set<String> getStringSet2(String key, Set<String> defaultValue) {
        return getMmkv().getStringSet(key, defaultValue);
    }

    public static void putStringSet2(String key, Set<String> values) {
        getMmkv().putStringSet(key, values);
    }

    /**
     * All value types share one key space in this store, so removing a key drops its value
     * whatever type it was stored as.
     */
    public static void remove2(String key) {
        getMmkv().remove(key);
    }

    /**
     * Byte arrays use MMKV's encode and decodeBytes directly and have no "2" or alias variants.
     */
    public static byte[] getBytes(String key, byte[] defaultValue) {
        return getMmkv().decodeBytes(key, defaultValue);
    }

    public static void putBytes(String key, byte[] value) {
        getMmkv().encode(key, value);
    }

    // The same calls under the names that most callers use.

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getBoolean2(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        putBoolean2(key, value);
    }

    public static int getInt(String key, int defaultValue) {
        return getInt2(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        putInt2(key, value);
    }

    public static long getLong(String key, long defaultValue) {
        return getLong2(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        putLong2(key, value);
    }

    public static String getString(String key, String defaultValue) {
        return getString2(key, defaultValue);
    }

    public static void putString(String key, String value) {
        putString2(key, value);
    }

    public static Set<String> getStringSet(String key, Set<String> defaultValue) {
        return getStringSet2(key, defaultValue);
    }

    public static void putStringSet(String key, Set<String> values) {
        putStringSet2(key, values);
    }

    public static void remove(String key) {
        remove2(key);
    }
}
