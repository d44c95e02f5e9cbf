package com.quarenia.trade.model.quotation;

import com.google.gson.annotations.SerializedName;

/**
 * Holds one hot-search coin entry parsed by Gson: asset, change rate, modulus, USD price and rank,
 * all kept as strings. Most fields name their JSON key explicitly, and the getters and setters
 * only read and write them.
 */
public class HotSearchCoinItem {

    @SerializedName("asset")
    private String asset;

    private String assetFullName;

    @SerializedName("change_rate")
    private String changeRate;

    @SerializedName("modulus")
    private String modulus;

    @SerializedName("price_usd")
    private String priceUsd;

    /**
     * Kept as a string here, while CoinPositionItem holds its rank as an int, so rankings from the
     * two types are not directly comparable without parsing.
     */
    @SerializedName("rank")
    private String rank;

    public String getAsset() {
        return asset;
    }

    public String getAssetFullName() {
        return assetFullName;
    }

    public String getChangeRate() {
        return changeRate;
    }

    public String getModulus() {
        return modulus;
    }

    public String getPriceUsd() {
        return priceUsd;
    }

    public String getRank() {
        return rank;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public void setAssetFullName(String assetFullName) {
        this.assetFullName = assetFullName;
    }

    public void setChangeRate(String changeRate) {
        this.changeRate = changeRate;
    }

    public void setModulus(String modulus) {
        this.modulus = modulus;
    }

    public void setPriceUsd(String priceUsd) {
        this.priceUsd = priceUsd;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }
}
