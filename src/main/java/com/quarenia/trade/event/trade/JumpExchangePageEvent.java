/*
 * Carries a market item, a trade type and an account type, with two derived checks: whether the
 * trade type is exactly buy or sell, and whether the account type is one of two margin codes.
 */
package com.quarenia.trade.event.trade;

import com.quarenia.trade.model.marketinfo.MarketInfoItem;

public class JumpExchangePageEvent {

    /**
     * Defaults to -1, which matches neither margin code, so only the three-argument constructor
     * can make isMarginAccountType true.
     */
    private Integer accountType = -1;
    private MarketInfoItem marketInfoItem;
    private String tradeType;

    public JumpExchangePageEvent() {
    }

    public Integer getAccountType() {
        return accountType;
    }

    public MarketInfoItem getMarketInfoItem() {
        return marketInfoItem;
    }

    public String getTradeType() {
        return tradeType;
    }

    public boolean isBuyOrSellTradeType() {
        // Comparison is exact and case-sensitive: "Buy" or a null trade type gives false.
        return "buy".equals(tradeType) || "sell".equals(tradeType);
    }

    public boolean isMarginAccountType() {
        // Unboxes accountType, so a null passed to the three-argument constructor throws
        // NullPointerException here; -2 and 2 both count as margin.
        return (accountType == -2) || (accountType == 2);
    }

    public void setMarketInfoItem(MarketInfoItem marketInfoItem) {
        this.marketInfoItem = marketInfoItem;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public JumpExchangePageEvent(MarketInfoItem marketInfoItem) {
        this.marketInfoItem = marketInfoItem;
    }

    public JumpExchangePageEvent(MarketInfoItem marketInfoItem, String tradeType) {
        this.marketInfoItem = marketInfoItem;
        this.tradeType = tradeType;
    }

    public JumpExchangePageEvent(MarketInfoItem marketInfoItem, String tradeType, Integer accountType) {
        this.marketInfoItem = marketInfoItem;
        this.tradeType = tradeType;
        this.accountType = accountType;
    }
}
