/*
 * One commission entry for a list built on MultiHolderAdapter: an amount and asset, deal,
 * perpetual and spot figures, all as strings, and a long time value. Gson maps the snake_case JSON
 * keys onto the camelCase fields, while amount, asset and time map by their own names.
 */
package com.quarenia.trade.model.account.refer;

import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter;
import com.google.gson.annotations.SerializedName;

public class CommissionRecord implements MultiHolderAdapter.IRecyclerItem {

    /**
     * Every figure is a string, so arithmetic or formatting needs parsing by the caller, and a key
     * absent from the JSON leaves its field null.
     */
    private String amount;
    private String asset;
    @SerializedName("deal_amount")
    private String dealAmount;
    @SerializedName("perpetual_amount")
    private String perpetualAmount;
    @SerializedName("perpetual_fee_usd")
    private String perpetualFeeUsd;
    @SerializedName("spot_amount")
    private String spotAmount;
    @SerializedName("spot_fee_usd")
    private String spotFeeUsd;
    /**
     * No unit is stated for time; it stays 0 when the JSON has no time key.
     */
    private long time;

    public String getAmount() {
        return amount;
    }

    public String getAsset() {
        return asset;
    }

    public String getDealAmount() {
        return dealAmount;
    }

    public String getPerpetualAmount() {
        return perpetualAmount;
    }

    public String getPerpetualFeeUsd() {
        return perpetualFeeUsd;
    }

    public String getSpotAmount() {
        return spotAmount;
    }

    public String getSpotFeeUsd() {
        return spotFeeUsd;
    }

    public long getTime() {
        return time;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public void setDealAmount(String dealAmount) {
        this.dealAmount = dealAmount;
    }

    public void setPerpetualAmount(String perpetualAmount) {
        this.perpetualAmount = perpetualAmount;
    }

    public void setPerpetualFeeUsd(String perpetualFeeUsd) {
        this.perpetualFeeUsd = perpetualFeeUsd;
    }

    public void setSpotAmount(String spotAmount) {
        this.spotAmount = spotAmount;
    }

    public void setSpotFeeUsd(String spotFeeUsd) {
        this.spotFeeUsd = spotFeeUsd;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Returns the constant 1 for every record, so all CommissionRecord items report one and the
     * same item type to the adapter.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
