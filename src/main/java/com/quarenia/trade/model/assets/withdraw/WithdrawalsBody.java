package com.quarenia.trade.model.assets.withdraw;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for WithdrawalsBody; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class WithdrawalsBody {
    private String value0;
    private String asset;
    @SerializedName("chain_key")
    private String chainKey;
    private String address;
    private String amount;
    private String value5;
    private String remark;
    private String value7;

    public WithdrawalsBody() {
    }

    public WithdrawalsBody(String value0, String asset, String chainKey, String address, String amount, String value5, String remark, String value7) {
        this.value0 = value0;
        this.asset = asset;
        this.chainKey = chainKey;
        this.address = address;
        this.amount = amount;
        this.value5 = value5;
        this.remark = remark;
        this.value7 = value7;
    }

    public String getValue0() {
        return value0;
    }

    public void setValue0(String value0) {
        this.value0 = value0;
    }

    public String getAsset() {
        return asset;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public String getChainKey() {
        return chainKey;
    }

    public void setChainKey(String chainKey) {
        this.chainKey = chainKey;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getValue5() {
        return value5;
    }

    public void setValue5(String value5) {
        this.value5 = value5;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getValue7() {
        return value7;
    }

    public void setValue7(String value7) {
        this.value7 = value7;
    }
}
