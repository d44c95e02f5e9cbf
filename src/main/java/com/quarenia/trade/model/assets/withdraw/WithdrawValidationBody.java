package com.quarenia.trade.model.assets.withdraw;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for WithdrawValidationBody; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class WithdrawValidationBody {
    @SerializedName("chain")
    private String chainKey;
    private String address;

    public WithdrawValidationBody() {
    }

    public WithdrawValidationBody(String chainKey, String address) {
        this.chainKey = chainKey;
        this.address = address;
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

    /** The memo (tag) sent with the address, when the chain takes one. */
    private String memo;
    /** Further address fields of the chain, by key. */
    private java.util.Map<String, String> extra;

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public java.util.Map<String, String> getExtra() {
        return extra;
    }

    public void setExtra(java.util.Map<String, String> extra) {
        this.extra = extra;
    }
}
