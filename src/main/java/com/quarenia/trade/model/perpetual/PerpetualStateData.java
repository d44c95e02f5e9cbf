/*
 * Holds one snapshot of a perpetual contract's market state that Gson fills from JSON, mapping
 * snake_case keys to camelCase fields through @SerializedName. Every value except period is kept
 * as the raw string it arrives as, so callers do any numeric parsing themselves. The getters and
 * setters only read and write the fields, and toString prints each field for logging. The class is
 * Serializable, so an instance can also be written with Java serialization.
 */
package com.quarenia.trade.model.perpetual;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding,
 * removing or retyping a field makes previously serialized instances unreadable.
 */
public class PerpetualStateData implements Serializable {
    private int period;
    /**
     * Kept as a string in whatever form the JSON gives; nothing here parses it into a time value.
     */
    @SerializedName("funding_time")
    private String fundingTime;
    @SerializedName("position_amount")
    private String positionAmount;
    @SerializedName("funding_rate_last")
    private String fundingRateLast;
    @SerializedName("funding_rate_next")
    private String fundingRateNext;
    private String insurance;
    private String last;
    @SerializedName("sign_price")
    private String signPrice;
    @SerializedName("index_price")
    private String indexPrice;
    /**
     * The open, close, high, low, volume and deal strings are taken over as received; no code here
     * checks that they are numeric or consistent with each other.
     */
    private String open;
    private String close;
    private String high;
    private String low;
    private String volume;
    private String deal;
    @SerializedName("sell_total")
    private String sellTotal;
    @SerializedName("buy_total")
    private String buyTotal;
    /**
     * Null when the key is missing from the JSON, like every other String field here.
     */
    private String change;

    public String getBuyTotal() {
        return buyTotal;
    }

    public String getChange() {
        return change;
    }

    public String getClose() {
        return close;
    }

    public String getDeal() {
        return deal;
    }

    public String getFundingRateLast() {
        return fundingRateLast;
    }

    public String getFundingRateNext() {
        return fundingRateNext;
    }

    public String getFundingTime() {
        return fundingTime;
    }

    public String getHigh() {
        return high;
    }

    public String getIndexPrice() {
        return indexPrice;
    }

    public String getInsurance() {
        return insurance;
    }

    public String getLast() {
        return last;
    }

    public String getLow() {
        return low;
    }

    public String getOpen() {
        return open;
    }

    public int getPeriod() {
        return period;
    }

    public String getPositionAmount() {
        return positionAmount;
    }

    public String getSellTotal() {
        return sellTotal;
    }

    public String getSignPrice() {
        return signPrice;
    }

    public String getVolume() {
        return volume;
    }

    public void setBuyTotal(String buyTotal) {
        this.buyTotal = buyTotal;
    }

    public void setChange(String change) {
        this.change = change;
    }

    public void setClose(String close) {
        this.close = close;
    }

    public void setDeal(String deal) {
        this.deal = deal;
    }

    public void setFundingRateLast(String fundingRateLast) {
        this.fundingRateLast = fundingRateLast;
    }

    public void setFundingRateNext(String fundingRateNext) {
        this.fundingRateNext = fundingRateNext;
    }

    public void setFundingTime(String fundingTime) {
        this.fundingTime = fundingTime;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public void setIndexPrice(String indexPrice) {
        this.indexPrice = indexPrice;
    }

    public void setInsurance(String insurance) {
        this.insurance = insurance;
    }

    public void setLast(String last) {
        this.last = last;
    }

    public void setLow(String low) {
        this.low = low;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setPositionAmount(String positionAmount) {
        this.positionAmount = positionAmount;
    }

    public void setSellTotal(String sellTotal) {
        this.sellTotal = sellTotal;
    }

    public void setSignPrice(String signPrice) {
        this.signPrice = signPrice;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    @Override
    public String toString() {
        // Single-quotes each string field so an empty value shows as '' and a missing one prints
        // as null; period prints unquoted because it is an int.
        return "PerpetualStateData{" +
                "period=" + period +
                ", fundingTime='" + fundingTime + '\'' +
                ", positionAmount='" + positionAmount + '\'' +
                ", fundingRateLast='" + fundingRateLast + '\'' +
                ", fundingRateNext='" + fundingRateNext + '\'' +
                ", insurance='" + insurance + '\'' +
                ", last='" + last + '\'' +
                ", signPrice='" + signPrice + '\'' +
                ", indexPrice='" + indexPrice + '\'' +
                ", open='" + open + '\'' +
                ", close='" + close + '\'' +
                ", high='" + high + '\'' +
                ", low='" + low + '\'' +
                ", volume='" + volume + '\'' +
                ", deal='" + deal + '\'' +
                ", sellTotal='" + sellTotal + '\'' +
                ", buyTotal='" + buyTotal + '\'' +
                ", change='" + change + '\'' +
                '}';
    }
}
