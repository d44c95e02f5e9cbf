/*
 * Keeps the rate config and a per-user theme config in static fields, backed by JSON strings in
 * KvStore. Loaders return the field if it is set and otherwise parse the stored JSON with Gson.
 * Setters replace the field and write its JSON back. The theme is tied to the user id that was
 * current when it was loaded or set, and it is re-read when UserSession reports a different user.
 */
package com.quarenia.trade.utils;

import com.quarenia.trade.model.cbox.CBoxRateBean;
import com.quarenia.trade.model.cbox.CBoxThemeBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class CBoxCache {

    private static CBoxRateBean rateConfig;
    private static CBoxThemeBean themeConfig;
    private static String themeOwner = "";

    public static CBoxRateBean loadRateConfig() {
        if (rateConfig != null) {
            return rateConfig;
        }

        String json = KvStore.getString2("c_box_config", "");
        // If parsing gives null, the field stays null and the next call reads the store again.
        rateConfig = new Gson().fromJson(json, CBoxRateBean.class);
        return rateConfig;
    }

    public static List<String> getRateCoins() {
        rateConfig = loadRateConfig();

        if (rateConfig == null || rateConfig.getRates().size() <= 0) {
            return null;
        }
        // A new list of the map's keys in the map's iteration order, so callers can change it
        // without touching the config.
        return new ArrayList<>(rateConfig.getRates().keySet());
    }

    public static CBoxThemeBean loadThemeConfig() {
        // The cached theme is reused only for the user it was loaded for; after a user switch this
        // falls through to reading the key "c_box_current_theme" plus the new id.
        if (themeConfig != null && UserSession.getUserId().equals(themeOwner)) {
            return themeConfig;
        }
        if (!UserSession.getUserId().equals(themeOwner)) {
            themeOwner = UserSession.getUserId();
        }
        String json = KvStore.getString2("c_box_current_theme" + themeOwner, "");
        themeConfig = new Gson().fromJson(json, CBoxThemeBean.class);
        return themeConfig;
    }

    public static List<String> getHotCoins() {
        rateConfig = loadRateConfig();

        if (rateConfig == null) {
            return null;
        }
        return rateConfig.getHotCoins();
    }

    public static String getRestInfo() {
        rateConfig = loadRateConfig();

        if (rateConfig == null) {
            return null;
        }
        return rateConfig.getRest();
    }

    public static void setRateConfig(CBoxRateBean rateConfig) {
        CBoxCache.rateConfig = rateConfig;
        KvStore.putString2("c_box_config", new Gson().toJson(CBoxCache.rateConfig));
    }

    public static void setThemeConfig(CBoxThemeBean themeConfig) {
        CBoxCache.themeConfig = themeConfig;
        themeOwner = UserSession.getUserId();
        KvStore.putString2("c_box_current_theme" + themeOwner, new Gson().toJson(CBoxCache.themeConfig));
    }
}
