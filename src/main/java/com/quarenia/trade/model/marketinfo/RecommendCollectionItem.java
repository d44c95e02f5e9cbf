/*
 * Describes one suggested trading pair together with a checked flag. The constructor derives the
 * market symbol from the two asset names; after that, every field is set independently through its
 * setter.
 */
package com.quarenia.trade.model.marketinfo;

public class RecommendCollectionItem {

    private String market;
    private String sellAssetType;
    private String buyAssetType;
    private boolean isChecked;

    /**
     * Not set by the constructor, so it stays 0 until setContractType is called.
     */
    private int contractType;

    /**
     * market is the plain concatenation with no separator, so "BTC" and "USDT" give "BTCUSDT", and
     * a null asset becomes the text "null". A new item starts out checked.
     */
    public RecommendCollectionItem(String sellAssetType, String buyAssetType) {
        this.sellAssetType = sellAssetType;
        this.buyAssetType = buyAssetType;
        this.market = sellAssetType + buyAssetType;
        isChecked = true;
    }

    public String getBuyAssetType() {
        return buyAssetType;
    }

    public int getContractType() {
        return contractType;
    }

    public String getMarket() {
        return market;
    }

    public String getSellAssetType() {
        return sellAssetType;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Does not recompute market; it keeps whatever the constructor or setMarket last stored.
     * setSellAssetType behaves the same way.
     */
    public void setBuyAssetType(String buyAssetType) {
        this.buyAssetType = buyAssetType;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setContractType(int contractType) {
        this.contractType = contractType;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setSellAssetType(String sellAssetType) {
        this.sellAssetType = sellAssetType;
    }
}
