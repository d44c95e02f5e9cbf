/*
 * Pairs a list of asset strings with a type string, set together through the constructor or one at
 * a time through setters; the list reference is kept as passed, without copying.
 */
package com.quarenia.trade.model.coin;

import java.util.List;

public class AssetBrowsingBehaviorBody {
    private List<String> asset;
    private String type;

    public AssetBrowsingBehaviorBody(List<String> asset, String type) {
        this.asset = asset;
        this.type = type;
    }

    public List<String> getAsset() {
        return asset;
    }

    public String getType() {
        return type;
    }

    public void setAsset(List<String> asset) {
        this.asset = asset;
    }

    public void setType(String type) {
        this.type = type;
    }
}
