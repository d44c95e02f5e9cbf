/*
 * Wallet configuration parsed by Gson that pairs the list of AssetBean entries with the list of
 * ChainBean entries; either list stays null when its JSON key is absent.
 */
package com.quarenia.trade.model.assets.asset;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WalletConfig {

    @SerializedName("assets")
    private List<AssetBean> assets;

    @SerializedName("chains")
    private List<ChainBean> chains;

    public List<AssetBean> getAssets() {
        return assets;
    }

    public List<ChainBean> getChains() {
        return chains;
    }

    public void setAssets(List<AssetBean> assets) {
        this.assets = assets;
    }

    public void setChains(List<ChainBean> chains) {
        this.chains = chains;
    }
}
