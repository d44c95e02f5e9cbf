package com.quarenia.trade.model.perpetual;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for PerpetualTransferBody; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class PerpetualTransferBody {
    @SerializedName("coin_type")
    private String selectedPerpetualCoin;
    private String amount;

    public PerpetualTransferBody() {
    }

    public PerpetualTransferBody(String selectedPerpetualCoin, String amount) {
        this.selectedPerpetualCoin = selectedPerpetualCoin;
        this.amount = amount;
    }

    public String getSelectedPerpetualCoin() {
        return selectedPerpetualCoin;
    }

    public void setSelectedPerpetualCoin(String selectedPerpetualCoin) {
        this.selectedPerpetualCoin = selectedPerpetualCoin;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
