package com.quarenia.trade.model.assets.invest;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for InvestTransferBody; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class InvestTransferBody {
    @SerializedName("input_amount")
    private String inputAmount;
    private String asset;
    private String value2;
    private String value3;

    public InvestTransferBody() {
    }

    public InvestTransferBody(String inputAmount, String asset, String value2, String value3) {
        this.inputAmount = inputAmount;
        this.asset = asset;
        this.value2 = value2;
        this.value3 = value3;
    }

    public String getInputAmount() {
        return inputAmount;
    }

    public void setInputAmount(String inputAmount) {
        this.inputAmount = inputAmount;
    }

    public String getAsset() {
        return asset;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public String getValue2() {
        return value2;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }

    public String getValue3() {
        return value3;
    }

    public void setValue3(String value3) {
        this.value3 = value3;
    }
}
