/*
 * Describes the margin loan terms for one account and market type. The buy-side and sell-side
 * assets each get a bean with coin type, minimum loan amount, loan amount, period and daily rate.
 * Gson maps the snake_case JSON keys to camelCase fields through @SerializedName. Every amount and
 * rate is kept as a String, so parsing and any rounding happen in the code that reads them.
 */
package com.quarenia.trade.model.websocket.trade;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MarginLoanData implements Serializable {

    /**
     * Keys missing from the payload leave these fields null, and each getter then returns null.
     */
    @SerializedName("account_id")
    private String accountId;
    @SerializedName("market_type")
    private String marketType;
    /**
     * Each side is its own JSON object, buy_asset_type or sell_asset_type. If an object is absent
     * its getter returns null, so check before reading its fields.
     */
    @SerializedName("buy_asset_type")
    private BuyAssetTypeBean buyAssetType;
    @SerializedName("sell_asset_type")
    private SellAssetTypeBean sellAssetType;

    public String getAccountId() {
        return accountId;
    }

    public BuyAssetTypeBean getBuyAssetType() {
        return buyAssetType;
    }

    public String getMarketType() {
        return marketType;
    }

    public SellAssetTypeBean getSellAssetType() {
        return sellAssetType;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setBuyAssetType(BuyAssetTypeBean buyAssetType) {
        this.buyAssetType = buyAssetType;
    }

    public void setMarketType(String marketType) {
        this.marketType = marketType;
    }

    public void setSellAssetType(SellAssetTypeBean sellAssetType) {
        this.sellAssetType = sellAssetType;
    }

    /**
     * Has the same fields and keys as SellAssetTypeBean but is a separate type, so buy-side terms
     * can only land in buyAssetType and sell-side terms in sellAssetType.
     */
    public static class BuyAssetTypeBean implements Serializable {

        @SerializedName("coin_type")
        private String coinType;
        @SerializedName("min_loan_amount")
        private String minLoanAmount;
        @SerializedName("loan_amount")
        private String loanAmount;
        private String period;
        @SerializedName("day_rate")
        private String dayRate;

        public String getCoinType() {
            return coinType;
        }

        public String getDayRate() {
            return dayRate;
        }

        public String getLoanAmount() {
            return loanAmount;
        }

        public String getMinLoanAmount() {
            return minLoanAmount;
        }

        public String getPeriod() {
            return period;
        }

        public void setCoinType(String coinType) {
            this.coinType = coinType;
        }

        public void setDayRate(String dayRate) {
            this.dayRate = dayRate;
        }

        public void setLoanAmount(String loanAmount) {
            this.loanAmount = loanAmount;
        }

        public void setMinLoanAmount(String minLoanAmount) {
            this.minLoanAmount = minLoanAmount;
        }

        public void setPeriod(String period) {
            this.period = period;
        }
    }

    /**
     * Mirrors BuyAssetTypeBean field for field. A change to one bean's keys has to be made in the
     * other as well, or the two sides will parse differently.
     */
    public static class SellAssetTypeBean implements Serializable {

        @SerializedName("coin_type")
        private String coinType;
        @SerializedName("min_loan_amount")
        private String minLoanAmount;
        @SerializedName("loan_amount")
        private String loanAmount;
        /**
         * Also unannotated, so it is read from a key spelled exactly period.
         */
        private String period;
        @SerializedName("day_rate")
        private String dayRate;

        public String getCoinType() {
            return coinType;
        }

        public String getDayRate() {
            return dayRate;
        }

        public String getLoanAmount() {
            return loanAmount;
        }

        public String getMinLoanAmount() {
            return minLoanAmount;
        }

        public String getPeriod() {
            return period;
        }

        public void setCoinType(String coinType) {
            this.coinType = coinType;
        }

        public void setDayRate(String dayRate) {
            this.dayRate = dayRate;
        }

        public void setLoanAmount(String loanAmount) {
            this.loanAmount = loanAmount;
        }

        public void setMinLoanAmount(String minLoanAmount) {
            this.minLoanAmount = minLoanAmount;
        }

        public void setPeriod(String period) {
            this.period = period;
        }
    }
}
