/*
 * Stand-in for Tencent's MMKV key-value store (com.tencent.mmkv.MMKV). The served library works
 * only through its native libmmkv.so, which cannot be loaded on the host JVM under Robolectric.
 * This keeps the members the app calls: one default instance whose values live in memory and are
 * written through to a file under the directory initialize() sets up (files/mmkv).
 */
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MMKV {

    private static String rootDir;
    private static MMKV defaultInstance;

    private final Map<String, Object> values = new HashMap<>();
    private final File file;

    private MMKV(File file) {
        this.file = file;
        load();
    }

    /** Sets up the store's directory and returns it. */
    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        dir.mkdirs();
        rootDir = dir.getAbsolutePath();
        return rootDir;
    }

    public static String getRootDir() {
        return rootDir;
    }

    public static synchronized MMKV defaultMMKV() {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        if (defaultInstance == null || !defaultInstance.file.getParent().equals(rootDir)) {
            defaultInstance = new MMKV(new File(rootDir, "mmkv.default"));
        }
        return defaultInstance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        // A value stored as another type gives defValue here, while the real MMKV keeps no type
        // with its values and decodes whatever bytes are stored as the type asked for.
        Object v = get(key);
        return v instanceof Boolean ? (Boolean) v : defValue;
    }

    public MMKV putBoolean(String key, boolean value) {
        put(key, value);
        return this;
    }

    public int getInt(String key, int defValue) {
        Object v = get(key);
        return v instanceof Integer ? (Integer) v : defValue;
    }

    public MMKV putInt(String key, int value) {
        put(key, value);
        return this;
    }

    public long getLong(String key, long defValue) {
        Object v = get(key);
        return v instanceof Long ? (Long) v : defValue;
    }

    public MMKV putLong(String key, long value) {
        put(key, value);
        return this;
    }

    public String getString(String key, String defValue) {
        Object v = get(key);
        return v instanceof String ? (String) v : defValue;
    }

    public MMKV putString(String key, String value) {
        put(key, value);
        return this;
    }

    @SuppressWarnings("unchecked")
    public Set<String> getStringSet(String key, Set<String> defValue) {
        Object v = get(key);
        return v instanceof Set ? new HashSet<>((Set<String>) v) : defValue;
    }

    public MMKV putStringSet(String key, Set<String> values) {
        put(key, values == null ? null : new HashSet<>(values));
        return this;
    }

    public byte[] decodeBytes(String key, byte[] defValue) {
        Object v = get(key);
        return v instanceof byte[] ? ((byte[]) v).clone() : defValue;
    }

    public boolean encode(String key, byte[] value) {
        put(key, value == null ? null : value.clone());
        return true;
    }

    public MMKV remove(String key) {
        put(key, null);
        return this;
    }

    public boolean containsKey(String key) {
        synchronized (values) {
            return values.containsKey(key);
        }
    }

    private Object get(String key) {
        synchronized (values) {
            return values.get(key);
        }
    }

    private void put(String key, Object value) {
        synchronized (values) {
            if (value == null) {
                values.remove(key);
            } else {
                values.put(key, value);
            }
            // Every change rewrites the whole map to the file through Java serialization, while
            // the real MMKV appends each change to a memory-mapped file in its native library.
            save();
        }
    }

    @SuppressWarnings("unchecked")
    private void load() {
        if (!file.exists()) {
            return;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            values.putAll((Map<String, Object>) in.readObject());
        } catch (Exception e) {
            // an unreadable file starts an empty store
        }
    }

    private void save() {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(new HashMap<String, Serializable>((Map) values));
        } catch (Exception e) {
            // the values stay in memory
        }
    }
}
