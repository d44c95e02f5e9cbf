package com.quarenia.trade.model.assets.margin;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for MarginTransferBody; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class MarginTransferBody {
    private String amount;
    /** The asset name, such as "USDT". */
    private String asset;
    @SerializedName("from_account_id")
    private String fromAccountId;
    @SerializedName("to_account_id")
    private String toAccountId;

    public MarginTransferBody() {
    }

    public MarginTransferBody(String amount, String asset, String fromAccountId, String toAccountId) {
        this.amount = amount;
        this.asset = asset;
        this.fromAccountId = fromAccountId;
        this.toAccountId = toAccountId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAsset() {
        return asset;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public String getFromAccountId() {
        return fromAccountId;
    }

    public void setFromAccountId(String fromAccountId) {
        this.fromAccountId = fromAccountId;
    }

    public String getToAccountId() {
        return toAccountId;
    }

    public void setToAccountId(String toAccountId) {
        this.toAccountId = toAccountId;
    }
}
