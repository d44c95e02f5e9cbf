/*
 * Wraps the assets list of coin entries that Gson fills from JSON; the list is null if the key is
 * missing.
 */
package com.quarenia.trade.model.quotation;

import java.util.List;

public class CoinPositionInfo {
    /**
     * Keeps the reference it is given or parsed into, so callers that change the list also change
     * this object's contents.
     */
    private List<CoinPositionItem> assets;

    public List<CoinPositionItem> getAssets() {
        return assets;
    }

    public void setAssets(List<CoinPositionItem> assets) {
        this.assets = assets;
    }
}
