/*
 * Holds the chart indicator settings as one cached KLineIndexSettingConfig, loaded once from the
 * key-value store as JSON and written back whole on every change. getConfig fills the cache in one
 * of two ways: it builds and saves defaults, or it parses the stored JSON and patches missing
 * lists through fillDefaults. Each setter changes or replaces one indicator's list on the cached
 * object, saves, then posts a KLineIndexSettingUpdateEvent on the default EventBus. The setters
 * use the static field directly, so getConfig must have run before any of them is called.
 */
package com.quarenia.trade.utils;

import com.quarenia.klinechart.KLineIndexSettingConfig;
import com.quarenia.trade.event.quotation.KLineIndexSettingUpdateEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class KLineIndexSettingManager {

    /**
     * Store key under which the whole config is kept as a single JSON string.
     */
    private static final String PREFS_KLINE_INDEX_SETTING = "kline_index_setting_3080";

    /**
     * Process-wide cache; once getConfig sets it, the store is not read again, and saveConfig
     * serializes exactly this object.
     */
    private static KLineIndexSettingConfig config;

    /**
     * Appends disabled items, each (false, 0), until the list holds six, mutating and returning
     * the same list; a list of six or more comes back untouched. Example: a saved list of two
     * items gains four disabled ones.
     */
    public static List<KLineIndexSettingConfig.SettingItem> padSettingList(List<KLineIndexSettingConfig.SettingItem> settingList) {
        while (settingList.size() < 6) {
            settingList.add(new KLineIndexSettingConfig.SettingItem(false, 0));
        }
        return settingList;
    }

    /**
     * Repairs a config parsed from partial JSON. The MA list is created when absent and padded to
     * six when shorter. Every other list is replaced by its default only when null or empty, so a
     * non-empty but short list is kept as stored.
     */
    private static void fillDefaults(KLineIndexSettingConfig config) {
        if (config.getMaIndexSettingList() == null || config.getMaIndexSettingList().size() < 6) {
            if (config.getMaIndexSettingList() == null) {
                config.setMaIndexSettingList(defaultMaSettings());
            } else {
                config.setMaIndexSettingList(KLineIndexSettingManager.padSettingList(config.getMaIndexSettingList()));
            }
        }
        if (config.getEmaIndexSettingList() == null || config.getEmaIndexSettingList().size() == 0) {
            config.setEmaIndexSettingList(defaultEmaSettings());
        }
        if (config.getBollIndexSettingList() == null || config.getBollIndexSettingList().size() == 0) {
            config.setBollIndexSettingList(defaultBollSettings());
        }
        if (config.getMacdIndexSettingList() == null || config.getMacdIndexSettingList().size() == 0) {
            config.setMacdIndexSettingList(defaultMacdSettings());
        }
        if (config.getKdjIndexSettingList() == null || config.getKdjIndexSettingList().size() == 0) {
            config.setKdjIndexSettingList(defaultKdjSettings());
        }
        if (config.getRsiIndexSettingList() == null || config.getRsiIndexSettingList().size() == 0) {
            config.setRsiIndexSettingList(defaultRsiSettings());
        }
        if (config.getWrIndexSettingList() == null || config.getWrIndexSettingList().size() == 0) {
            config.setWrIndexSettingList(defaultWrSettings());
        }
        if (config.getEomIndexSettingList() == null || config.getEomIndexSettingList().size() == 0) {
            config.setEomIndexSettingList(defaultEomSettings());
        }
        if (config.getCciIndexSettingList() == null || config.getCciIndexSettingList().size() == 0) {
            config.setCciIndexSettingList(defaultCciSettings());
        }
    }

    /**
     * Each default builder returns a new mutable ArrayList, so callers may change or pad it
     * without affecting later defaults. Here there are two entries, 20 then 2, the two positions
     * setBollParams overwrites.
     */
    public static List<Integer> defaultBollSettings() {
        List<Integer> list = new ArrayList<>();
        list.add(20);
        list.add(2);
        return list;
    }

    /**
     * Three entries in the order 14, 100, -100.
     */
    public static List<Integer> defaultCciSettings() {

        List<Integer> list = new ArrayList<>();
        list.add(14);
        list.add(100);
        list.add(-100);
        return list;
    }

    /**
     * Six slots with the first two enabled at 7 and 30 and four disabled, the same shape as the MA
     * default.
     */
    public static List<KLineIndexSettingConfig.SettingItem> defaultEmaSettings() {
        List<KLineIndexSettingConfig.SettingItem> list = new ArrayList<>();
        list.add(new KLineIndexSettingConfig.SettingItem(true, 7));
        list.add(new KLineIndexSettingConfig.SettingItem(true, 30));
        list.add(new KLineIndexSettingConfig.SettingItem(false, 0));
        list.add(new KLineIndexSettingConfig.SettingItem(false, 0));
        list.add(new KLineIndexSettingConfig.SettingItem(false, 0));
        list.add(new KLineIndexSettingConfig.SettingItem(false, 0));
        return list;
    }

    /**
     * Two entries, 10000 then 14.
     */
    public static List<Integer> defaultEomSettings() {

        List<Integer> list = new ArrayList<>();
        list.add(10000);
        list.add(14);
        return list;
    }

    /**
     * Three entries: 9, 3, 3.
     */
    public static List<Integer> defaultKdjSettings() {
        List<Integer> list = new ArrayList<>();
        list.add(9);
        list.add(3);
        list.add(3);
        return list;
    }

    /**
     * Three entries, 12, 26 and 9, the positions setMacdParams overwrites.
     */
    public static List<Integer> defaultMacdSettings() {
        List<Integer> list = new ArrayList<>();
        list.add(12);
        list.add(26);
        list.add(9);
        return list;
    }

    /**
     * Six slots with the first two enabled at 7 and 30; fillDefaults pads saved MA lists to this
     * same length.
     */
    public static List<KLineIndexSettingConfig.SettingItem> defaultMaSettings() {
        List<KLineIndexSettingConfig.SettingItem> list = new ArrayList<>();
        list.add(new KLineIndexSettingConfig.SettingItem(true, 7));
        list.add(new KLineIndexSettingConfig.SettingItem(true, 30));
        list.add(new KLineIndexSettingConfig.SettingItem(false, 0));
        list.add(new KLineIndexSettingConfig.SettingItem(false, 0));
        list.add(new KLineIndexSettingConfig.SettingItem(false, 0));
        list.add(new KLineIndexSettingConfig.SettingItem(false, 0));
        return list;
    }

    /**
     * Three slots with only the first enabled at 14; the WR default has the same shape.
     */
    public static List<KLineIndexSettingConfig.SettingItem> defaultRsiSettings() {
        List<KLineIndexSettingConfig.SettingItem> list = new ArrayList<>();
        list.add(new KLineIndexSettingConfig.SettingItem(true, 14));
        list.add(new KLineIndexSettingConfig.SettingItem(false, 0));
        list.add(new KLineIndexSettingConfig.SettingItem(false, 0));
        return list;
    }

    public static List<KLineIndexSettingConfig.SettingItem> defaultWrSettings() {
        List<KLineIndexSettingConfig.SettingItem> list = new ArrayList<>();
        list.add(new KLineIndexSettingConfig.SettingItem(true, 14));
        list.add(new KLineIndexSettingConfig.SettingItem(false, 0));
        list.add(new KLineIndexSettingConfig.SettingItem(false, 0));
        return list;
    }

    /**
     * Builds a complete config from the default builders, giving every list its own fresh
     * instance.
     */
    private static KLineIndexSettingConfig createDefaultConfig() {
        KLineIndexSettingConfig config = new KLineIndexSettingConfig();
        config.setMaIndexSettingList(defaultMaSettings());
        config.setEmaIndexSettingList(defaultEmaSettings());
        config.setBollIndexSettingList(defaultBollSettings());
        config.setMacdIndexSettingList(defaultMacdSettings());
        config.setKdjIndexSettingList(defaultKdjSettings());
        config.setRsiIndexSettingList(defaultRsiSettings());
        config.setWrIndexSettingList(defaultWrSettings());
        config.setEomIndexSettingList(defaultEomSettings());
        config.setCciIndexSettingList(defaultCciSettings());
        return config;
    }

    /** The saved indicator settings (getConfig). */
    public static KLineIndexSettingConfig getIndexSetting() {
        return getConfig();
    }

    /**
     * Lazily loads the cache. A null or empty stored string means first use, so defaults are built
     * and saved at once, and the next load parses them. Otherwise the JSON is parsed and
     * fillDefaults patches lists the saved data lacks. Later calls return the cached object
     * without looking at the store.
     */
    public static KLineIndexSettingConfig getConfig() {
        if (config != null) {
            return config;
        }
        String json = KvStore.getString2(PREFS_KLINE_INDEX_SETTING, "");
        if (StringMaskUtils.isNullOrEmpty(json)) {
            config = createDefaultConfig();
            saveConfig();
        } else {
            config = new Gson().fromJson(json, new TypeToken<KLineIndexSettingConfig>() {
            }.getType());
            fillDefaults(config);
        }
        return config;
    }

    /**
     * Serializes the entire cached config, not just the changed list, so every setter shares this
     * one write.
     */
    public static void saveConfig() {
        KvStore.putString2(PREFS_KLINE_INDEX_SETTING, new Gson().toJson(config));
    }

    /**
     * Overwrites positions 0 and 1 in place, so the Boll list must already hold at least two
     * entries; set on a shorter list throws IndexOutOfBoundsException. Saving comes before the
     * event, so the stored JSON already matches when subscribers react.
     */
    public static void setBollParams(int param1, int param2) {
        config.getBollIndexSettingList().set(0, param1);
        config.getBollIndexSettingList().set(1, param2);
        saveConfig();
        EventBus.getDefault().post(new KLineIndexSettingUpdateEvent());
    }

    /**
     * Replaces the whole CCI list with the caller's list; no length or value check is made here.
     */
    public static void setCciSettings(List<Integer> settings) {
        config.setCciIndexSettingList(settings);
        saveConfig();
        EventBus.getDefault().post(new KLineIndexSettingUpdateEvent());
    }

    public static void setEmaSettings(List<KLineIndexSettingConfig.SettingItem> settings) {
        config.setEmaIndexSettingList(settings);
        saveConfig();
        EventBus.getDefault().post(new KLineIndexSettingUpdateEvent());
    }

    public static void setEomSettings(List<Integer> settings) {
        config.setEomIndexSettingList(settings);
        saveConfig();
        EventBus.getDefault().post(new KLineIndexSettingUpdateEvent());
    }

    public static void setKdjSettings(List<Integer> settings) {
        config.setKdjIndexSettingList(settings);
        saveConfig();
        EventBus.getDefault().post(new KLineIndexSettingUpdateEvent());
    }

    /**
     * Stores the list as given, without padding; padSettingList only runs on load, so a shorter
     * list stays short until the next load from the store.
     */
    public static void setMaSettings(List<KLineIndexSettingConfig.SettingItem> settings) {
        config.setMaIndexSettingList(settings);
        saveConfig();
        EventBus.getDefault().post(new KLineIndexSettingUpdateEvent());
    }

    /**
     * Writes positions 0 to 2 in place, so the MACD list needs at least three entries; for
     * example, setMacdParams(12, 26, 9) restores the default values.
     */
    public static void setMacdParams(int param1, int param2, int param3) {
        config.getMacdIndexSettingList().set(0, param1);
        config.getMacdIndexSettingList().set(1, param2);
        config.getMacdIndexSettingList().set(2, param3);
        saveConfig();
        EventBus.getDefault().post(new KLineIndexSettingUpdateEvent());
    }

    public static void setRsiSettings(List<KLineIndexSettingConfig.SettingItem> settings) {
        config.setRsiIndexSettingList(settings);
        saveConfig();
        EventBus.getDefault().post(new KLineIndexSettingUpdateEvent());
    }

    public static void setWrSettings(List<KLineIndexSettingConfig.SettingItem> settings) {
        config.setWrIndexSettingList(settings);
        saveConfig();
        EventBus.getDefault().post(new KLineIndexSettingUpdateEvent());
    }
}
