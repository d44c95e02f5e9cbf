package com.quarenia.trade.utils;

import com.quarenia.trade.model.margin.MarginMarket;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;

import java.util.List;

/**
 * Spot market lookups for screens: the market config (kept by MarketConfigUtils) and the margin
 * side of a market (kept by MarginUtils).
 */
public class MarketUtils {

    public static MarketInfoItem getMarketInfo(String market) {
        return MarketConfigUtils.getMarketInfo(market);
    }

    public static MarketInfoItem getMarket(String market) {
        return getMarketInfo(market);
    }

    public static MarketInfoItem findMarket(String market) {
        return getMarketInfo(market);
    }

    public static List<MarketInfoItem> getMarketList() {
        return MarketConfigUtils.getAllMarketInfoList();
    }

    public static boolean isAmmMarket(MarketInfoItem item) {
        return item != null && MarketConfigUtils.isAmmMarket(item);
    }

    public static boolean isMarginMarket(String market) {
        return MarginUtils.isMarginMarket(market);
    }

    public static MarginMarket getMarginMarket(String market) {
        return MarginUtils.getMarginMarket(market);
    }

    public static int getMarginAccountId(String market) {
        return MarginUtils.getAccountIdByMarket(market);
    }

    /** The margin account id of the market, the type the order filters send; 0 without one. */
    public static int getMarketType(String market) {
        return MarginUtils.getAccountIdByMarket(market);
    }

    /** The base asset of the market's margin account, null when it has none. */
    public static String getMarginAssetType(String market) {
        MarginMarket marginMarket = MarginUtils.getMarginMarket(market);
        return marginMarket != null ? marginMarket.getSellAssetType() : null;
    }

    /** The assets with margin markets, as the insurance fund lists them. */
    public static List<String> getCoinTypeList() {
        return MarginUtils.getAssetTypes();
    }
}
