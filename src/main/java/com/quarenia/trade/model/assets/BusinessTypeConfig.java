/*
 * Groups, per business module, the list of KeyNameItem entries read by Gson from one JSON object.
 * A module whose key is absent stays null rather than becoming an empty list.
 */
package com.quarenia.trade.model.assets;

import com.quarenia.trade.model.common.KeyNameItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 业务模块配置数据实体
 */
public class BusinessTypeConfig {

    @SerializedName("fixed_investment")
    private List<KeyNameItem> fixedInvestment;

    @SerializedName("investment")
    private List<KeyNameItem> investment;

    @SerializedName("margin")
    private List<KeyNameItem> margin;

    @SerializedName("perpetual")
    private List<KeyNameItem> perpetual;

    private List<KeyNameItem> pledge;

    @SerializedName("spot")
    private List<KeyNameItem> spot;

    private List<KeyNameItem> staking;

    /**
     * Each getter returns the stored list itself, not a copy, so edits through it change this
     * config.
     */
    public List<KeyNameItem> getFixedInvestment() {
        return fixedInvestment;
    }

    public List<KeyNameItem> getInvestment() {
        return investment;
    }

    public List<KeyNameItem> getMargin() {
        return margin;
    }

    public List<KeyNameItem> getPerpetual() {
        return perpetual;
    }

    public List<KeyNameItem> getPledge() {
        return pledge;
    }

    public List<KeyNameItem> getSpot() {
        return spot;
    }

    public List<KeyNameItem> getStaking() {
        return staking;
    }

    /**
     * Setters replace the whole list; passing null makes the matching getter return null.
     */
    public void setFixedInvestment(List<KeyNameItem> fixedInvestment) {
        this.fixedInvestment = fixedInvestment;
    }

    public void setInvestment(List<KeyNameItem> investment) {
        this.investment = investment;
    }

    public void setMargin(List<KeyNameItem> margin) {
        this.margin = margin;
    }

    public void setPerpetual(List<KeyNameItem> perpetual) {
        this.perpetual = perpetual;
    }

    public void setPledge(List<KeyNameItem> pledge) {
        this.pledge = pledge;
    }

    public void setSpot(List<KeyNameItem> spot) {
        this.spot = spot;
    }

    public void setStaking(List<KeyNameItem> staking) {
        this.staking = staking;
    }

}
