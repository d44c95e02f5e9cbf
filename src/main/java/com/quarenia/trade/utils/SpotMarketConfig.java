package com.quarenia.trade.utils;

import com.quarenia.trade.model.exchange.MarketInfoItemByTradingArea;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The spot market config by trading area, for the quotation and order screens. The config is
 * kept by MarketConfigUtils.
 */
public class SpotMarketConfig {

    public static MarketInfoItem getMarketInfo(String market) {
        return MarketConfigUtils.getMarketInfo(market);
    }

    public static MarketInfoItem getMarketInfoItem(String market) {
        return getMarketInfo(market);
    }

    public static boolean containsMarket(String market) {
        return getMarketInfo(market) != null;
    }

    public static List<MarketInfoItem> getAllMarketInfoList() {
        return MarketConfigUtils.getAllMarketInfoList();
    }

    public static List<MarketInfoItem> getMarketInfoList() {
        return getAllMarketInfoList();
    }

    public static String getDefaultTradingArea() {
        return MarketConfigUtils.getDefaultTradingArea();
    }

    /** The trading area the quotation screen opens on: the config's default. */
    public static String getSelectedTradingArea() {
        return getDefaultTradingArea();
    }

    public static List<String> getTradingAreas() {
        return MarketConfigUtils.getTradingAreas();
    }

    public static List<String> getTradeAreas() {
        return getTradingAreas();
    }

    public static MarketInfoItemByTradingArea getMarketInfoByTradingArea(String area) {
        return MarketConfigUtils.getTradingAreaInfo(area);
    }

    public static MarketInfoItemByTradingArea getMarketsByTradingArea(String area) {
        return getMarketInfoByTradingArea(area);
    }

    /** The market names of the trading area; empty when it is unknown. */
    public static List<String> getMarketsByTradeArea(String area) {
        MarketInfoItemByTradingArea info = getMarketInfoByTradingArea(area);
        if (info == null || info.getTradingAreaList() == null) {
            return new ArrayList<>();
        }
        return info.getTradingAreaList();
    }

    /**
     * The trading areas quoted in a USD stablecoin (USDT, USDC, FDUSD ...: every area whose asset
     * name holds "USD"), in the config's order. The screens group them under one "USD\u24c8" tab
     * or filter label. A new list each call, so callers may add to it; empty without a config.
     */
    public static List<String> getStableCoins() {
        List<String> stableCoins = new ArrayList<>();
        List<String> areas = getTradingAreas();
        if (areas == null) {
            return stableCoins;
        }
        for (String area : areas) {
            if (area != null && area.toUpperCase(java.util.Locale.ROOT).contains("USD")) {
                stableCoins.add(area);
            }
        }
        return stableCoins;
    }

    /** The quote assets shown together as "USD\u24c8": the stablecoin trading areas. */
    public static List<String> getUsdStableAssets() {
        return getStableCoins();
    }

    public static List<String> getUsdAssetList() {
        return getStableCoins();
    }
}
