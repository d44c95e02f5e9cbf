/*
 * Models one margin market as Gson reads it from JSON, together with its list of RulesBean
 * entries. @SerializedName maps snake_case keys onto camelCase fields, while checked, leverage and
 * rules, which have no annotation, match keys spelled like the fields. Both classes carry a
 * checked flag and a copy constructor. MarginMarket's copy builds each rule anew through
 * RulesBean's, so toggling checked on a copied rule leaves the source rule unchanged.
 */
package com.quarenia.trade.model.margin;

import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;
import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter;
import com.quarenia.trade.utils.CollectionUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MarginMarket implements MultiHolderAdapter.IRecyclerItem, Serializable {

    public static class RulesBean implements ListMultiHolderAdapter.IListItem, Serializable {

        private String burst_amount;
        private String burst_rate;
        private String operator;
        private boolean checked = false;
        private String market;

        public RulesBean() {
        }

        /**
         * Copies all five fields, which are Strings and a boolean, so the new rule shares no
         * mutable state with o; a null o throws NullPointerException.
         */
        public RulesBean(RulesBean o) {
            this.burst_amount = o.burst_amount;
            this.burst_rate = o.burst_rate;
            this.operator = o.operator;
            this.checked = o.checked;
            this.market = o.market;
        }

        /**
         * Leaves operator and market null and checked false; the three-argument form below differs
         * only by also setting market.
         */
        public RulesBean(String burst_amount, String burst_rate) {
            this.burst_amount = burst_amount;
            this.burst_rate = burst_rate;
        }

        public RulesBean(String burst_amount, String burst_rate, String market) {
            this.burst_amount = burst_amount;
            this.burst_rate = burst_rate;
            this.market = market;
        }

        public String getBurst_amount() {
            return burst_amount;
        }

        public String getBurst_rate() {
            return burst_rate;
        }

        @Override
        public int getItemType() {
            return 0;
        }

        public String getMarket() {
            return market;
        }

        public String getOperator() {
            return operator;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setBurst_amount(String burst_amount) {
            this.burst_amount = burst_amount;
        }

        public void setBurst_rate(String burst_rate) {
            this.burst_rate = burst_rate;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setMarket(String market) {
            this.market = market;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }
    }

    @SerializedName("account_id")
    private int accountId;
    @SerializedName("buy_asset_type")
    private String buyAssetType;
    private boolean checked;
    private int leverage;
    @SerializedName("market_type")
    private String marketType;
    @SerializedName("max_burst_rate")
    private String maxBurstRate;
    private List<RulesBean> rules;
    @SerializedName("sell_asset_type")
    private String sellAssetType;
    @SerializedName("transfer_rate")
    private String transferRate;
    @SerializedName("warn_rate")
    private String warnRate;

    public MarginMarket() {
    }

    /**
     * Builds a copy of o: primitive and String fields are assigned directly, and rules becomes a
     * new ArrayList holding a new RulesBean for each source rule.
     */
    public MarginMarket(
            MarginMarket o) {
        this.accountId = o.accountId;
        this.buyAssetType = o.buyAssetType;
        this.leverage = o.leverage;
        this.marketType = o.marketType;
        this.maxBurstRate = o.maxBurstRate;
        this.sellAssetType = o.sellAssetType;
        this.transferRate = o.transferRate;
        this.warnRate = o.warnRate;

        // Created before the check, so the copy's rules is never null even when o.rules fails
        // CollectionUtils.isNotEmpty; for example, a source with null rules yields a copy with an
        // empty list.
        this.rules = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(o.rules)) {
            for (int i = 0; i < o.rules.size(); i++) {
                this.rules.add(new RulesBean(o.rules.get(i)));
            }
        }

        // checked is carried over as well, so a copied market keeps the source's selection state.
        this.checked = o.checked;
    }

    public int getAccountId() {
        return accountId;
    }

    public String getBuyAssetType() {
        return buyAssetType;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    public int getLeverage() {
        return leverage;
    }

    public String getMarketType() {
        return marketType;
    }

    public String getMaxBurstRate() {
        return maxBurstRate;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing rules through it changes
     * this market.
     */
    public List<RulesBean> getRules() {
        return rules;
    }

    public String getSellAssetType() {
        return sellAssetType;
    }

    public String getTransferRate() {
        return transferRate;
    }

    public String getWarnRate() {
        return warnRate;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public void setBuyAssetType(String buyAssetType) {
        this.buyAssetType = buyAssetType;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setLeverage(int leverage) {
        this.leverage = leverage;
    }

    public void setMarketType(String marketType) {
        this.marketType = marketType;
    }

    public void setMaxBurstRate(String maxBurstRate) {
        this.maxBurstRate = maxBurstRate;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here; unlike the copy constructor, nothing is duplicated.
     */
    public void setRules(List<RulesBean> rules) {
        this.rules = rules;
    }

    public void setSellAssetType(String sellAssetType) {
        this.sellAssetType = sellAssetType;
    }

    public void setTransferRate(String transferRate) {
        this.transferRate = transferRate;
    }

    public void setWarnRate(String warnRate) {
        this.warnRate = warnRate;
    }
}
