/*
 * Models the activity listings Gson reads from one JSON object that holds four arrays: deposit,
 * trade, AMM mining and pledge mining activities. The outer class only stores and returns those
 * lists, and each nested bean maps one array element. Fields with @SerializedName take their
 * snake_case JSON key, while unannotated ones such as type, status, market and the
 * underscore-named mining fields match their own names under Gson's default naming. Amounts, rates
 * and identifiers are kept as strings and times as longs, so absent numeric keys read as 0 and
 * absent text keys as null.
 */
package com.quarenia.trade.model.activity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ActivityBean {

    /**
     * Each list is null when its key is missing and empty when its array is; getters return the
     * stored list itself, so changes made through a returned list show up here.
     */
    @SerializedName("deposit_activity")
    private List<DepositActivityBean> depositActivity;
    @SerializedName("trade_activity")
    private List<TradeActivityBean> tradeActivity;
    @SerializedName("amm_mining_activity")
    private List<AMMMiningActivityBean> ammMiningActivity;
    @SerializedName("pledge_mining_activity")
    private List<PledgeMiningActivityBean> pledgeMiningActivity;

    public List<AMMMiningActivityBean> getAmmMiningActivity() {
        return ammMiningActivity;
    }

    public List<DepositActivityBean> getDepositActivity() {
        return depositActivity;
    }

    public List<PledgeMiningActivityBean> getPledgeMiningActivity() {
        return pledgeMiningActivity;
    }

    public List<TradeActivityBean> getTradeActivity() {
        return tradeActivity;
    }

    public void setAmmMiningActivity(List<AMMMiningActivityBean> ammMiningActivity) {
        this.ammMiningActivity = ammMiningActivity;
    }

    public void setDepositActivity(List<DepositActivityBean> depositActivity) {
        this.depositActivity = depositActivity;
    }

    public void setPledgeMiningActivity(List<PledgeMiningActivityBean> pledgeMiningActivity) {
        this.pledgeMiningActivity = pledgeMiningActivity;
    }

    public void setTradeActivity(List<TradeActivityBean> tradeActivity) {
        this.tradeActivity = tradeActivity;
    }

    public static class AMMMiningActivityBean implements Serializable {
        private String mining_activity_id;
        private String mining_market;
        /**
         * The profit rate stays as the text sent, with no numeric conversion.
         */
        private String mining_profit_rate;

        public String getMining_activity_id() {
            return mining_activity_id;
        }

        public String getMining_market() {
            return mining_market;
        }

        public String getMining_profit_rate() {
            return mining_profit_rate;
        }

        public void setMining_activity_id(String mining_activity_id) {
            this.mining_activity_id = mining_activity_id;
        }

        public void setMining_market(String mining_market) {
            this.mining_market = mining_market;
        }

        public void setMining_profit_rate(String mining_profit_rate) {
            this.mining_profit_rate = mining_profit_rate;
        }
    }

    /**
     * Follows the same naming as the AMM bean: mining_activity_id and mining_asset match their
     * JSON keys by field name, and this bean carries no rate.
     */
    public static class PledgeMiningActivityBean implements Serializable {
        private String mining_activity_id;
        private String mining_asset;

        public String getMining_activity_id() {
            return mining_activity_id;
        }

        public String getMining_asset() {
            return mining_asset;
        }

        public void setMining_activity_id(String mining_activity_id) {
            this.mining_activity_id = mining_activity_id;
        }

        public void setMining_asset(String mining_asset) {
            this.mining_asset = mining_asset;
        }
    }

    /**
     * type and status are free strings, and nothing here checks them against a fixed set of
     * values.
     */
    public static class TradeActivityBean implements Serializable {
        @SerializedName("trade_activity_id")
        private String tradeActivityId;
        private String type;
        /**
         * Gson fills this from a JSON array of strings under the key market and keeps their order;
         * a single string in place of an array makes deserialization fail.
         */
        private List<String> market;
        @SerializedName("gift_asset")
        private String giftAsset;
        @SerializedName("gift_amount")
        private String giftAmount;
        /**
         * The times are longs, so Gson reads whole numbers here; a missing key leaves 0, which
         * cannot be told apart from an explicit 0.
         */
        @SerializedName("start_time")
        private long startTime;
        @SerializedName("end_time")
        private long endTime;
        private String status;

        public long getEndTime() {
            return endTime;
        }

        public String getGiftAmount() {
            return giftAmount;
        }

        public String getGiftAsset() {
            return giftAsset;
        }

        public List<String> getMarket() {
            return market;
        }

        public long getStartTime() {
            return startTime;
        }

        public String getStatus() {
            return status;
        }

        public String getTradeActivityId() {
            return tradeActivityId;
        }

        public String getType() {
            return type;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setGiftAmount(String giftAmount) {
            this.giftAmount = giftAmount;
        }

        public void setGiftAsset(String giftAsset) {
            this.giftAsset = giftAsset;
        }

        public void setMarket(List<String> market) {
            this.market = market;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTradeActivityId(String tradeActivityId) {
            this.tradeActivityId = tradeActivityId;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Besides identifiers and coin names, this bean carries display text and several URL strings,
     * and it keeps its amount limits as strings.
     */
    public static class DepositActivityBean implements Serializable {
        @SerializedName("deposit_activity_id")
        private String depositActivityId;
        @SerializedName("start_time")
        private long startTime;
        @SerializedName("end_time")
        private long endTime;
        @SerializedName("deposit_coin")
        private String depositCoin;
        @SerializedName("gift_coin")
        private String giftCoin;
        @SerializedName("gift_type")
        private String giftType;
        private String status;
        @SerializedName("zendesk_url")
        private String zendeskUrl;
        private String name;
        @SerializedName("total_amount")
        private String totalAmount;
        /**
         * leastAmount and totalAmount stay as the text sent, so comparing a deposit against
         * leastAmount needs a numeric parse first.
         */
        @SerializedName("least_amount")
        private String leastAmount;
        @SerializedName("logo_url")
        private String logoUrl;

        public String getDepositActivityId() {
            return depositActivityId;
        }

        public String getDepositCoin() {
            return depositCoin;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getGiftCoin() {
            return giftCoin;
        }

        public String getGiftType() {
            return giftType;
        }

        public String getLeastAmount() {
            return leastAmount;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getName() {
            return name;
        }

        public long getStartTime() {
            return startTime;
        }

        public String getStatus() {
            return status;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getZendeskUrl() {
            return zendeskUrl;
        }

        public void setDepositActivityId(String depositActivityId) {
            this.depositActivityId = depositActivityId;
        }

        public void setDepositCoin(String depositCoin) {
            this.depositCoin = depositCoin;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }

        public void setGiftCoin(String giftCoin) {
            this.giftCoin = giftCoin;
        }

        public void setGiftType(String giftType) {
            this.giftType = giftType;
        }

        public void setLeastAmount(String leastAmount) {
            this.leastAmount = leastAmount;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setZendeskUrl(String zendeskUrl) {
            this.zendeskUrl = zendeskUrl;
        }
    }
}
