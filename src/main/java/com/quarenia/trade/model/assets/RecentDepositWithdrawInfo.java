/*
 * Describes one recent deposit or withdrawal record parsed by Gson: its amount, asset, type and
 * status, three confirmation counts, and a nested Audit object. The amount and all counts are kept
 * as strings, so checking confirmations against a threshold needs parsing first.
 */
package com.quarenia.trade.model.assets;

import com.google.gson.annotations.SerializedName;

/**
 * 获取最近充提历史的数据
 */
public class RecentDepositWithdrawInfo {

    @SerializedName("amount")
    private String amount;

    @SerializedName("asset")
    private String asset;

    private Audit audit;

    /**
     * Kept as text; parse it before comparing with freezeConfirmations or unfreezeConfirmations,
     * because string comparison orders "10" before "9".
     */
    @SerializedName("confirmations")
    private String confirmations;

    @SerializedName("freeze_confirmations")
    private String freezeConfirmations;


    @SerializedName("status")
    private String status;

    @SerializedName("type")
    private String type;

    @SerializedName("unfreeze_confirmations")
    private String unfreezeConfirmations;

    public String getAmount() {
        return amount;
    }

    public String getAsset() {
        return asset;
    }

    public Audit getAudit() {
        return audit;
    }

    public String getConfirmations() {
        return confirmations;
    }

    public String getFreezeConfirmations() {
        return freezeConfirmations;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getUnfreezeConfirmations() {
        return unfreezeConfirmations;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public void setAudit(Audit audit) {
        this.audit = audit;
    }

    public void setConfirmations(String confirmations) {
        this.confirmations = confirmations;
    }

    public void setFreezeConfirmations(String freezeConfirmations) {
        this.freezeConfirmations = freezeConfirmations;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnfreezeConfirmations(String unfreezeConfirmations) {
        this.unfreezeConfirmations = unfreezeConfirmations;
    }
}
