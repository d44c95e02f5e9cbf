package com.quarenia.trade.utils;

import java.util.HashMap;

/**
 * The small-asset thresholds synced from the server: for each asset, the amount below which a
 * holding counts as small and may be hidden. Null until the first sync.
 */
public class SmallAssetConfigCache {

    private static HashMap<String, String> smallAssetConfig;

    public static HashMap<String, String> getSmallAssetConfig() {
        return smallAssetConfig;
    }

    public static void setSmallAssetConfig(HashMap<String, String> config) {
        smallAssetConfig = config;
    }
}
