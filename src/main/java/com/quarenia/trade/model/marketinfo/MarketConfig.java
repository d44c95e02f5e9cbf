package com.quarenia.trade.model.marketinfo;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The spot market configuration: every online market's details by name, the market names in their
 * order, the trading areas and which markets each area lists, and the offline markets apart.
 */
public class MarketConfig {

    @SerializedName("market_info")
    private LinkedHashMap<String, MarketInfoItem> marketInfo;

    @SerializedName("markets")
    private List<String> markets;

    @SerializedName("trading_area")
    private List<String> tradingArea;

    @SerializedName("trading_area_market")
    private Map<String, List<String>> tradingAreaMarket;

    @SerializedName("default_trading_area")
    private String defaultTradingArea;

    @SerializedName("offline_market_info")
    private HashMap<String, MarketInfoItem> offlineMarketInfo;

    public LinkedHashMap<String, MarketInfoItem> getMarketInfo() {
        return marketInfo;
    }

    public List<String> getMarkets() {
        return markets;
    }

    public List<String> getTradingArea() {
        return tradingArea;
    }

    public Map<String, List<String>> getTradingAreaMarket() {
        return tradingAreaMarket;
    }

    public String getDefaultTradingArea() {
        return defaultTradingArea;
    }

    public HashMap<String, MarketInfoItem> getOfflineMarketInfo() {
        return offlineMarketInfo;
    }
}
