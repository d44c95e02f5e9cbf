/*
 * Holds the fields sent to create a price reminder: market, direction, trade type, notice type,
 * ttl type and value. Gson writes trade_type, notice_type and ttl_type in snake_case and the other
 * fields under their own names. It matches PriceRemindBean without id, state and the delete flag,
 * which the creating side does not supply. By Gson's default, fields left null are left out of the
 * JSON.
 */
package com.quarenia.trade.model.quotation;

import com.google.gson.annotations.SerializedName;

public class PriceRemindCreateBody {
    private String market;
    private String direction;

    @SerializedName("trade_type")
    private String tradeType;

    @SerializedName("notice_type")
    private String noticeType;

    @SerializedName("ttl_type")
    private String ttlType;

    /**
     * Sent as the string the caller sets; no format or range is checked here.
     */
    private String value;

    public String getDirection() {
        return direction;
    }

    public String getMarket() {
        return market;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public String getTradeType() {
        return tradeType;
    }

    public String getTtlType() {
        return ttlType;
    }

    public String getValue() {
        return value;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public void setTtlType(String ttlType) {
        this.ttlType = ttlType;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
