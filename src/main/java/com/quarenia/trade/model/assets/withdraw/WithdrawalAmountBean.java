package com.quarenia.trade.model.assets.withdraw;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for WithdrawalAmountBean; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class WithdrawalAmountBean {
    private String address;
    private boolean empty;
    @SerializedName("withdrawable_asset")
    private String withdrawableAsset;
    @SerializedName("asset_price")
    private String assetPrice;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public String getWithdrawableAsset() {
        return withdrawableAsset;
    }

    public void setWithdrawableAsset(String withdrawableAsset) {
        this.withdrawableAsset = withdrawableAsset;
    }

    public String getAssetPrice() {
        return assetPrice;
    }

    public void setAssetPrice(String assetPrice) {
        this.assetPrice = assetPrice;
    }
}
