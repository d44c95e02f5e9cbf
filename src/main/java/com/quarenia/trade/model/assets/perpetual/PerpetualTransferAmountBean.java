package com.quarenia.trade.model.assets.perpetual;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for PerpetualTransferAmountBean; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class PerpetualTransferAmountBean {
    @SerializedName("transfer_amount")
    private String transferAmount;

    public String getTransferAmount() {
        return transferAmount;
    }

    public void setTransferAmount(String transferAmount) {
        this.transferAmount = transferAmount;
    }
}
