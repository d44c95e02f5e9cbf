package com.quarenia.trade.model.quotation;

/**
 * Pairs an asset name with an int rank, both matched by field name; a missing rank reads as 0.
 */
public class CoinPositionItem {
    private String asset;
    private int rank;

    public String getAsset() {
        return asset;
    }

    public int getRank() {
        return rank;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
