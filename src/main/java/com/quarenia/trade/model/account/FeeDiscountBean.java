package com.quarenia.trade.model.account;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for FeeDiscountBean; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class FeeDiscountBean {
    @SerializedName("fee_discount")
    private String feeDiscount;
    @SerializedName("contract_fee_discount")
    private String contractFeeDiscount;

    public String getFeeDiscount() {
        return feeDiscount;
    }

    public void setFeeDiscount(String feeDiscount) {
        this.feeDiscount = feeDiscount;
    }

    public String getContractFeeDiscount() {
        return contractFeeDiscount;
    }

    public void setContractFeeDiscount(String contractFeeDiscount) {
        this.contractFeeDiscount = contractFeeDiscount;
    }
}
