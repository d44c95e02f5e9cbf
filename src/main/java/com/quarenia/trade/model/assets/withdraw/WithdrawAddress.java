/*
 * Carries one saved withdrawal address as Gson reads it from the API. It holds the chain name and
 * chain, the address with its tag, memo and tag label, the account fields, the fee and
 * actual-receive figures with their label, a remark, a deflation warning, an id, an asset, and
 * free-form extra fields. The class only stores values. Every field starts null and stays null
 * when the JSON lacks its key, so callers should check before use. Amounts such as fee and
 * actualReceive are Strings that are never parsed here.
 */
package com.quarenia.trade.model.assets.withdraw;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for WithdrawAddress; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class WithdrawAddress {
    @SerializedName("chain_name")
    private String chainName;
    /**
     * tag, memo and extraValue are read from three separate keys, and nothing here falls back from
     * one to another. A caller must read whichever one the server filled.
     */
    private String tag;
    @SerializedName("tag_label")
    private String tagLabel;
    private String address;
    @SerializedName("account_type")
    private String accountType;
    @SerializedName("account_name")
    private String accountName;
    private String account;
    @SerializedName("actual_receive_label")
    private String actualReceiveLabel;
    /**
     * actualReceive and fee are kept as strings. A caller that compares them must parse them
     * first, since as text "9.5" sorts after "10".
     */
    @SerializedName("actual_receive")
    private String actualReceive;
    private String fee;
    private String remark;
    @SerializedName("deflation_warning")
    private String deflationWarning;
    private String id;
    private String chain;
    private String asset;
    @SerializedName("extra_value")
    private String extraValue;
    private String memo;

    public String getChainName() {
        return chainName;
    }

    public void setChainName(String chainName) {
        this.chainName = chainName;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTagLabel() {
        return tagLabel;
    }

    public void setTagLabel(String tagLabel) {
        this.tagLabel = tagLabel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getActualReceiveLabel() {
        return actualReceiveLabel;
    }

    public void setActualReceiveLabel(String actualReceiveLabel) {
        this.actualReceiveLabel = actualReceiveLabel;
    }

    public String getActualReceive() {
        return actualReceive;
    }

    public void setActualReceive(String actualReceive) {
        this.actualReceive = actualReceive;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDeflationWarning() {
        return deflationWarning;
    }

    public void setDeflationWarning(String deflationWarning) {
        this.deflationWarning = deflationWarning;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChain() {
        return chain;
    }

    public void setChain(String chain) {
        this.chain = chain;
    }

    public String getAsset() {
        return asset;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public String getExtraValue() {
        return extraValue;
    }

    public void setExtraValue(String extraValue) {
        this.extraValue = extraValue;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /** Further address fields saved with the address, by key. */
    @SerializedName("extra")
    private java.util.Map<String, String> extra;

    /**
     * The extra map is declared after the accessors, which Gson ignores, and it is null when the
     * JSON has no extra key. Its values are typed as String, so an object nested under one of its
     * keys makes parsing fail.
     */
    public java.util.Map<String, String> getExtra() {
        return extra;
    }

    public void setExtra(java.util.Map<String, String> extra) {
        this.extra = extra;
    }
}
