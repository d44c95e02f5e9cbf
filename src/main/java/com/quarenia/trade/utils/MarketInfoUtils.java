package com.quarenia.trade.utils;

import com.quarenia.trade.model.marketinfo.MarketInfoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Lookups in the spot market config for screens. Base asset is the sell asset (BTC in BTCUSDT),
 * quote the buy asset. The config itself is kept by MarketConfigUtils.
 */
public class MarketInfoUtils {

    public static MarketInfoItem getMarketInfo(String market) {
        return MarketConfigUtils.getMarketInfo(market);
    }

    public static MarketInfoItem getMarket(String market) {
        return getMarketInfo(market);
    }

    public static MarketInfoItem getMarketInfoItem(String market) {
        return getMarketInfo(market);
    }

    public static MarketInfoItem findMarketInfoItem(String market) {
        return getMarketInfo(market);
    }

    public static MarketInfoItem getOfflineMarketInfo(String market) {
        return MarketConfigUtils.getOfflineMarketInfo(market);
    }

    /** The online market, else the delisted one of that name; null when neither is known. */
    public static MarketInfoItem getMarketInfoFallback(String market) {
        MarketInfoItem item = getMarketInfo(market);
        return item != null ? item : getOfflineMarketInfo(market);
    }

    public static List<MarketInfoItem> getAll() {
        return MarketConfigUtils.getAllMarketInfoList();
    }

    public static List<String> getTradingAreas() {
        return MarketConfigUtils.getTradingAreas();
    }

    public static boolean isBidding(MarketInfoItem item) {
        return item != null && MarketConfigUtils.isBidding(item);
    }

    public static boolean isBiddingOpen(MarketInfoItem item) {
        return isBidding(item);
    }

    public static boolean isCountdown(MarketInfoItem item) {
        return item != null && MarketConfigUtils.isCountdown(item);
    }

    public static boolean isCountdownOpen(MarketInfoItem item) {
        return isCountdown(item);
    }

    public static long getBiddingRemainingTime(MarketInfoItem item) {
        return MarketConfigUtils.getBiddingRemainingMillis(item);
    }

    public static long biddingRemaining(MarketInfoItem item) {
        return getBiddingRemainingTime(item);
    }

    public static long getCountdownRemainingTime(MarketInfoItem item) {
        return MarketConfigUtils.getCountdownRemainingMillis(item);
    }

    /** The markets trading the base asset, in config order; empty when none. */
    public static List<MarketInfoItem> getMarketsByCoin(String asset) {
        List<MarketInfoItem> list = MarketConfigUtils.getMarketInfoListBySellAssetType(asset);
        return list != null ? list : new ArrayList<>();
    }

    public static List<MarketInfoItem> getMarketsByAsset(String asset) {
        return getMarketsByCoin(asset);
    }

    public static List<MarketInfoItem> getMarketInfoListByTradeCoin(String asset) {
        return getMarketsByCoin(asset);
    }

    public static List<String> getMarketNamesByStock(String asset) {
        List<String> names = MarketConfigUtils.getMarketNamesBySellAssetType(asset);
        return names != null ? names : new ArrayList<>();
    }

    /** The markets quoted in the asset, in config order; empty when none. */
    public static List<MarketInfoItem> getMarketsByQuote(String quoteAsset) {
        List<MarketInfoItem> result = new ArrayList<>();
        List<MarketInfoItem> all = getAll();
        if (all == null || StringMaskUtils.isNullOrEmpty(quoteAsset)) {
            return result;
        }
        for (MarketInfoItem item : all) {
            if (quoteAsset.equals(item.getBuyAssetType())) {
                result.add(item);
            }
        }
        return result;
    }

    public static List<MarketInfoItem> getMarketInfos(String quoteAsset) {
        return getMarketsByQuote(quoteAsset);
    }
}
