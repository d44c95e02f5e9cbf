/*
 * Caches two lists of perpetual asset descriptions, one for live trading and one for demo trading.
 * Each list is parsed lazily from its own key-value store entry and replaced wholesale by its save
 * method. The precision and name lookups read only the cached live list and never load it. They
 * therefore see data only after getPerpetualAssets or savePerpetualAssets has run.
 */
package com.quarenia.trade.utils;

import com.quarenia.trade.model.perpetual.PerpetualAssetsConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PerpetualAssetsManager {

    /**
     * Both fields are null until first loaded or saved; a missing store entry parses from "[]"
     * into an empty list.
     */
    private static List<PerpetualAssetsConfig.AssetsBean> demoTradingAssets;
    private static List<PerpetualAssetsConfig.AssetsBean> perpetualAssets;

    /**
     * Scans linearly for an exact, case-sensitive name match and returns that asset's prec. The
     * fallback of 8 applies both when the list is not loaded and when no name matches.
     */
    public static int getPrecision(String asset) {
        if (perpetualAssets == null) {
            return 8;
        }
        for (int i = 0; i < perpetualAssets.size(); ++i) {
            if (perpetualAssets.get(i).getName().equals(asset)) {
                return perpetualAssets.get(i).getPrec();
            }
        }
        return 8;
    }

    public static List<PerpetualAssetsConfig.AssetsBean> getDemoTradingAssets() {
        if (demoTradingAssets != null) {
            return demoTradingAssets;
        }
        String json = KvStore.getString2("demo_trading_assets_config", "[]");
        Gson gson = new Gson();
        Type type = new TypeToken<List<PerpetualAssetsConfig.AssetsBean>>() {}.getType();
        demoTradingAssets = gson.fromJson(json, type);
        return demoTradingAssets;
    }

    public static List<PerpetualAssetsConfig.AssetsBean> getPerpetualAssets() {
        if (perpetualAssets != null) {
            return perpetualAssets;
        }
        String json = KvStore.getString2("perpetual_assets_config", "[]");
        Gson gson = new Gson();
        Type type = new TypeToken<List<PerpetualAssetsConfig.AssetsBean>>() {}.getType();
        perpetualAssets = gson.fromJson(json, type);
        return perpetualAssets;
    }

    /**
     * Builds a new list on each call, in cached order; the list is empty when the cache has not
     * been loaded.
     */
    public static List<String> getAssetNames() {
        List<String> assets = new ArrayList<>();
        if (perpetualAssets == null) {
            return assets;
        }
        for (int i = 0; i < perpetualAssets.size(); ++i) {
            assets.add(perpetualAssets.get(i).getName());
        }
        return assets;
    }

    public static void saveDemoTradingAssets(List<PerpetualAssetsConfig.AssetsBean> demoTradingAssets) {
        PerpetualAssetsManager.demoTradingAssets = demoTradingAssets;
        Gson gson = new Gson();
        KvStore.putString2("demo_trading_assets_config", gson.toJson(demoTradingAssets));
    }

    /**
     * Updates the cache before storing the JSON, so later reads in this process use the given list
     * without reparsing.
     */
    public static void savePerpetualAssets(List<PerpetualAssetsConfig.AssetsBean> perpetualAssets) {
        PerpetualAssetsManager.perpetualAssets = perpetualAssets;
        Gson gson = new Gson();
        KvStore.putString2("perpetual_assets_config", gson.toJson(perpetualAssets));
    }

    /** The precision of a money (margin) asset; see getPrecision. */
    public static int getMoneyPrecision(String asset) {
        return getPrecision(asset);
    }
}
