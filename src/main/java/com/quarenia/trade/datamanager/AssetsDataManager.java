package com.quarenia.trade.datamanager;

import com.quarenia.trade.model.websocket.trade.Asset;

import java.util.HashMap;

/**
 * The balances in TradeDataCache under the names the older asset screens use: every account's
 * assets by account id ("0" the spot account), each by coin.
 */
public class AssetsDataManager {

    private static final AssetsDataManager INSTANCE = new AssetsDataManager();

    private AssetsDataManager() {
    }

    public static AssetsDataManager getInstance() {
        return INSTANCE;
    }

    /** The live map of every account's assets; null before the first update. */
    public HashMap<String, HashMap<String, Asset>> getAssets() {
        return TradeDataCache.getInstance().getAssetsByAccount();
    }

    /** One account's assets by coin; null before that account's first update. */
    public HashMap<String, Asset> getAssets(String accountId) {
        return TradeDataCache.getInstance().getAssets(accountId);
    }

    public HashMap<String, Asset> getAccountAssets(String accountId) {
        return getAssets(accountId);
    }
}
