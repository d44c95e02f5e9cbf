/*
 * Carries one VIP tier's thresholds and fee rates as Gson reads them from a JSON object. Each
 * value is kept as a String exactly as sent, so callers that compare or compute must parse it
 * first. Every annotated field is filled from its snake_case key, and a key absent from the JSON
 * leaves its field null. referralRate is the only field without a @SerializedName, so it is filled
 * either from a key with that exact name or by setReferralRate.
 */
package com.quarenia.trade.model.account.vip;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VipLevel implements Serializable {

    /**
     * The tier is kept as text, so sorting by it compares characters, not numbers: "10" sorts
     * before "2".
     */
    @SerializedName("vip_level")
    private String vipLevel;
    @SerializedName("deal_amount")
    private String dealAmount;
    @SerializedName("cet_amount")
    private String cetAmount;
    @SerializedName("margin_day_rate")
    private String marginDayRate;
    /**
     * Spot, contract and perpetual rates come in separate taker and maker pairs, each under its
     * own key, and nothing here checks one value against another.
     */
    @SerializedName("taker_fee_rate")
    private String takerFeeRate;
    @SerializedName("maker_fee_rate")
    private String makerFeeRate;
    @SerializedName("contract_taker_fee_rate")
    private String contractTakerFeeRate;
    @SerializedName("contract_maker_fee_rate")
    private String contractMakerFeeRate;
    @SerializedName("perpetual_taker_fee_rate")
    private String perpetualTakerFeeRate;
    @SerializedName("perpetual_maker_fee_rate")
    private String perpetualMakerFeeRate;

    private String referralRate;

    public String getCetAmount() {
        return cetAmount;
    }

    public String getContractMakerFeeRate() {
        return contractMakerFeeRate;
    }

    public String getContractTakerFeeRate() {
        return contractTakerFeeRate;
    }

    public String getDealAmount() {
        return dealAmount;
    }

    public String getMakerFeeRate() {
        return makerFeeRate;
    }

    public String getMarginDayRate() {
        return marginDayRate;
    }

    public String getPerpetualMakerFeeRate() {
        return perpetualMakerFeeRate;
    }

    public String getPerpetualTakerFeeRate() {
        return perpetualTakerFeeRate;
    }

    public String getReferralRate() {
        return referralRate;
    }

    public String getTakerFeeRate() {
        return takerFeeRate;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setCetAmount(String cetAmount) {
        this.cetAmount = cetAmount;
    }

    public void setContractMakerFeeRate(String contractMakerFeeRate) {
        this.contractMakerFeeRate = contractMakerFeeRate;
    }

    public void setContractTakerFeeRate(String contractTakerFeeRate) {
        this.contractTakerFeeRate = contractTakerFeeRate;
    }

    public void setDealAmount(String dealAmount) {
        this.dealAmount = dealAmount;
    }

    public void setMakerFeeRate(String makerFeeRate) {
        this.makerFeeRate = makerFeeRate;
    }

    public void setMarginDayRate(String marginDayRate) {
        this.marginDayRate = marginDayRate;
    }

    public void setPerpetualMakerFeeRate(String perpetualMakerFeeRate) {
        this.perpetualMakerFeeRate = perpetualMakerFeeRate;
    }

    public void setPerpetualTakerFeeRate(String perpetualTakerFeeRate) {
        this.perpetualTakerFeeRate = perpetualTakerFeeRate;
    }

    public void setReferralRate(String referralRate) {
        this.referralRate = referralRate;
    }

    public void setTakerFeeRate(String takerFeeRate) {
        this.takerFeeRate = takerFeeRate;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }
}
